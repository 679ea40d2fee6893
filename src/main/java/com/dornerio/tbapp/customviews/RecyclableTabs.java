package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of question tabs for a ViewPager, one tab per page, laid out by a horizontal
 * RecyclerView so that long question lists recycle their tab views. A tap on a tab shows its page;
 * a page change selects its tab and scrolls it into view. The tab views come from the
 * TabLayoutCustomizer's layout, which also styles each tab.
 */
public class RecyclableTabs extends RecyclerView {

    /** Gives the tab layout and styles a tab; false leaves the tab with its page title only. */
    public interface TabLayoutCustomizer {
        boolean customizeTab(View tabView, int position);

        int getLayoutId();
    }

    /** Follows the pager: a selected page selects its tab. */
    public class TabChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            onTabSelected(position);
        }

        public void onTabSelected(int position) {
            int previous = selectedPosition;
            selectedPosition = position;
            if (tabsAdapter != null) {
                tabsAdapter.notifyItemChanged(previous);
                tabsAdapter.notifyItemChanged(position);
            }
            smoothScrollToPosition(position);
        }
    }

    private ViewPager viewPager;
    private TabLayoutCustomizer customizer;
    private TabsAdapter tabsAdapter;
    private int selectedPosition;

    public RecyclableTabs(@NonNull Context context) {
        this(context, null);
    }

    public RecyclableTabs(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setCustomLayout(TabLayoutCustomizer customizer) {
        this.customizer = customizer;
        if (tabsAdapter != null) {
            tabsAdapter.notifyDataSetChanged();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        selectedPosition = viewPager.getCurrentItem();
        tabsAdapter = new TabsAdapter();
        setAdapter(tabsAdapter);
        viewPager.addOnPageChangeListener(new TabChangeListener());
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    tabsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private class TabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            PagerAdapter pagerAdapter = viewPager == null ? null : viewPager.getAdapter();
            return pagerAdapter == null ? 0 : pagerAdapter.getCount();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View tabView = customizer != null
                    ? LayoutInflater.from(parent.getContext()).inflate(customizer.getLayoutId(), parent, false)
                    : new TextView(parent.getContext());
            return new RecyclerView.ViewHolder(tabView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View tabView = holder.itemView;
            tabView.setSelected(position == selectedPosition);
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(holder.getBindingAdapterPosition()));
            if ((customizer == null || !customizer.customizeTab(tabView, position))
                    && tabView instanceof TextView) {
                ((TextView) tabView).setText(viewPager.getAdapter().getPageTitle(position));
            }
        }
    }
}
