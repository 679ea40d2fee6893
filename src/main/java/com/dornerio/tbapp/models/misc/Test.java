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

    public boolean isLiveTest() {
        return isLive;
    }

    public Date getStartDate() {
        return DateUtils3.parseDate(startTime);
    }

    public Date getEndDate() {
        return DateUtils3.parseDate(endTime);
    }

    /**
     * The position of a question as the test endpoints take it, 1-based: section 1, question 3
     * gives "s~1~q~3".
     */
    public static String encodeCurrentQuestion(int section, int question) {
        return String.format(Locale.ENGLISH, "s~%d~q~%d", section, question);
    }
}
