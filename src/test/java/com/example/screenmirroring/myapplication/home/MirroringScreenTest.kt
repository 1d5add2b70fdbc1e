/*
 * Robolectric tests for the mirroring screen. Each test sets Wi-Fi and location state on the
 * system services, launches the screen and checks which dialogs appear and where their buttons
 * lead. Back returns to the home activity and finishes, and the Wi-Fi dialog's button opens the
 * internet connectivity panel and closes. The location alert's positive button opens location
 * settings, and its negative button cancels without starting anything.
 */
package com.example.screenmirroring.myapplication.home

import android.app.Dialog
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.screenmirroring.myapplication.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MirroringScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * State is set before setup because the screen reads it only while being created.
     */
    private fun open(wifiOn: Boolean, locationOn: Boolean): Mirroring_Screen {
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = wifiOn
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(locationOn)
        return Robolectric.buildActivity(Mirroring_Screen::class.java).setup().get()
    }

    private fun clickAndIdle(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every dialog shown since the last reset, so single() also proves no other dialog appeared.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs()

    @Test
    fun backButtonGoesHomeAndFinishes() {
        val screen = open(wifiOn = true, locationOn = true)
        assertTrue(dialogs().isEmpty())
        screen.findViewById<View>(R.id.back_button).performClick()
        assertEquals(HomeActivityApp::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun wifiDialogOpensTheInternetPanelAndCloses() {
        open(wifiOn = false, locationOn = true)
        // Location is on, so the Wi-Fi dialog is the only one.
        val dialog = dialogs().single() as Dialog
        clickAndIdle(dialog.findViewById(R.id.wifi_button))
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY", shadowOf(app).nextStartedActivity.action)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun locationDialogOpensSettingsOrCancels() {
        open(wifiOn = true, locationOn = false)
        val dialog = dialogs().single() as AlertDialog
        clickAndIdle(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(app).nextStartedActivity.action)

        // Clears the shown-dialog list so single() finds only the second launch's alert.
        ShadowDialog.reset()
        open(wifiOn = true, locationOn = false)
        val second = dialogs().single() as AlertDialog
        var cancelled = false
        // The cancel listener shows that the negative button cancels the dialog rather than only
        // dismissing it.
        second.setOnCancelListener { cancelled = true }
        clickAndIdle(second.getButton(AlertDialog.BUTTON_NEGATIVE))
        assertTrue(cancelled)
        assertFalse(second.isShowing)
        // Null, because cancelling starts nothing and the positive button's intent was already
        // consumed above.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
