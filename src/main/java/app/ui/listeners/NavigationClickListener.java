/*
 * One click listener class serving two screens, chosen by the kind value passed with the activity
 * at construction. Kind 0 treats the activity as the home activity and opens the help screen. Any
 * other kind treats it as the relaunch premium activity and, if that activity holds an offer, logs
 * the offer type under the activity's source and launches a relaunch task on the activity's
 * lifecycle scope.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import premium.PremiumHelper;
import premium.RelaunchOffer;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.screenmirroring.myapplication.help.HelpActivityApp;
import com.example.screenmirroring.myapplication.home.HomeActivityApp;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import relaunch.RelaunchTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NavigationClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    /**
     * Selects the branch in onClick; it must match the activity's real type, or the cast there
     * throws ClassCastException.
     */
    public final int kind;

    public NavigationClickListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatActivity appCompatActivity = this.activity;
        switch (this.kind) {
            case 0:
                HomeActivityApp homeActivityApp = (HomeActivityApp) appCompatActivity;
                Intrinsics.checkNotNullParameter(homeActivityApp, "this$0");
                homeActivityApp.startActivity(new Intent(homeActivityApp, (Class<?>) HelpActivityApp.class));
                return;
            default:
                // Every non-zero kind lands here, so the activity must be a
                // RelaunchPremiumActivity.
                RelaunchPremiumActivity relaunchPremiumActivity = (RelaunchPremiumActivity) appCompatActivity;
                Intrinsics.checkNotNullParameter(relaunchPremiumActivity, "this$0");
                RelaunchOffer relaunchOffer = relaunchPremiumActivity.offer;
                // With no offer set the click does nothing.
                if (relaunchOffer != null) {
                    PremiumHelper premiumHelper = relaunchPremiumActivity.premiumHelper;
                    // premiumHelper and source are late-initialized on the activity; reading
                    // either before it is set throws an uninitialized-property error.
                    if (premiumHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("premiumHelper");
                        throw null;
                    }
                    String source = relaunchPremiumActivity.source;
                    if (source == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("source");
                        throw null;
                    }
                    premiumHelper.analytics.logEvent(source, relaunchOffer.offerType);
                    // The task runs in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed; DEFAULT start schedules it right away.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(relaunchPremiumActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RelaunchTask(relaunchPremiumActivity, null));
                    return;
                }
                return;
        }
    }
}
