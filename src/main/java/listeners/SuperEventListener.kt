package listeners

/**
 * The dashboard cards' links to the other tabs of the purchased goal's screen.
 */
interface SuperEventListener {
    fun onGoToCoursesClicked()
    fun onGoToPracticeClicked()
}
