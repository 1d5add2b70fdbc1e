/*
 * One click listener class used in two places, selected by kind. Kind 0 treats the target as the
 * home activity and opens the mirroring screen. Any other kind treats it as the rate dialog
 * fragment and handles a positive rating: it launches a rating task, logs the rating and an
 * analytics event, reports a result and closes the dialog.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import premium.PremiumHelper;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.screenmirroring.myapplication.home.HomeActivityApp;
import com.example.screenmirroring.myapplication.home.Mirroring_Screen;
import com.zipoapps.premiumhelper.util.RateTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import rate.RateDialogFragment;

public final class RateDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because it holds either branch's receiver; onClick casts it by kind, so a
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public RateDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                HomeActivityApp homeActivityApp = (HomeActivityApp) target;
                Intrinsics.checkNotNullParameter(homeActivityApp, "this$0");
                homeActivityApp.startActivity(new Intent(homeActivityApp, (Class<?>) Mirroring_Screen.class));
                return;
            default:
                RateDialogFragment rateDialogFragment = (RateDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
                // requireActivity throws if the fragment is not attached to an activity.
                FragmentActivity fragmentActivity = rateDialogFragment.requireActivity();
                BaseBundle arguments = rateDialogFragment.getArguments();
                // Absent arguments and an absent key both give false.
                boolean rateSource = arguments != null ? arguments.getBoolean("rate_source", false) : false;
                // Launched on the activity's lifecycle scope rather than the fragment's, so the
                // task is not cancelled when the dialog is dismissed below.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RateTask(rateSource, fragmentActivity, null));
                PremiumHelper.Companion.getInstance().rateHelper.logRating("positive");
                // The result is reported before rated is set and before dismiss is called.
                rateDialogFragment.dismissWithResult(5, "rate");
                PremiumHelper premiumHelper = PremiumHelper.Companion.getInstance();
                Bundle[] bundles = new Bundle[0];
                premiumHelper.analytics.logEventWithBundles("Rate_us_positive", bundles);
                // Set before dismiss, so it is already true during any dismissal handling.
                rateDialogFragment.rated = true;
                rateDialogFragment.dismiss();
                return;
        }
    }
}
