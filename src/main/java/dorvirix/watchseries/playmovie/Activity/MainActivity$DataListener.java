package dorvirix.watchseries.playmovie.Activity;

import android.os.Environment;

import unnamed.ContentStore;

/**
 * Loads the Downloads folder's media into ContentStore.shared, then hands on to its callback.
 */
public class MainActivity$DataListener implements Runnable {

    public final MainActivity this$0;

    public MainActivity$DataListener(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        ContentStore.shared.load(this$0.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        new MainActivity$DataListener$Callback(this).onLoaded();
    }
}
