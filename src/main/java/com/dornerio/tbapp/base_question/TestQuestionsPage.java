package com.dornerio.tbapp.base_question;

/**
 * The screen a question page is drawn for: the page tells it when the student marks an answer
 * (the question's index, the option marked, or the options of a multiple-answer question).
 */
public interface TestQuestionsPage {
    void onAnswered(int choice, String questionName, String[] options);
}
