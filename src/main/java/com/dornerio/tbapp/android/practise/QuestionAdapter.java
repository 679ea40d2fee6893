/*
 * Shows practice questions as rows that are either a shimmer placeholder or a loaded question,
 * depending on whether questionsById holds that question with en or hn content. Rows map to
 * questions through visibleIndices, which holds positions in questionIds: setQuestionIds resets it
 * to every index, and the filter from getFilter replaces it through setVisibleIndices. A
 * placeholder posts an EventGetQuestion for its question each time it binds. setQuestionsById does
 * not notify, so loaded questions replace placeholders only on a later bind.
 */
package com.dornerio.tbapp.android.practise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import app.practice.ShimmerViewHolder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.events.EventGetQuestion;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;
import java.util.HashMap;

class QuestionAdapter extends RecyclerView.Adapter implements Filterable, CourseDetailPointerViewHolder.QuestionFilterListener {

    /**
     * One questionIds position per visible row; a filter keeping the 2nd and 5th questions gives
     * [1, 4].
     */
    protected ArrayList<Integer> visibleIndices;
    protected ArrayList<String> questionIds;
    protected HashMap<String, Questions.Question> questionsById;
    private boolean preferEnglish;

    public QuestionAdapter() {
        this.questionsById = new HashMap<>();
        preferEnglish = true;
    }

    private String questionIdAt(int index) {
        // Null when nothing is visible; looking up a null key in the HashMap then yields a
        // placeholder row unless null is mapped.
        return visibleIndices == null || visibleIndices.size() == 0 ? null : questionIds.get(visibleIndices.get(index));
    }

    private boolean hasTranslation(Questions.Question question) {
        return question.en != null || question.hn != null;
    }

    /**
     * Counts every question, unlike getItemCount, which counts only the visible ones.
     */
    public int getQuestionCount() {
        return questionIds == null ? 0 : questionIds.size();
    }

    public ArrayList<String> getQuestionIds() {
        return questionIds;
    }

    public void setPreferEnglish(boolean preferEnglishParam) {
        preferEnglish = preferEnglishParam;
    }

    @Override
    public Filter getFilter() {
        return new CourseDetailPointerViewHolder(this.questionIds, this.questionsById, this);
    }

    @Override
    public int getItemCount() {
        return visibleIndices == null ? 0 : visibleIndices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for a placeholder when the question is absent or has neither en nor hn, 1 for a loaded
        // question.
        return questionsById.get(questionIdAt(position)) == null || !hasTranslation(questionsById.get(questionIdAt(position))) ? 0 : 1;
    }

    public void setQuestionsById(HashMap<String, Questions.Question> questionsById) {
        this.questionsById = questionsById;
    }

    public void setQuestionIds(ArrayList<String> questionIds) {
        this.questionIds = questionIds;
        visibleIndices = new ArrayList<>();
        // Resets any filter: three ids give visibleIndices [0, 1, 2].
        for (int i=0; i<questionIds.size(); i++) {
            visibleIndices.add(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ShimmerViewHolder shimmerQuestionHolder = (ShimmerViewHolder) holder;
                shimmerQuestionHolder.startLoading();
                // Requests the question by its index in questionIds, which differs from the adapter
                // position once a filter is active. The request is posted again each time a
                // placeholder binds.
                EventBus.getDefault().post(new EventGetQuestion(visibleIndices.get(position), LoadingInterface.DUMMY));
                break;
            case 1:
                ((QuestionViewHolder) holder).bind(questionsById.get(questionIdAt(position)), visibleIndices.get(position), preferEnglish);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder result = null;
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.list_item_practice_empty_shimmer, parent, false);
                result = new ShimmerViewHolder((ShimmerFrameLayout) view) {
                };
                break;
            case 1:
                view = inflater.inflate(R.layout.list_item_practice_question, parent, false);
                result = new QuestionViewHolder(view);
                break;
        }
        return result;
    }

    @Override
    public void setVisibleIndices(ArrayList<Integer> indices) {
        visibleIndices = indices;
        notifyDataSetChanged();
    }

}
