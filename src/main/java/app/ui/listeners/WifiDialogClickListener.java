/*
 * Handles a dialog button on the mirroring screen that turns Wi-Fi on, then dismisses that dialog.
 * On Android 10 and later it opens the system internet connectivity panel, since apps there cannot
 * switch Wi-Fi directly. On older versions it enables Wi-Fi through the screen's WifiManager and
 * shows a toast if Wi-Fi then reports enabled.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import premium.PremiumHelper;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.example.screenmirroring.myapplication.home.Mirroring_Screen;

public final class WifiDialogClickListener implements View.OnClickListener {
    public final Mirroring_Screen screen;
    public final Dialog dialog;

    public WifiDialogClickListener(Mirroring_Screen mirroring_Screen, Dialog dialog) {
        this.screen = mirroring_Screen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Mirroring_Screen mirroring_Screen = this.screen;
        Intrinsics.checkNotNullParameter(mirroring_Screen, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$wifiStateDialog");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
            PremiumHelper.Companion.getInstance().prepareWifiSettings();
            mirroring_Screen.startActivity(intent);
        } else {
            WifiManager wifiManager = mirroring_Screen.wifiManager;
            // The screen's wifiManager must be set before this click; a null one throws here.
            Intrinsics.checkNotNull(wifiManager);
            wifiManager.setWifiEnabled(true);
            WifiManager wifiManager2 = mirroring_Screen.wifiManager;
            Intrinsics.checkNotNull(wifiManager2);
            // Checked right after the enable call, so the toast shows only if Wi-Fi already
            // reports enabled at this moment.
            if (wifiManager2.isWifiEnabled()) {
                Toast.makeText(mirroring_Screen, "Wifi Connected", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on both paths, so the dialog closes whether or not Wi-Fi ended up on.
        dialog.dismiss();
    }
}
