/*
 * Tells whether the device runs API 33 (TIRAMISU) or later.
 */
package compat

import android.os.Build

object VersionUtils {
    @JvmStatic
    fun isAtLeastApi33() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
