package com.dornerio.tbapp.android.dailyquiz.solution;

import android.content.Context;

/**
 * What the solutions presenter loads: the quiz, the course or lesson it was opened from, and the
 * language asked for.
 */
public class DailyQuizSolutionArgs {

    public final Context context;
    public final String quizId;
    public final String courseId;
    public String language;
    public final String lessonId;
    public final String parentId;
    public final String parentType;

    public DailyQuizSolutionArgs(Context context, String quizId, String courseId, String language,
                                 String lessonId, String parentId, String parentType) {
        this.context = context;
        this.quizId = quizId;
        this.courseId = courseId;
        this.language = language;
        this.lessonId = lessonId;
        this.parentId = parentId;
        this.parentType = parentType;
    }
}
