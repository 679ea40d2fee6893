package app.network2;

/**
 * The practice screens' tracker of the signed-in student's progress, made for that student.
 */
public class PracticeProgressTracker extends BaseApi {

    private final String userId;

    public PracticeProgressTracker(String userId) {
        this.userId = userId;
    }
}
