/*
 * Dialog button handler that opens the system location settings screen from the held mirroring
 * screen, whichever button was pressed.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.screenmirroring.myapplication.home.Mirroring_Screen;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final Mirroring_Screen screen;

    public LocationSettingsClickListener(Mirroring_Screen mirroring_Screen) {
        this.screen = mirroring_Screen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Mirroring_Screen mirroring_Screen = this.screen;
        Intrinsics.checkNotNullParameter(mirroring_Screen, "this$0");
        // An implicit intent with the platform's location source settings action; if no app can
        // handle it, startActivity throws ActivityNotFoundException.
        mirroring_Screen.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
