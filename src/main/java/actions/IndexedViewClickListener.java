package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The browse button's listener: opens the system file browser. Only kind 1 is used. */
public final class IndexedViewClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public IndexedViewClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        this.activity.startActivity(intent);
    }
}
