package com.dornerio.tbapp.models.misc;

/**
 * A question of a test being attempted. position is its 1-based place in its section, set when the
 * test is read; the question number is the one shown, which numbering may shift.
 */
public class TestQuestion {
    public String _id;
    public String languageShown;
    public boolean isNum;
    public boolean isBookmarked;
    public double posMarks;
    public double negMarks;
    public int position;
    /** The question in English, when the test has it. */
    public Content en;
    private int questionNumber;

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    /**
     * Writes option rows of {prompt, value} as one string, "prompt~!!~value~!!~" per row, the form
     * Questions.stringToArray reads back; null gives null.
     */
    public static String ArrayToString(String[][] options) {
        if (options == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String[] row : options) {
            builder.append(row[0]).append("~!!~").append(row[1]).append("~!!~");
        }
        return builder.toString();
    }

    /** The question has no response or was never opened. */
    public static final int ATTEMPT_STATE_UNSEEN = 0;
    /** The question was opened and left unanswered. */
    public static final int ATTEMPT_STATE_SKIPPED = 1;
    /** The question has an answer. */
    public static final int ATTEMPT_STATE_ANSWERED = 2;

    /** Where the student got with this question, from its response (null when none is recorded). */
    public int getQuestionAttemptState(TestResponse response) {
        if (response == null) return ATTEMPT_STATE_UNSEEN;
        if (response.isAnswered()) return ATTEMPT_STATE_ANSWERED;
        return response.isSeen() ? ATTEMPT_STATE_SKIPPED : ATTEMPT_STATE_UNSEEN;
    }

    /** Trims the blanks the server leaves around the question's strings. */
    public void stripAll() {
        if (_id != null) {
            _id = _id.trim();
        }
        if (languageShown != null) {
            languageShown = languageShown.trim();
        }
    }

    /** A question's text in one language, as the question renderer reads it. */
    public static class Content extends com.dornerio.tbapp.models.pelvaZo.QuestionContent {
    }
}
