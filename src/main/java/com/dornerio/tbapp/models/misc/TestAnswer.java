package com.dornerio.tbapp.models.misc;

/**
 * The right answer of a test question: one option, or several for a multiple-answer question.
 */
public class TestAnswer {
    public String correctOption;
    public String[] multiCorrectOptions;

    public String getAnswer() {
        return correctOption;
    }

    /** Trims the blanks the server leaves around the options. */
    public void stripAll() {
        if (correctOption != null) {
            correctOption = correctOption.trim();
        }
        if (multiCorrectOptions != null) {
            for (int i = 0; i < multiCorrectOptions.length; i++) {
                if (multiCorrectOptions[i] != null) {
                    multiCorrectOptions[i] = multiCorrectOptions[i].trim();
                }
            }
        }
    }
}
