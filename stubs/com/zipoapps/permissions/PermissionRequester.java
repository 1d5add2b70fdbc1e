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
    public final AppCompatActivity activity;
    public final String permission = Manifest.permission.ACCESS_FINE_LOCATION;
    /** Runs when the permission is granted. */
    public Function1<PermissionRequester, Unit> onGranted;
    /** Runs when the permission is denied. */
    public Function1<PermissionRequester, Unit> onDenied;
    /** Runs after a denial; its flag is true when the system will no longer ask. */
    public Function2<PermissionRequester, Boolean, Unit> rationale;
    public final Request request;

    /** Must be made before the activity starts, as every activity result registration. */
    public PermissionRequester(AppCompatActivity activity) {
        this.activity = activity;
        this.request = new Request(activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), this::onResult));
    }

    private void onResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            if (onGranted != null) onGranted.invoke(this);
            return;
        }
        if (onDenied != null) onDenied.invoke(this);
        if (rationale != null) rationale.invoke(this, !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
    }

    /** Launches the system's permission request. */
    public static final class Request {
        private final ActivityResultLauncher<String> launcher;

        Request(ActivityResultLauncher<String> launcher) {
            this.launcher = launcher;
        }

        public void launch(String permission) {
            launcher.launch(permission);
        }
    }
}
