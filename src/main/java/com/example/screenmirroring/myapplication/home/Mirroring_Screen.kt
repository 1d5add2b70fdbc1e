/*
 * Checks two system settings when the screen is created and asks the user to turn on whichever is
 * off. Wi-Fi is read from the application's WifiManager; when it is disabled, a custom dialog
 * appears whose button listener is given the dialog so it can close it. Location is read through
 * LocationManagerCompat; when it is off, an alert offers settings or cancel. The two checks are
 * independent, so with both off both dialogs are shown.
 */
package com.example.screenmirroring.myapplication.home

import android.app.Dialog
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.location.LocationManagerCompat
import app.ui.listeners.DialogCancelClickListener
import app.ui.listeners.LocationSettingsClickListener
import app.ui.listeners.MirroringBackClickListener
import app.ui.listeners.WifiDialogClickListener
import com.example.screenmirroring.myapplication.R

/** The mirroring screen: asks for Wi-Fi and location when they are off. */
class Mirroring_Screen : AppCompatActivity() {

    /**
     * Exposed as a plain field for Java callers; it is assigned in onCreate before either dialog
     * appears.
     */
    @JvmField
    var wifiManager: WifiManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mirroring)
        findViewById<View>(R.id.back_button).setOnClickListener(MirroringBackClickListener(this))

        val manager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        wifiManager = manager
        if (!manager.isWifiEnabled) {
            val wifiStateDialog = Dialog(this)
            wifiStateDialog.setContentView(R.layout.dialog_wifi)
            wifiStateDialog.findViewById<View>(R.id.wifi_button)
                    .setOnClickListener(WifiDialogClickListener(this, wifiStateDialog))
            wifiStateDialog.show()
        }

        if (!LocationManagerCompat.isLocationEnabled(getSystemService(LOCATION_SERVICE) as LocationManager)) {
            AlertDialog.Builder(this)
                    .setMessage(R.string.location_off)
                    .setPositiveButton(R.string.settings, LocationSettingsClickListener(this))
                    .setNegativeButton(R.string.apex_voice_cancel, DialogCancelClickListener())
                    .show()
        }
    }
}
