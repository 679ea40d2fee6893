/*
 * Sends quiz screen and interaction events through Analytics, each with the context given at
 * construction. Interaction events take the current screen as their first field, then the quiz
 * title or subject name, a fixed action string and an empty final field.
 */
package app.quiz;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.models.misc.Test;

import events.ScreenViewEvent;
import events.InteractionEvent;

public class QuizAnalytics {

    private Context context;

    public QuizAnalytics(Context context) {
        this.context = context;
    }

    public void trackAllQuizzesOpened() {
        Analytics.trackScreen(new ScreenViewEvent("All Quizzes"), context);
    }

    public void trackQuizOpened(Test test) {
        // A resumable quiz is logged as resumed, any other as started.
        if (test.resumable) {
            Analytics.trackEvent(new InteractionEvent(Analytics.getCurrentScreen(), test.title, "Quiz Resumed", ""), context);
        } else {
            Analytics.trackEvent(new InteractionEvent(Analytics.getCurrentScreen(), test.title, "Quiz Started", ""), context);
        }
    }

    public void trackSubjectSelected(String name) {
        Analytics.trackEvent(new InteractionEvent(Analytics.getCurrentScreen(), name, "Quiz Subject Selected", ""), context);
    }
}
