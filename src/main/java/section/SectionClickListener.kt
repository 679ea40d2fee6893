package section

/**
 * Told which section of a test's analysis was tapped: its id and its place in the list.
 */
interface SectionClickListener {
    fun onSectionClick(sectionId: String, position: Int)
}
