/*
 * The URL is read from prefs at click time, so a value stored after the listener was made is still
 * used. The sheet is dismissed before the view intent starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The exit sheet's card: closes the sheet and opens the config's "urlqureka".
 */
public class QurekaClickListener implements View.OnClickListener {
    public final Activity activity;
    public final SharedPreferences prefs;
    public final BottomSheetDialog dialog;

    public QurekaClickListener(Activity activity, SharedPreferences prefs, BottomSheetDialog dialog) {
        this.activity = activity;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // ACTION_VIEW lets the system pick an app that handles the parsed URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("urlqureka", ""))));
    }
}
