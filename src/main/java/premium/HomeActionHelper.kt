package premium

import android.app.Activity
import android.content.Intent

class HomeActionHelper {
    object HomeActionHelperCompanion {
        /** Opens the system cast screen, where a display is picked or disconnected. */
        @JvmStatic
        fun show(activity: Activity) = activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
    }
}
