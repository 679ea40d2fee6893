/*
 * Hosts the practice tab: setData hands in sections and a chapter map, refreshContent builds a new
 * PracticeAdapter, and loadRecentChapters then puts header and recent rows on top. When data is
 * missing it shows a spinner, an error view or a no-network view, chosen from the listener's load
 * attempt counts and connectivity, and both retry buttons call the listener's reload. The search
 * action filters chapters as the query changes, while clearing or closing the search rebuilds the
 * adapter. setListener must come before data or clicks, since listener is used without a null
 * check.
 */
package com.dornerio.tbapp.android.practise;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.RecentHistoryStore;
import app.ui.util.ToastUtils;
import practice.PracticeContract;
import app.prefs.AppPrefs;
import app.network2.PracticeProgressTracker;
import app.ui.util.ViewUtils;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;

import events.AnalyticsEvent;
import events.ScreenViewEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticeFragment extends BaseFragment implements SearchView.OnQueryTextListener {
    private ProgressBar progressBar;
    private PracticeAdapter adapter;
    View noNetworkView;
    View noVideosView;
    View emptyStateView;
    RecyclerView recyclerView;
    /**
     * Reads the ChapterItem tag the adapter set, logs which list the chapter came from, opens it
     * with sourceScreen and then tells the listener.
     */
    private View.OnClickListener chapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isRecent = ((PracticeAdapter.ChapterItem) v.getTag()).isRecent;
            Analytics.trackEvent(new AnalyticsEvent("Practice", isRecent ? "Recent Chapters" : "Chapters", "Chapter",
                    ((PracticeAdapter.ChapterItem) v.getTag()).chapter.chapterName), getActivity());
            ToastUtils.openChapter(v.getContext(), ((PracticeAdapter.ChapterItem) v.getTag()).chapter, sourceScreen);
            listener.onChapterOpened();
        }
    };
    private PracticeContract.PracticeDataListener listener;
    private ArrayList<PracticeSection> sections;
    private HashMap<String, Chapter> chaptersByName;
    private String sourceScreen;
    private String selectedSubject;

    PracticeProgressTracker tracker;

    private SearchView searchView;
    private MenuItem searchMenuItem;

    /**
     * Rebuilding the adapter drops any filter and restores the recent rows before the action view
     * collapses.
     */
    private void onSearchCloseClicked(View view) {
        refreshContent(true);
        searchMenuItem.collapseActionView();
    }

    public PracticeFragment() {
    }

    // Shows recent chapters
    public void loadRecentChapters(String selectedExamCode){
        // Does nothing before the view and adapter exist; refreshContent calls it again right
        // after creating the adapter.
        if (recyclerView!=null && adapter!=null) {
            ArrayList items = new ArrayList<PracticeAdapter.ListItem>();

            RecentHistoryStore recentHistoryStore = new RecentHistoryStore(getActivity());
            Chapter[] recent_chapters = recentHistoryStore.getLastChapters(selectedExamCode);

            // With no recent chapters, only the subjects header goes in: recentCount 0,
            // headerCount 1.
            if(recent_chapters==null || recent_chapters.length==0) {
                items.add(adapter.new ListItem(getString(R.string.practice_recent_subjects), PracticeAdapter.ItemType2.SECTION_ITEM));
                adapter.addRecentChapters(items,0,1);
            } else {
                items.add(adapter.new ListItem(getString(R.string.practice_recent_chapters), PracticeAdapter.ItemType2.SECTION_ITEM));
                for (int i = 0; i < recent_chapters.length; i++) {
                    items.add(adapter.new ListItem(recent_chapters[i], PracticeAdapter.ItemType2.RECENT_ITEM));
                }
                items.add(adapter.new ListItem(getString(R.string.practice_recent_subjects), PracticeAdapter.ItemType2.SECTION_ITEM));
                // Three recents insert five rows (header, three chapters, header), so subjects
                // start at position 5 and recentCount is 3.
                adapter.addRecentChapters(items,recent_chapters.length,2);
            }
        }
    }


    public void refreshContent(boolean invalidate) {
        // Before onCreateView there is nothing to show into; onCreateView calls this again if
        // chapter data is already set.
        if(recyclerView == null) {
            return;
        }
        if (sections != null && chaptersByName != null) {
            noVideosView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // A new adapter discards the filter and expandAll, which stays false until a search
            // sets it.
            adapter = new PracticeAdapter(getContext(), sections, chaptersByName, recyclerView, chapterClickListener,selectedSubject);

            SmoothScrollLayoutManager llm = new SmoothScrollLayoutManager(getActivity());
            llm.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(llm);
            recyclerView.setAdapter(adapter);
            if (invalidate) {
                ViewUtils.animateLayoutChange(recyclerView);
            }
            loadRecentChapters(AppPrefs.getSelectedExam());

        } else {
            // Both counters below 1 means no load has been tried yet, so the spinner shows; after
            // a try, connectivity picks the error or the no-network view.
            if (listener.getSectionsLoadAttempts()<1 && listener.getChaptersLoadAttempts()<1) {
                emptyStateView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                if (NetworkUtils.isConnected(getActivity())) {
                    noNetworkView.setVisibility(View.GONE);
                    emptyStateView.setVisibility(View.VISIBLE);
                } else {
                    emptyStateView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(PracticeContract.PracticeDataListener listener) {
        this.listener = listener;
    }

    /**
     * If called before the view exists, refreshContent returns early and onCreateView shows the
     * data later.
     */
    public void setData(ArrayList<PracticeSection> sections, HashMap<String, Chapter> chaptersByName, String sourceScreen, String selectedSubject) {
        this.sections = sections;
        this.chaptersByName = chaptersByName;
        this.sourceScreen = sourceScreen;
        this.selectedSubject = selectedSubject;
        refreshContent(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.chapters_list, menu);

        // Associate searchable configuration with the SearchView
        searchMenuItem =  menu.findItem(com.dornerio.tbapp.ui.R.id.action_search);
        // Query changes and submits come back to this fragment's onQueryText methods.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                refreshContent(true);
                searchMenuItem.collapseActionView();
                return true;
            }
        });
        // The close button gets its own handler too, which rebuilds the list and collapses the
        // action view.
        searchView.findViewById(com.dornerio.tbapp.R.id.search_close_btn).setOnClickListener(this::onSearchCloseClicked);
        searchView.setQueryHint(getString(R.string.practice_search_chapters));
        MenuItemCompat.setActionView(searchMenuItem, searchView);
        EditText txtSearch = ((EditText) searchView.findViewById(com.dornerio.tbapp.R.id.search_src_text));
        txtSearch.setTextColor(Color.WHITE);
        txtSearch.setHintTextColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent, so no layout params from container are applied to the root.
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_practice, null);
        recyclerView = (RecyclerView) view.findViewById(com.dornerio.tbapp.R.id.list_practice);
        progressBar = (ProgressBar) view.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        tracker = new PracticeProgressTracker(AppPrefs.getUserId());

        // no videos
        noVideosView = view.findViewById(com.dornerio.tbapp.R.id.include_no_videos);

        progressBar.setVisibility(View.VISIBLE);

        emptyStateView = view.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container);
        emptyStateView.setVisibility(View.GONE);

        noNetworkView = view.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container);
        noNetworkView.setVisibility(View.GONE);

        noVideosView.setVisibility(View.GONE);

        // Shared by both retry buttons: asks the listener to reload and keeps the spinner up until
        // refreshContent hides it.
        View.OnClickListener clickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.reload();
                progressBar.setVisibility(View.VISIBLE);
                emptyStateView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
            }
        };

        emptyStateView.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(clickListener);
        noNetworkView.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(clickListener);

        // Without a chapter map the no-practice message shows; with one, refreshContent decides,
        // including the case where sections are still null.
        if (chaptersByName != null) {
            refreshContent(true);

        } else {
            emptyStateView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noVideosView.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(com.dornerio.tbapp.R.id.no_video_message)).setText(R.string.no_practice_available);
        }

        // Needed for onCreateOptionsMenu to run and the search action to appear.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // expandAll must be set before filtering, because the notify inside filterChapters rebinds
        // the subject rows and that is when the flag is read.
        if (adapter != null && !newText.isEmpty()) {
            adapter.setExpandAll(true);
            adapter.filterChapters(newText);
        } else if (adapter != null) {
            // An emptied query rebuilds the adapter, collapsing subjects and bringing back the
            // recent rows.
            refreshContent(true);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
       if (adapter != null) {
            // Filters again without touching expandAll.
            adapter.filterChapters(query);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackScreen(new ScreenViewEvent("","Practice-Practice", false), getActivity());
    }

    @Override
    public void onStop() {
        // Clearing focus and collapsing here keeps the search view from staying open and focused
        // when the tab is shown again.
        if (searchView!=null) {
            searchView.clearFocus();
        }

        if (searchMenuItem!=null) {
            searchMenuItem.collapseActionView();
        }

        super.onStop();
    }
}
