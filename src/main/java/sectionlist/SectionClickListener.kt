package sectionlist

/**
 * Told which section the leaderboard's section selector now shows: its id and its place in the
 * selector.
 */
interface SectionClickListener {
    fun onSectionChanged(sectionId: String, sectionPosition: Int)
}
