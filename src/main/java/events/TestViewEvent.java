package events;

import com.dornerio.tbapp.models.misc.TestSpecificExam;

import java.util.Date;

/**
 * A test was viewed: its title and id, the exams it is for, when it runs, and whether it is live
 * and free.
 */
public class TestViewEvent extends TrackedEvent {
    public final String testName;
    public final String testId;
    public final String exams;
    public final Date startDate;
    public final Date endDate;
    public final boolean isLive;
    public final boolean isFree;

    public TestViewEvent(String testName, String testId, TestSpecificExam[] specificExams,
                         Date startDate, Date endDate, boolean isLive, boolean isFree) {
        super("test_view");
        this.testName = testName;
        this.testId = testId;
        StringBuilder names = new StringBuilder();
        if (specificExams != null) {
            for (TestSpecificExam exam : specificExams) {
                if (names.length() > 0) names.append(',');
                names.append(exam.name);
            }
        }
        this.exams = names.toString();
        this.startDate = startDate;
        this.endDate = endDate;
        this.isLive = isLive;
        this.isFree = isFree;
    }
}
