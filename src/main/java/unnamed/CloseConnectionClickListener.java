/*
 * Dismisses the dialog before finishing, so the dialog's window is not left attached to a
 * destroyed activity. It relies on the activity's dialog field being set.
 */
package unnamed;

import android.view.View;

import dorvirix.watchseries.playmovie.Activity.SplashActivity;

/**
 * Closes the no-internet dialog and the splash.
 */
public class CloseConnectionClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public CloseConnectionClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
