/*
 * Holds the quiz list's rows as one flat list of DailyQuizDataItem and turns each item's type into
 * a row view: TYPE_QUIZ gets a DailyQuizViewHolder, and any other type gets a SubjectViewHolder.
 * The screen sets the two listeners, and they reach the rows when the rows bind. A quiz row learns
 * whether it starts or ends a run of quizzes from its neighbours' types.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizDataItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;

import java.util.ArrayList;

/**
 * The quiz list's rows in the order they are added: quizzes (list_item_daily_quiz) and subjects
 * (list_item_daily_quiz_subject). Adding and clearing don't notify; the screen does after.
 */
public class QuizListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each item must be a DailyQuizQuizItem when its type is TYPE_QUIZ, and a
     * DailyQuizSubjectDataItem otherwise, because binding casts it by the holder its type
     * produced.
     */
    private final ArrayList<DailyQuizDataItem> items = new ArrayList<>();
    private QuizItemCallbacks.ItemListener subjectListener;
    private DailyQuizViewHolder.DailyQuizListener quizListener;

    public void setSubjectListener(QuizItemCallbacks.ItemListener subjectListener) {
        this.subjectListener = subjectListener;
    }

    /**
     * Each row gets the quiz listener as it binds, so a listener set after rows are bound reaches
     * only rows bound later.
     */
    public void setQuizListener(DailyQuizViewHolder.DailyQuizListener quizListener) {
        this.quizListener = quizListener;
    }

    public void clearData() {
        items.clear();
    }

    public void addItem(DailyQuizDataItem item) {
        items.add(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == DailyQuizDataItem.TYPE_QUIZ) {
            return new DailyQuizViewHolder(inflater.inflate(R.layout.list_item_daily_quiz, parent, false));
        }
        return new SubjectViewHolder(inflater.inflate(R.layout.list_item_daily_quiz_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyQuizDataItem item = items.get(position);
        // Section edges come from the neighbours. For the rows quiz, quiz, subject, row 1 is last
        // in its section because row 2 is a subject, and row 0 is first because position -1 is out
        // of range.
        if (holder instanceof DailyQuizViewHolder) {
            ((DailyQuizViewHolder) holder).bind((DailyQuizQuizItem) item, quizListener,
                    !isQuiz(position + 1), !isQuiz(position - 1));
        } else {
            final DailyQuizSubjectDataItem subject = (DailyQuizSubjectDataItem) item;
            ((SubjectViewHolder) holder).name.setText(subject.subjectName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The subject listener is read on each tap, not at bind time, so with none set
                    // a tap does nothing.
                    if (subjectListener != null) {
                        subjectListener.onItemClick(subject.subjectId, subject.subjectName);
                    }
                }
            });
        }
    }

    /**
     * Positions outside the list count as not quizzes, so a quiz in the first or last row is
     * always a section edge.
     */
    private boolean isQuiz(int position) {
        return position >= 0 && position < items.size() && items.get(position).type == DailyQuizDataItem.TYPE_QUIZ;
    }

    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SubjectViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.subject_name);
        }
    }
}
