/*
 * Drives a RecyclerView row of section tabs, each with a title and, when the item has counts, an
 * answered/total badge. The adapter owns selectedPosition. Tapping a title moves it, tells the
 * TabListener and rebinds every tab so only the new one shows as selected. setSelectedPosition
 * moves it without notifying the listener. View updates are deferred into one-shot pre-draw
 * listeners that remove themselves after running once.
 */
package com.dornerio.tbapp.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Deprecated
public class SectionTabAdapter extends RecyclerView.Adapter {
	/**
	 * Read when the tab is about to draw, so the value at that moment decides which tab looks
	 * selected.
	 */
	private int selectedPosition;
	public List<TabItem> items;
	public TabListener listener;

	public SectionTabAdapter(List<TabItem> items) {
		this.items = items;
		selectedPosition = 0;
	}

	public void setListener(TabListener listener) {
		this.listener = listener;
	}

	/**
	 * Skips the rebind when the position is unchanged, and unlike a title tap never calls
	 * onTabSelected.
	 */
	public void setSelectedPosition(int p) {
		if (this.selectedPosition != p) {
			this.selectedPosition = p;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TabViewHolder tabViewHolder = (TabViewHolder) holder;
		tabViewHolder.bind(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_text_view_test, parent, false);
		return new TabViewHolder(view);
	}

	private class TabViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		CardView countCard;
		TextView countText;

		TabViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.section_title_tv);
			countCard = itemView.findViewById(R.id.taq_count_cv);
			countText = itemView.findViewById(R.id.taq_count_tv);
		}

		void bind(int position) {
			TabItem item = items.get(position);
			// Fires on every bind of the selected tab, including the rebinds after each selection
			// change, so the listener can hear the same position several times.
			if (position == selectedPosition && listener != null) listener.onTabRestored(position);

			ViewTreeObserver tabTV = titleView.getViewTreeObserver();
			// Title and selected state are applied just before the next draw, reading the
			// adapter's selectedPosition at that moment rather than a value captured now.
			tabTV.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					titleView.setText(item.title);
					titleView.setSelected(position == outerAdapter().selectedPosition);
					// Self-removal keeps each listener to one run; a recycled holder gets fresh
					// listeners on every bind.
					titleView.getViewTreeObserver().removeOnPreDrawListener(this);
					return true;
				}
			});

			// Badge visibility follows hasCount on each bind, so a recycled view that showed a
			// badge hides it again; answered 3 and total 10 show 3/10.
			if (item.hasCount) {
				ViewTreeObserver tabCV = countCard.getViewTreeObserver();
				tabCV.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						countCard.setVisibility(View.VISIBLE);
						countCard.getViewTreeObserver().removeOnPreDrawListener(this);
						return true;
					}
				});
				ViewTreeObserver TabTVCount = countText.getViewTreeObserver();
				TabTVCount.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						countText.setText(item.answered + "/" + item.total);
						countText.getViewTreeObserver().removeOnPreDrawListener(this);
						return true;
					}
				});
			} else {
				ViewTreeObserver TabCVObserver = countCard.getViewTreeObserver();
				TabCVObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						countCard.setVisibility(View.GONE);
						countCard.getViewTreeObserver().removeOnPreDrawListener(this);
						return true;
					}
				});
			}

			countCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) listener.onTabInfoClicked(v, position);
				}
			});

			titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selection is stored before the listener hears of it, then every tab rebinds
					// so the old tab loses its selected look.
					selectedPosition = position;
					if (listener != null) listener.onTabSelected(position);
					notifyDataSetChanged();
				}
			});
		}

		final SectionTabAdapter outerAdapter() {
			return SectionTabAdapter.this;
		}
	}

	/**
	 * onTabRestored is called from binding, onTabSelected from a title tap, and onTabInfoClicked
	 * from a badge tap, which also passes the badge view.
	 */
	public interface TabListener {
		void onTabSelected(int position);

		void onTabRestored(int position);

		void onTabInfoClicked(View v, int position);
	}
}
