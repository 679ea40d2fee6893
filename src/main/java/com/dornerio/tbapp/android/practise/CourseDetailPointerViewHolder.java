/*
 * A Filter over an ordered list of question ids and an id-to-question map, both held by reference
 * from the caller. performFiltering walks the ids in order and keeps the position of each question
 * whose state matches. publishResults then hands those positions to the listener, which Filter
 * calls on the UI thread.
 */
package com.dornerio.tbapp.android.practise;

import android.widget.Filter;

import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The practice question list's filter: the constraint names a question state (CORRECT, WRONG,
 * SKIPPED, ...); the questions in that state stay visible. An empty constraint shows them all;
 * questions not loaded yet show only then.
 */
class CourseDetailPointerViewHolder extends Filter {

    interface QuestionFilterListener {
        void setVisibleIndices(ArrayList<Integer> indices);
    }

    private final ArrayList<String> questionIds;
    private final HashMap<String, Questions.Question> questionsById;
    private final QuestionFilterListener listener;

    CourseDetailPointerViewHolder(ArrayList<String> questionIds, HashMap<String, Questions.Question> questionsById,
                                  QuestionFilterListener listener) {
        this.questionIds = questionIds;
        this.questionsById = questionsById;
        this.listener = listener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<Integer> indices = new ArrayList<>();
        // The constraint is trimmed and compared ignoring case, so " wrong " matches the WRONG
        // state.
        String state = constraint == null ? "" : constraint.toString().trim();
        // Null ids give an empty result.
        int count = questionIds == null ? 0 : questionIds.size();
        for (int i = 0; i < count; i++) {
            Questions.Question question = questionsById.get(questionIds.get(i));
            // A question missing from the map passes only when the constraint is empty. For
            // example, with ids [a, b] where only a is loaded and in WRONG, "WRONG" gives [0] and
            // "" gives [0, 1].
            if (state.isEmpty() || (question != null && question.getQuestionState().name().equalsIgnoreCase(state))) {
                indices.add(i);
            }
        }
        FilterResults results = new FilterResults();
        results.values = indices;
        results.count = indices.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The positions index questionIds, not the map.
        listener.setVisibleIndices((ArrayList<Integer>) results.values);
    }
}
