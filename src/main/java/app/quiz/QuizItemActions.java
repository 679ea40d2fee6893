/*
 * Actions the quiz list can trigger, choosing a subject by name or a single quiz, on top of
 * BaseViewModel.
 */
package app.quiz;

import com.dornerio.tbapp.base_question.BaseViewModel;
import com.dornerio.tbapp.models.misc.Test;

public interface QuizItemActions extends BaseViewModel {
    void onSubjectSelected(String subName);
    void onQuizSelected(Test quiz);
}
