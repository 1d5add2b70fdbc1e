package com.zipoapps.permissions;

import android.Manifest;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the permission helper library, which can't be had here. It does the real work: it
 * asks the system for the location permission that the Wi-Fi name needs and reports the answer to
 * its callbacks.
 */
public final class PermissionRequester {
    public final AppCompatActivity c;
    public final String e = Manifest.permission.ACCESS_FINE_LOCATION;
    /** Runs when the permission is granted. */
    public Function1<PermissionRequester, Unit> f;
    /** Runs when the permission is denied. */
    public Function1<PermissionRequester, Unit> g;
    /** Runs after a denial; its flag is true when the system will no longer ask. */
    public Function2<PermissionRequester, Boolean, Unit> h;
    public final Request i;

    /** Must be made before the activity starts, as every activity result registration. */
    public PermissionRequester(AppCompatActivity activity) {
        this.c = activity;
        this.i = new Request(activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), this::onResult));
    }

    private void onResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            if (f != null) f.invoke(this);
            return;
        }
        if (g != null) g.invoke(this);
        if (h != null) h.invoke(this, !ActivityCompat.shouldShowRequestPermissionRationale(c, e));
    }

    /** Launches the system's permission request. */
    public static final class Request {
        private final ActivityResultLauncher<String> launcher;

        Request(ActivityResultLauncher<String> launcher) {
            this.launcher = launcher;
        }

        public void a(String permission) {
            launcher.launch(permission);
        }
    }
}
