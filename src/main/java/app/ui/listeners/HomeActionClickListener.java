/*
 * On a view click, passes the home activity held since construction to
 * HomeActionHelper.Companion.show.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.example.screenmirroring.myapplication.home.HomeActivityApp;

import premium.HomeActionHelper;

public final class HomeActionClickListener implements View.OnClickListener {
    public final HomeActivityApp activity;

    public HomeActionClickListener(HomeActivityApp homeActivityApp) {
        this.activity = homeActivityApp;
    }

    @Override
    public final void onClick(View view) {
        HomeActivityApp homeActivityApp = this.activity;
        // The activity is checked here on every click, so a null one given to the constructor
        // fails only when clicked.
        Intrinsics.checkNotNullParameter(homeActivityApp, "this$0");
        HomeActionHelper.Companion.show(homeActivityApp);
    }
}
