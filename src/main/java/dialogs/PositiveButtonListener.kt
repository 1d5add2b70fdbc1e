/*
 * Dialog button listener that starts the system details screen for this app's own package; the
 * dialog itself is not dismissed here.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the app's details settings, where a permission the system no longer asks for is granted. */
class PositiveButtonListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Uri.fromParts yields package:<name>, the data form the details screen reads.
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)))
    }
}
