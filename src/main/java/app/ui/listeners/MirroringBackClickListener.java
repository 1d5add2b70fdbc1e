/*
 * On a view click, starts the home activity from the held mirroring screen and then finishes that
 * screen.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.example.screenmirroring.myapplication.home.HomeActivityApp;
import com.example.screenmirroring.myapplication.home.Mirroring_Screen;

public final class MirroringBackClickListener implements View.OnClickListener {
    public final Mirroring_Screen screen;

    public MirroringBackClickListener(Mirroring_Screen mirroring_Screen) {
        this.screen = mirroring_Screen;
    }

    @Override
    public final void onClick(View view) {
        Mirroring_Screen mirroring_Screen = this.screen;
        Intrinsics.checkNotNullParameter(mirroring_Screen, "this$0");
        mirroring_Screen.startActivity(new Intent(mirroring_Screen, (Class<?>) HomeActivityApp.class));
        // Finishing after the start removes the mirroring screen from the back stack, so pressing
        // back on home does not return here.
        mirroring_Screen.finish();
    }
}
