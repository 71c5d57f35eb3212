/*
 * Shows a downloads screen whose pages come from DownloadsPagerAdapter in a ViewPager2, with one
 * native ad container. A TabLayoutMediator keeps tab selection and page scrolling in step. The
 * toolbar's up arrow is routed into onBackPressed, which uses the shared click-count gate. On a
 * match an interstitial plays, and the activity finishes from its callback after the count is
 * reset to "1". Otherwise the count is raised and the activity finishes immediately.
 */
package dorvirix.watchseries.playmovie.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dorvirix.watchseries.playmovie.R;

import unnamed.BaseActivity;
import unnamed.ClickCounter;
import unnamed.ClickPrefs;
import unnamed.DownloadsPagerAdapter;
import unnamed.InterstitialAds;
import unnamed.NativeAds;

public class DownloadsActivity extends BaseActivity {
    public Context context = this;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_downloads);
        // The toolbar must be installed as the support action bar before the up-arrow flags can be
        // set; the null check skips them if no bar is returned.
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        SharedPreferences shprefp = getSharedPreferences("mysession",MODE_PRIVATE);
        String spnative = shprefp.getString("admobnative", "");
        // Only the secondary container is filled on this screen.
        NativeAds.loadSecondary(this, findViewById(R.id.adsContainer1), spnative);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText(getString(R.string.Videos));
        tabLayout.addTab(videosTab);
        TabLayout.Tab audiosTab = tabLayout.newTab();
        audiosTab.setText(getString(R.string.Audios));
        tabLayout.addTab(audiosTab);
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(getString(R.string.Audios));
        tabLayout.addTab(thirdTab);
        // GRAVITY_FILL spreads the tabs evenly across the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter must be set before attach(), which throws if the pager has none and reads
        // the adapter's item count to build the tabs.
        viewPager.setAdapter(new DownloadsPagerAdapter(this));
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // attach() rebuilds the tabs from the adapter, so the titles set above are set again.
                tab.setText(position == 0 ? R.string.Videos : R.string.Audios);
            }
        });
        // Until attach() runs, tab and page selection are not linked.
        mediator.attach();
        // Moves the tab indicator to the pager's current page so tab and page agree from the
        // start.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0f, true, true);
    }

    @Override
    public void onBackPressed() {
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    ClickPrefs.setClickCount(context, "1");
                    // The activity is ended with finish() rather than super.onBackPressed(), in
                    // both branches.
                    DownloadsActivity.this.finish();
                }
            }, (Activity) context);
        }
        else {
            int count = ClickCounter.increase(context, 1);
            ClickPrefs.setClickCount(context, String.valueOf(count));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses back handling, so it too passes through the ad gate. The super
        // result is still returned for every item, including home.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
