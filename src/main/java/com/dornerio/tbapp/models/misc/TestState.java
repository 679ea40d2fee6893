package com.dornerio.tbapp.models.misc;

/**
 * Where the student stands in a test: the time left, whether it is already attempted, and the
 * question reached, written as Test.encodeCurrentQuestion writes it ("s~1~q~3").
 */
public class TestState {
    public int remainingTimeInSec;
    public boolean attempted;
    public String currentQuestion;

    public boolean isAttempted() {
        return attempted;
    }

    /** The 1-based number of the question reached; 1 when none is recorded. */
    public int getQuestionPosition() {
        if (currentQuestion != null) {
            String[] parts = currentQuestion.split("~");
            if (parts.length == 4) {
                try {
                    return Integer.parseInt(parts[3]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 1;
    }
}
