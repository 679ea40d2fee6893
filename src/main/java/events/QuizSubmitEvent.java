package events;

import com.dornerio.tbapp.models.misc.Test;

/**
 * A quiz was submitted (or ended when its time ran out: completed false): which one, for which
 * target, on which screen and through which action. eventName replaces the usual
 * "quiz_submitted" when given (masterclass quizzes). Its fields are its attributes.
 */
public class QuizSubmitEvent extends TrackedEvent {
    public final String quizId;
    public final String quizName;
    public final String targetId;
    public final String screen;
    public final String action;
    public final String servesOn;
    public final boolean completed;

    public QuizSubmitEvent(Test test, String targetId, String screen, String action, String servesOn, boolean completed, String eventName) {
        super(eventName != null ? eventName : "quiz_submitted");
        this.quizId = test.id;
        this.quizName = test.title;
        this.targetId = targetId;
        this.screen = screen;
        this.action = action;
        this.servesOn = servesOn;
        this.completed = completed;
    }
}
