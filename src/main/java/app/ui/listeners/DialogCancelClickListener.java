package app.ui.listeners;

import android.content.DialogInterface;

import com.example.screenmirroring.myapplication.home.Mirroring_Screen;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initialState = Mirroring_Screen.INITIAL_STATE;
        // cancel() is used rather than dismiss() so any cancel listener also runs.
        dialogInterface.cancel();
    }
}
