package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The student's answer to one test question: the option marked (or the several marked), whether it
 * is bookmarked, the seconds spent on it, the language it was read in and each visit to it.
 */
public class TestResponse {
    public boolean isBookmarked;
    public String markedOption;
    public String[] multiMarkedOptions;
    public int time;
    public String lang;
    public ArrayList<Visit> visits = new ArrayList<>();
    /** The visit that opened the question first; callers add it to visits themselves. */
    public transient Visit visit;

    public TestResponse(boolean isBookmarked, String markedOption, int time, Visit visit, String[] multiMarkedOptions) {
        this.isBookmarked = isBookmarked;
        this.markedOption = markedOption;
        this.time = time;
        this.visit = visit;
        this.multiMarkedOptions = multiMarkedOptions;
    }

    public boolean isAnswered() {
        return !TextUtils.isEmpty(markedOption) || (multiMarkedOptions != null && multiMarkedOptions.length > 0);
    }

    /** A question opened at least once. */
    public boolean isSeen() {
        return visits != null && !visits.isEmpty();
    }

    /**
     * The answer checked against the correct one: a multiple-answer question is partial when every
     * option marked is correct but some correct one is left; a numerical answer is compared as a
     * number. Without an answer it is skipped once seen, else unseen.
     */
    public Questions.QuestionState getState(String correctOption, boolean isNum, String[] multiCorrectOptions) {
        if (!isAnswered()) {
            return isSeen() ? Questions.QuestionState.SKIPPED : Questions.QuestionState.UNSEEN;
        }
        if (multiCorrectOptions != null && multiCorrectOptions.length > 0) {
            java.util.List<String> correct = java.util.Arrays.asList(multiCorrectOptions);
            String[] marked = multiMarkedOptions != null ? multiMarkedOptions : new String[]{markedOption};
            for (String option : marked) {
                if (!correct.contains(option)) {
                    return Questions.QuestionState.WRONG;
                }
            }
            return marked.length == correct.size() ? Questions.QuestionState.CORRECT : Questions.QuestionState.PARTIAL;
        }
        if (isNum && markedOption != null && correctOption != null) {
            try {
                return Double.parseDouble(markedOption.trim()) == Double.parseDouble(correctOption.trim())
                        ? Questions.QuestionState.CORRECT : Questions.QuestionState.WRONG;
            } catch (NumberFormatException ignored) {
                // compared as text below
            }
        }
        return markedOption != null && markedOption.trim().equals(correctOption == null ? null : correctOption.trim())
                ? Questions.QuestionState.CORRECT : Questions.QuestionState.WRONG;
    }

    /**
     * One stay on a question: when it began and ended, its seconds, the question gone to next and
     * the answers marked meanwhile.
     */
    public static class Visit {
        public long startTime;
        public long endTime;
        public int time;
        public String nextqid;
        public ArrayList<String> answeredLog = new ArrayList<>();

        public void start() {
            startTime = System.currentTimeMillis();
        }

        public void end() {
            endTime = System.currentTimeMillis();
            time = (int) ((endTime - startTime) / 1000);
        }

        public void addAnsweredLog(String markedOption, String[] multiMarkedOptions) {
            answeredLog.add(multiMarkedOptions != null ? TextUtils.join(",", multiMarkedOptions) : markedOption);
        }
    }
}
