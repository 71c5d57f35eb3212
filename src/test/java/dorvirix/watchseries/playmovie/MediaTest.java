/*
 * Seeds the app's Downloads folder with three media files and one text file. It then checks that
 * the main screen lists and counts only the media files and opens the downloads screen. It also
 * checks that the downloads pages sort the files by kind, and that each way of leaving adds one to
 * the shared click count.
 */
package dorvirix.watchseries.playmovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.ListFragment;

import dorvirix.watchseries.playmovie.Activity.DownloadsActivity;
import dorvirix.watchseries.playmovie.Activity.MainActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.ContentStore;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void downloads() throws Exception {
        File folder = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        for (String name : new String[]{"talk.MP3", "notes.txt", "film.mp4", "song.ogg"}) {
            // createNewFile returns false if the file already exists, so the assertion also fails
            // on a folder that already holds these files.
            assertTrue(new File(folder, name).createNewFile());
        }
    }

    @Test
    public void mainListsTheMediaFilesAndOpensDownloads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The scan runs on MainActivity's own thread, so the test idles the looper until the list
        // adapter and the count text are both set.
        MainLooper.runUntil(() -> main.listView.getAdapter() != null && main.countText.length() > 0);
        // notes.txt is skipped, leaving three files. The order follows ContentStore's sort, and
        // "talk.MP3" passes because its extension is lowercased.
        assertEquals("3", main.countText.getText().toString());
        assertEquals(View.GONE, main.progressBar.getVisibility());
        ListAdapter list = main.listView.getAdapter();
        assertEquals(3, list.getCount());
        assertEquals("film.mp4", list.getItem(0));
        assertEquals("song.ogg", list.getItem(1));
        assertEquals("talk.MP3", list.getItem(2));

        main.findViewById(R.id.downloads_btn).performClick();
        assertEquals(DownloadsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadsPagesListTheFilesByKindAndLeaveThroughTheGate() {
        // The downloads pages read ContentStore.shared, so the store is filled directly here.
        ContentStore.shared.load(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class).setup().visible().get();
        assertEquals(3, downloads.viewPager.getAdapter().getItemCount());
        assertEquals(3, downloads.tabLayout.getTabCount());
        assertEquals("Videos", downloads.tabLayout.getTabAt(0).getText());
        assertEquals("Audios", downloads.tabLayout.getTabAt(1).getText());
        String[][] pages = {{"film.mp4"}, {"song.ogg", "talk.MP3"}, {"song.ogg", "talk.MP3"}};
        for (int page = 0; page < pages.length; page++) {
            // Without smooth scrolling the page switches at once, and runFor(0) then runs the
            // pending layout that creates the page's fragment.
            downloads.viewPager.setCurrentItem(page, false);
            MainLooper.runFor(0);
            // FragmentStateAdapter tags each fragment "f" plus its item id, and by default the
            // item id is the position.
            ListAdapter list = ((ListFragment) downloads.getSupportFragmentManager().findFragmentByTag("f" + page))
                    .getListAdapter();
            assertEquals(pages[page].length, list.getCount());
            for (int i = 0; i < pages[page].length; i++) {
                assertEquals(pages[page][i], list.getItem(i));
            }
        }

        downloads.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(downloads.isFinishing());
        // The click count lives in "mysession". Starting from the absent default of "1", leaving
        // by the home button stores "2", and leaving a second screen by Back stores "3".
        assertEquals("2", app.getSharedPreferences("mysession", 0).getString("clickcount", null));
        DownloadsActivity again = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals("3", app.getSharedPreferences("mysession", 0).getString("clickcount", null));
    }
}
