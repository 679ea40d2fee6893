/*
 * Shows the current affairs screen as a tabbed pager with loading, error and no-network states.
 * start packs the tab, quiz flag and date into intent extras, and onCreate reads them back into
 * startBundle before building the pager adapter, which receives that bundle. The page from
 * CURRENT_PAGE_EXTRA is selected and tracked, each later page change is tracked, and a "tab"
 * extra, applied last, overrides that choice. Touches on a video in the Videos tab arrive through
 * a shared video view model and open the video page.
 */
package com.dornerio.tbapp.android.current_affairs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.android.video.VideoActivity;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;

import app.ui.util.DimensionUtils;

import analyticsevents.SettingEvent;

import app.analytics.events.Setting;

import java.util.Date;

import currentaffairs.CurrentAffairsModel;
import currentaffairs.CurrentAffairsPagerAdapter;
import currentaffairs.CurrentAffairsPresenter;
import currentaffairs.CurrentAffairsPresenterImpl;
import currentaffairs.CurrentAffairsView;
import videos.viewmodel.VideoListViewModel;
import videos.viewmodel.VideoListViewModelFactory;

public class CurrentAffairsActivity extends BaseActivity implements CurrentAffairsView {

    ViewPager viewPager;
    TabLayout tabLayout;
    View progressBar, errorContainer, noNetworkContainer;

    CurrentAffairsPagerAdapter pagerAdapter;
    CurrentAffairsPresenter presenter;
    CurrentAffairsStartBundleWrapper startBundle = new CurrentAffairsStartBundleWrapper();

    public static int DEFAULT_START_PAGE = 2;
    public static String CURRENT_PAGE_EXTRA = "ca_current_page";
    /**
     * UNSET_PAGE_INDEX has no initializer, so it holds 0, the index trackTab names Videos.
     */
    public static int DEFAULT_PAGE_INDEX = 1, UNSET_PAGE_INDEX;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        String categoryName = getString(com.dornerio.tbapp.resource_module.R.string.current_affairs_gk);
        toolbar = DimensionUtils.setupToolbar(toolbar, categoryName, "");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public static void start(Context context, CurrentAffairsStartBundleWrapper bundle) {
        Intent starter = new Intent(context, CurrentAffairsActivity.class);
        // These keys must match the ones read in readStartBundle and selectTabFromIntent.
        starter.putExtra("tab", bundle.getStartTab());
        starter.putExtra("shouldStartQuiz", bundle.getShouldStartQuiz());
        starter.putExtra("date", bundle.getDate());
        context.startActivity(starter);
    }

    private void readStartBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("tab")) {
                startBundle.setStartTab(bundle.getInt("tab"));
            }

            if (bundle.containsKey("shouldStartQuiz")) {
                startBundle.setShouldStartQuiz(bundle.getBoolean("shouldStartQuiz"));
            }

            if (bundle.containsKey("date")) {
                // The date travels as a Serializable extra and is cast back here.
                startBundle.setDate((Date) bundle.getSerializable("date"));
            }
        }
    }

    private void trackTab(int position) {
        String tabName;

        // Any position above 1 counts as Quizzes, for example 2 or 5.
        switch (position) {
            case 0:
                tabName = "Videos";
                break;

            case 1:
                tabName = "News and Articles";
                break;

            default:
                tabName = "Quizzes";
                break;
        }

        Setting setting = new Setting();
        setting.setKey("GK&CAPage");
        // For position 1 the value sent is "GK&CA~News and Articles".
        setting.setValue("GK&CA" + "~" + tabName);
        Analytics.trackEvent(new SettingEvent(setting), getBaseContext());
    }

    private void selectTabFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("tab")) {
                int pos = bundle.getInt("tab");
                viewPager.setCurrentItem(pos);
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Error and no-network states are hidden whether loading starts or stops.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);
        // get views
        noNetworkContainer = findViewById(R.id.empty_state_no_network_container);
        errorContainer = findViewById(R.id.empty_state_error_container);
        progressBar = findViewById(R.id.progress_bar);

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);

        // get start bundle - an object that tells from where to continue from
        readStartBundle();

        // create pager adapter
        pagerAdapter = new CurrentAffairsPagerAdapter(getBaseContext(), getSupportFragmentManager(), startBundle);

        // bind view to pager adapter
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // create and bind presenter
        new CurrentAffairsPresenterImpl(this, new CurrentAffairsModel(this));

        // set current item to the one passed through intent
        int itemToOpen = getIntent().getIntExtra(CURRENT_PAGE_EXTRA, UNSET_PAGE_INDEX);
        // With no CURRENT_PAGE_EXTRA the index is UNSET_PAGE_INDEX, 0, so the first tab opens.
        viewPager.setCurrentItem(itemToOpen, true);
        // Tracked by hand because the page listener is added only after this selection, so it
        // would not report it.
        trackTab(itemToOpen);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                trackTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The Videos tab hands a touched video to this screen's video view model, as on the video
        // list; each true emission opens that video's page.
        VideoListViewModel videoViewModel = new ViewModelProvider(this, new VideoListViewModelFactory()).get(VideoListViewModel.class);
        videoViewModel.getLoadingLiveData().observe(this, loading -> {
            // The reset to false below also emits, and this guard keeps that emission from opening
            // a page.
            if (!loading) return;
            // Passes whatever title the view model holds at this moment, which may be null.
            VideoActivity.Companion.start(this, videoViewModel.getTitleLiveData().getValue(), null);
            // The touch is handled: a turned screen's new observer must not open the video page again.
            videoViewModel.getLoadingLiveData().setValue(false);
        });

        //ToolBar
        setupToolbar();

        // Runs after the listener is added, so a "tab" extra that changes the page is also tracked
        // through onPageSelected.
        selectTabFromIntent();
    }

    @Override
    public void setPresenter(CurrentAffairsPresenter presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is set.
        this.presenter.start();
    }

}
