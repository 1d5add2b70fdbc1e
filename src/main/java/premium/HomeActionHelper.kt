/*
 * Companion-only holder of a call that starts the system cast settings screen by its action
 * string.
 */
package premium

import android.app.Activity
import android.content.Intent

class HomeActionHelper {
    companion object {
        /** Opens the system cast screen, where a display is picked or disconnected. */
        fun show(activity: Activity) = activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
    }
}
