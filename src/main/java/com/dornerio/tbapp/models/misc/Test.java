package com.dornerio.tbapp.models.misc;

import com.dornerio.tbapp.libs.DateUtils3;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * A test or quiz as the course and quiz lists give it. categoryObject is not sent: it is the quiz
 * list's category that the quiz's category id names, attached once the list is read.
 */
public class Test implements Serializable {
    /** Item types of a product bundle: a test, or another product inside it. */
    public static final String TYPE_TEST = "test";
    public static final String TYPE_PRODUCT = "product";

    public String id;
    public String title;
    public String category;
    public String servesOn;
    public String startTime;
    public String endTime;
    public boolean isFree;
    public boolean isLive;
    public boolean isSaved;
    public boolean resumable;
    public Target[] target;
    public TestSpecificExam[] specificExams;
    public Tests.Category categoryObject;
    public String type;
    public String availFrom;
    public Info info;
    public Pattern pattern;

    /** When a bundle's test starts. */
    public static class Info implements Serializable {
        public String startTime;
    }

    /** A test's pattern: its duration in minutes, its marks and its number of questions. */
    public static class Pattern implements Serializable {
        public int time;
        public int marks;
        public int questions;
    }

    /** The student's attempt of the test, when the list of attempted tests sends it. */
    public MyTests.TestDetails attemptedTestDetails;

    public MyTests.TestDetails getAttemptedTestDetails() {
        return attemptedTestDetails;
    }

    public int getTotalMarks() {
        return pattern == null ? 0 : pattern.marks;
    }

    public int getTotalQuestions() {
        return pattern == null ? 0 : pattern.questions;
    }

    public boolean isLiveTest() {
        return isLive;
    }

    public Date getStartDate() {
        return DateUtils3.parseDate(startTime);
    }

    public Date getEndDate() {
        return DateUtils3.parseDate(endTime);
    }

    /** Whether the test's end time has passed; a test without one never expires. */
    public boolean isExpired() {
        Date end = getEndDate();
        return end != null && end.before(new Date());
    }

    /**
     * The position of a question as the test endpoints take it, 1-based: section 1, question 3
     * gives "s~1~q~3".
     */
    public static String encodeCurrentQuestion(int section, int question) {
        return String.format(Locale.ENGLISH, "s~%d~q~%d", section, question);
    }
}
