package practice;

/**
 * What the practice tab screen (android.practise.PracticeFragment) asks of the screen that loads
 * its subjects and chapters.
 */
public interface PracticeContract {

    interface PracticeDataListener {
        /** A chapter was opened from the list. */
        void onChapterOpened();

        /** How many times the subjects were asked for so far. */
        int getSectionsLoadAttempts();

        /** How many times the chapters were asked for so far. */
        int getChaptersLoadAttempts();

        /** Load the subjects and chapters again (the retry button). */
        void reload();
    }
}
