/*
 * On a view click, drives the home activity's PermissionRequester. If the permission is already
 * held, only its onGranted callback runs. Otherwise a rationale is shown where it applies and the
 * system request is launched, and if launching throws, the error is reported and onDenied runs.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.screenmirroring.myapplication.home.HomeActivityApp;
import com.zipoapps.permissions.PermissionRequester;

import permissions.PermissionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import compat.VersionUtils;
import reporting.ErrorReporter;
import rationale.PermissionRationale;

public final class PermissionClickListener implements View.OnClickListener {
    public final HomeActivityApp activity;

    public PermissionClickListener(HomeActivityApp homeActivityApp) {
        this.activity = homeActivityApp;
    }

    @Override
    public final void onClick(View view) {
        HomeActivityApp homeActivityApp = this.activity;
        Intrinsics.checkNotNullParameter(homeActivityApp, "this$0");
        // The requester's activity, permission and callbacks are read at click time, not at
        // construction.
        PermissionRequester permissionRequester = homeActivityApp.permissionRequester;
        AppCompatActivity appCompatActivity = permissionRequester.activity;
        String permission = permissionRequester.permission;
        // Holds the callback chosen by the branch below; every path that leaves it null returns
        // early.
        Function1<PermissionRequester, Unit> invokeCallback = null;
        // When the permission is already held, nothing is requested and only onGranted runs. If it
        // is unset the click has no effect.
        if (PermissionUtils.hasPermission(appCompatActivity, permission)) {
            invokeCallback = permissionRequester.onGranted;
            if (invokeCallback == null) {
                return;
            }
        } else {
            // The rationale is shown for every permission on API 33 and later; below that only
            // POST_NOTIFICATIONS skips it. For example, on API 31 with POST_NOTIFICATIONS both
            // operands are false, so no rationale appears.
            if (VersionUtils.isAtLeastApi33() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                PermissionRationale.show(appCompatActivity, permission);
            }
            // A successful request launch returns with no callback. On failure the error is
            // reported and onDenied runs instead.
            try {
                permissionRequester.request.launch(permission);
                return;
            } catch (Throwable th) {
                ErrorReporter.report(th);
                invokeCallback = permissionRequester.onDenied;
                if (invokeCallback == null) {
                    return;
                }
            }
        }
        // Reached only with a non-null callback, which is given the requester itself.
        invokeCallback.invoke(permissionRequester);
    }
}
