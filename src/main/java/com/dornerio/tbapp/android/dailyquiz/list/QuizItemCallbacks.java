package com.dornerio.tbapp.android.dailyquiz.list;

/**
 * Taps on the rows of the quiz list that are not quizzes.
 */
public interface QuizItemCallbacks {

    /** A subject row was tapped: its id and name. */
    interface ItemListener {
        void onItemClick(String subjectId, String subjectName);
    }
}
