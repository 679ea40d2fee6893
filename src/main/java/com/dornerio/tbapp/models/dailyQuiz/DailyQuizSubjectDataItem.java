package com.dornerio.tbapp.models.dailyQuiz;

/** A subject row of the quizzes list (the subjects follow the day's quizzes): its id and name. */
public class DailyQuizSubjectDataItem extends DailyQuizDataItem {
    public final String subjectId;
    public final String subjectName;

    public DailyQuizSubjectDataItem(String subjectId, String subjectName) {
        super(TYPE_SUBJECT, "");
        this.subjectId = subjectId;
        this.subjectName = subjectName;
    }
}
