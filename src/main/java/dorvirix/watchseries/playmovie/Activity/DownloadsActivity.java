package dorvirix.watchseries.playmovie.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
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

/**
 * Downloads screen whose tabs are kept in step with a ViewPager2 that gets its pages from
 * DownloadsPagerAdapter.
 */
public class DownloadsActivity extends BaseActivity {
    public Context context = this;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_downloads);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().m(true);
            getSupportActionBar().n(true);
        }
        SharedPreferences shprefp = getSharedPreferences("mysession",MODE_PRIVATE);
        String spnative = shprefp.getString("admobnative", "");
        NativeAds.loadSecondary(this, findViewById(R.id.adsContainer1), spnative);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        TabLayout.Tab videosTab = tabLayout.i();
        videosTab.a(getString(R.string.Videos));
        tabLayout.addTab(videosTab, tabLayout.f_2.isEmpty());
        TabLayout.Tab audiosTab = tabLayout.i();
        audiosTab.a(getString(R.string.Audios));
        tabLayout.addTab(audiosTab, tabLayout.f_2.isEmpty());
        TabLayout.Tab thirdTab = tabLayout.i();
        thirdTab.a(getString(R.string.Audios));
        tabLayout.addTab(thirdTab, tabLayout.f_2.isEmpty());
        tabLayout.setTabGravity(0);
        // The adapter must be set before the tabs are linked below, because the attach steps throw
        // if the pager has no adapter yet.
        viewPager.setAdapter(new DownloadsPagerAdapter(this));
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void a(TabLayout.Tab tab, int position) {
                // No per-position tab setup
            }
        });
        // Links the tabs with the pager
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.d = viewPager.getAdapter();
        if (mediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.e = true;
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback = new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
        // Page swipes on the pager update the tab strip through this callback.
        viewPager.h.a.add(pageChangeCallback);
        // Tab taps switch pages, and the true flag makes that switch smooth-scroll.
        TabLayoutMediator.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayoutMediator.ViewPagerOnTabSelectedListener(viewPager, true);
        // The contains check keeps the same listener from being registered twice.
        if (!tabLayout.M.contains(tabSelectedListener)) {
            tabLayout.M.add(tabSelectedListener);
        }
        TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
        // Changes to the adapter's data rebuild the tabs through this observer.
        mediator.d.a.registerObserver(adapterObserver);
        mediator.a();
        // Moves the tab indicator to the pager's current page right away, without waiting for a
        // scroll event.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0f, true, true);
    }

    /**
     * Back leaves with finish() rather than the default handling, gated by the same click counter
     * as the other screens.
     */
    @Override
    public void onBackPressed() {
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    ClickPrefs.setClickCount(context, "1");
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
        // The toolbar's up arrow takes the same ad-gated exit as the back button, and the call
        // still falls through to the superclass.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
