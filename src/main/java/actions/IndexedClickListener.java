/*
 * Click handler that ignores the clicked view and passes its stored activity to
 * HomeActionHelper.Companion.show, which starts the system cast settings screen from that
 * activity.
 */
package actions;

import android.app.Activity;
import android.view.View;

import premium.HomeActionHelper;

/** The disconnect button's listener. Only kind 1 is used. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public IndexedClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The connected display is disconnected on the system cast screen.
        HomeActionHelper.Companion.show(this.activity);
    }
}
