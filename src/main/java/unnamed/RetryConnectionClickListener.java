/*
 * recreate destroys and rebuilds the activity, so onCreate runs again. Dismissing the dialog first
 * keeps it from outliving the old instance.
 */
package unnamed;

import android.view.View;

import dorvirix.watchseries.playmovie.Activity.SplashActivity;

/**
 * Closes the no-internet dialog and starts the splash again, which checks the connection anew.
 */
public class RetryConnectionClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public RetryConnectionClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.recreate();
    }
}
