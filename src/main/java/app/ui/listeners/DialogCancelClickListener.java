/*
 * Cancels whichever dialog a button was clicked on, ignoring which button it was.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
