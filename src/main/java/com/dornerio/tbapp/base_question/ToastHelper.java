package com.dornerio.tbapp.base_question;

import android.text.TextUtils;

import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils;
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer;
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question;

import java.util.List;

/** Checks a student's answer to a solved question. */
public class ToastHelper {

    /**
     * A numerical answer is correct inside the answer's range (both ends included), or, with no
     * range, when it equals the correct option as a number. Text that is not a number is wrong.
     */
    public static boolean isNumericAnswerCorrect(String markedOption, Answer response, Question question) {
        try {
            double value = Double.parseDouble(markedOption.trim());
            Questions.NumericalRange range = response.getNumericalRangeModel();
            if (range != null && !TextUtils.isEmpty(range.start) && !TextUtils.isEmpty(range.end)) {
                return value >= Double.parseDouble(range.start) && value <= Double.parseDouble(range.end);
            }
            return response.getCorrectOption() != null && value == Double.parseDouble(response.getCorrectOption().trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Unattempted when nothing is marked, incorrect when any marked option is not a correct one,
     * all correct when every correct option is marked, otherwise partly correct.
     */
    public static int getMultiAnswerState(List<String> marked, List<String> correct) {
        if (marked == null || marked.isEmpty()) {
            return TestQuizPracticeUtils.MAMCQ_STATE_UNATTEMPTED;
        }
        if (correct == null || !correct.containsAll(marked)) {
            return TestQuizPracticeUtils.MAMCQ_STATE_INCORRECT;
        }
        return marked.containsAll(correct) ? TestQuizPracticeUtils.MAMCQ_STATE_ALLCORRECT
                : TestQuizPracticeUtils.MAMCQ_STATE_PARTIALCORRECT;
    }
}
