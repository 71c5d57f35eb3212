/*
 * ViewPager2 calls createFragment when a page is needed. Each call builds a fresh ListFragment
 * over the names currently in ContentStore.shared, so a page shows the items as they were when its
 * fragment was made.
 */
package unnamed;

import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloads pages, one for each tab: videos, audios, audios. Each lists the names of the
 * ContentStore items of its kind.
 */
public class DownloadsPagerAdapter extends FragmentStateAdapter {
    public final FragmentActivity activity;

    public DownloadsPagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ArrayList<String> names = new ArrayList<>();
        for (File file : ContentStore.shared.items) {
            // Page 0 takes the videos, and every other position takes the audio files, which is
            // why pages 1 and 2 list the same names.
            if (position == 0 ? ContentStore.isVideo(file) : ContentStore.isAudio(file)) {
                names.add(file.getName());
            }
        }
        ListFragment fragment = new ListFragment();
        fragment.setListAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The page count is fixed and does not depend on how many files were found.
        return 3;
    }
}
