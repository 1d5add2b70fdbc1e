/*
 * On a view click, asks the shared PremiumHelper instance's offer manager to show an offer,
 * hosting it in the held home activity's support fragment manager.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import premium.PremiumHelper;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.example.screenmirroring.myapplication.home.HomeActivityApp;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final HomeActivityApp activity;

    public HomeDialogClickListener(HomeActivityApp homeActivityApp) {
        this.activity = homeActivityApp;
    }

    @Override
    public final void onClick(View view) {
        HomeActivityApp homeActivityApp = this.activity;
        Intrinsics.checkNotNullParameter(homeActivityApp, "this$0");
        FragmentManager supportFragmentManager = homeActivityApp.getSupportFragmentManager();
        // Throws if the activity returns a null fragment manager, before any offer is requested.
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        PremiumHelper premiumHelper = PremiumHelper.Companion.getInstance();
        // The -1 and two nulls are passed to showOffer unchanged; their handling is up to the
        // offer manager.
        premiumHelper.offerManager.showOffer(supportFragmentManager, -1, null, null);
    }
}
