/*
 * Shows one long toast with a fixed message; the text is the same whatever permission is passed.
 */
package rationale

import android.app.Activity
import android.widget.Toast
import com.example.screenmirroring.myapplication.R

object PermissionRationale {
    /** Tells the user why the permission is asked before the system asks for it. */
    @JvmStatic
    fun show(activity: Activity, permission: String) {
        Toast.makeText(activity, R.string.permission_rationale_message, Toast.LENGTH_LONG).show()
    }
}
