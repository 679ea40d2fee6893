package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.misc.Chapter;

/**
 * A practice chapter row (list_item_practice_chapter): the chapter's name; the divider under it is
 * left out for the last row of a block, and the row gets room above it when it starts a section
 * and below it when it ends the recent chapters.
 */
class ChapterViewHolder extends RecyclerView.ViewHolder {
    final View root;
    private final Context context;
    private final TextView chapterName;
    private final View divider;

    ChapterViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        root = view;
        chapterName = view.findViewById(R.id.practice_chapter_name);
        divider = view.findViewById(R.id.practice_chapter_divider);
    }

    void bind(Chapter chapter, boolean isLast, boolean endsRecent, boolean startsSection) {
        chapterName.setText(chapter == null ? "" : chapter.chapterName);
        divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        float density = context.getResources().getDisplayMetrics().density;
        root.setPadding(root.getPaddingLeft(), startsSection ? (int) (8 * density) : 0,
                root.getPaddingRight(), endsRecent ? (int) (8 * density) : 0);
    }
}
