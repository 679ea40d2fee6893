package app.network2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The practice screens' tracker of the signed-in student's progress, made for that student.
 */
public class PracticeProgressTracker extends BaseApi {

    private final String userId;

    public PracticeProgressTracker(String userId) {
        this.userId = userId;
    }

    /** Reports the question with the student's message, in the given language. */
    public void submitReport(Context context, String qid, String message, String lang) {
        new ReportQuestionApi().reportQuestion(context, qid, lang, new ArrayList<>(Collections.singletonList("other")),
                message, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }
                }, "", "practice");
    }
}
