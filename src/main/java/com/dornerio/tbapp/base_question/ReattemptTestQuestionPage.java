package com.dornerio.tbapp.base_question;

/**
 * The screen a solution page is drawn for: the page's script calls these (through the WebView's
 * "Android" interface) when the student reattempts a question, opens its solution, its time
 * details, its tips video or an image, rates the solution, bookmarks or reports the question.
 */
public interface ReattemptTestQuestionPage {
    void turnReattemptOff();

    void turnReattemptOn();

    boolean shouldMarkOption(int index);

    void reattemptCorrect();

    void reattemptIncorrect();

    void reattemptPartialCorrect();

    void calculatorClicked();

    void hideSolutionClicked();

    void viewSolutionClicked();

    void showDialogPopup(int index);

    void testingClick(int index, String value);

    void stopParentScroll();

    void showDetailedTimeIndicatorDialog();

    void setBookmark(int position, boolean saved);

    void reportQuestion(int position);

    void onDislikeSolution(String questionId);

    void onLikeSolution(String questionId);

    void onInactiveLikeDislikeSolution(String message);

    void onTipsVideoClicked(String videoId, String first, String second, String third, String fourth, String fifth);

    void onImageClicked(int position);
}
