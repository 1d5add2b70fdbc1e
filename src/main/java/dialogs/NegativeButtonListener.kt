/*
 * Dialog button listener that dismisses the dialog for any button.
 */
package dialogs

import android.content.DialogInterface

class NegativeButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
