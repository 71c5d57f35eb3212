/*
 * Back returns true on both its down and up events, so the dialog is not cancelled. Other keys
 * return false and get default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dorvirix.watchseries.playmovie.Activity.SplashActivity;

/**
 * Consumes Back on the no-internet dialog, so only its two buttons leave it.
 */
public class NoInternetKeyListener implements DialogInterface.OnKeyListener {

    public NoInternetKeyListener(SplashActivity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
