/*
 * Shows the media files of the app's Downloads folder. onCreate wires the views and the button,
 * then starts a plain thread that runs DataListener. That thread fills ContentStore.shared through
 * its load method and then builds a Callback, which posts MainRefreshTask and MainCountTask to the
 * UI thread in that order. The static helpers showResults and hideProgress touch views, so they
 * must run on the UI thread, and showResults only after the load has replaced the items.
 */
package dorvirix.watchseries.playmovie.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dorvirix.watchseries.playmovie.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ContentStore;

/**
 * Lists the video and audio files of the app's Downloads folder, loaded off the UI thread, with
 * their count; its button opens DownloadsActivity.
 */
public class MainActivity extends BaseActivity {
    /**
     * All three views are set in onCreate before the loader thread starts, so code posted from
     * that thread finds them set.
     */
    public TextView countText;
    public ProgressBar progressBar;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        countText = findViewById(R.id.count_text);
        progressBar = findViewById(R.id.progress_bar);
        listView = findViewById(R.id.list_view);
        findViewById(R.id.downloads_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DownloadsActivity.class));
            }
        });
        // The folder scan runs off the UI thread, and this thread keeps the activity referenced
        // until the load finishes.
        new Thread(new DataListener(this)).start();
    }

    /**
     * Builds a new adapter on each call, naming the items in ContentStore's sorted order, for
     * example film.mp4, song.ogg, talk.MP3.
     */
    public static void showResults(MainActivity activity) {
        ArrayList<String> names = new ArrayList<>();
        for (File file : ContentStore.shared.items) {
            names.add(file.getName());
        }
        activity.listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
    }

    public static void hideProgress(MainActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Loads the Downloads folder's media into ContentStore.shared, then hands on to its callback.
     */
    public static class DataListener implements Runnable {

        public final MainActivity activity;

        public DataListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // A null folder from getExternalFilesDir leaves ContentStore with no items instead of
            // failing.
            ContentStore.shared.load(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
            new Callback(this).onLoaded();
        }

        /**
         * Brings the loaded media onto the screen from the UI thread.
         */
        public static class Callback {

            public final DataListener listener;

            public Callback(DataListener listener) {
                this.listener = listener;
            }

            public void onLoaded() {
                // Called from this background thread, runOnUiThread posts each task to the main
                // queue, so the refresh task always runs before the count task.
                listener.activity.runOnUiThread(new MainRefreshTask(this));
                listener.activity.runOnUiThread(new MainCountTask(this));
            }
        }
    }
}
