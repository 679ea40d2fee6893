package events;

import com.dornerio.tbapp.models.misc.Test;

/**
 * A quiz was started: which one, on which screen and through which action. eventName replaces the
 * usual "quiz_started" when given (masterclass quizzes). Its fields are its attributes.
 */
public class QuizStartEvent extends TrackedEvent {
    public final String quizId;
    public final String quizName;
    public final String servesOn;
    public final String screen;
    public final String action;
    public final String sourceTag;

    public QuizStartEvent(Test test, String servesOn, String screen, String action, String eventName, String sourceTag) {
        super(eventName != null ? eventName : "quiz_started");
        this.quizId = test.id;
        this.quizName = test.title;
        this.servesOn = servesOn;
        this.screen = screen;
        this.action = action;
        this.sourceTag = sourceTag;
    }
}
