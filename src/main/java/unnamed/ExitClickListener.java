/*
 * finishAffinity finishes this activity and every activity beneath it in the task that shares its
 * affinity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The exit sheet's exit button: closes the app's screens.
 */
public class ExitClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
