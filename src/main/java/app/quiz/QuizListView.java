/*
 * View contract for the quiz list, driven through QuizItemActions: it toggles loading, shows one
 * subject's quizzes, the daily quizzes with their subjects, or an empty state, and opens a subject
 * or a single quiz.
 */
package app.quiz;

import com.dornerio.tbapp.base_question.BaseView;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;
import com.dornerio.tbapp.models.misc.Test;

import java.util.ArrayList;
import java.util.Collection;

public interface QuizListView extends BaseView<QuizItemActions> {
    void showLoading();

    void showQuizzes(String subjectId, String subjectName, ArrayList<Test> quizzes, String qziConfigId, long quizDate);

    void hideLoading();

    void showDailyQuizzes(ArrayList<DailyQuizQuizItem> quizzes, Collection<DailyQuizSubjectDataItem> subjects);

    void showEmptyState();

    void openSubjectQuizzes(String subjectId, String subjectName);

    void openQuiz(String id, String title, Test quiz);
}
