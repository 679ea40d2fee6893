package com.dornerio.tbapp.models.dailyQuiz;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

/**
 * A row of the daily quiz list: a section's title (type 0) or a quiz (type 1), under the section
 * (day) it belongs to. Rows sort by section, a section's title before its quizzes.
 */
public class DailyQuizDataItem {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_QUIZ = 1;
    public static final int TYPE_SUBJECT = 2;

    public final int type;
    public final String section;

    public DailyQuizDataItem(int type, String section) {
        this.type = type;
        this.section = section == null ? "" : section;
    }

    /** The sorted list's order and change notices, told to the adapter. */
    public static SortedList.Callback<DailyQuizDataItem> getCallBack(final RecyclerView.Adapter<?> adapter) {
        return new SortedList.Callback<DailyQuizDataItem>() {
            @Override
            public int compare(DailyQuizDataItem o1, DailyQuizDataItem o2) {
                int bySection = o1.section.compareTo(o2.section);
                return bySection != 0 ? bySection : Integer.compare(o1.type, o2.type);
            }

            @Override
            public void onChanged(int position, int count) {
                adapter.notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(DailyQuizDataItem oldItem, DailyQuizDataItem newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areItemsTheSame(DailyQuizDataItem item1, DailyQuizDataItem item2) {
                return item1 == item2;
            }

            @Override
            public void onInserted(int position, int count) {
                adapter.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                adapter.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        };
    }
}
