package app.submission.ui

/** A tab of the assignment screen, by its title. */
data class AssignmentTab(val title: String)
