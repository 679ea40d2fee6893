package com.dornerio.tbapp.models.misc;

/**
 * The states of a multiple-answer (mamcq) question's response, shared by tests, quizzes and
 * practice.
 */
public class TestQuizPracticeUtils {
    public static final int MAMCQ_STATE_UNATTEMPTED = 0;
    public static final int MAMCQ_STATE_ALLCORRECT = 1;
    public static final int MAMCQ_STATE_PARTIALCORRECT = 2;
    public static final int MAMCQ_STATE_INCORRECT = 3;
}
