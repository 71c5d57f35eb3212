/*
 * Posted by MainActivity.DataListener.Callback to put the number of items in ContentStore.shared
 * into the count label, then hide the progress indicator.
 */
package dorvirix.watchseries.playmovie.Activity;

import unnamed.ContentStore;

public class MainCountTask implements Runnable {


    public final MainActivity.DataListener.Callback owner;

    public MainCountTask(MainActivity.DataListener.Callback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity activity = owner.listener.activity;
        try {
            activity.countText.setText("" + ContentStore.shared.items.size());
        } catch (Exception ignored) {
            // A failed count update is ignored.
        }
        // Sits outside the try so the progress indicator is hidden even when setting the text
        // throws.
        MainActivity.hideProgress(activity);
    }
}
