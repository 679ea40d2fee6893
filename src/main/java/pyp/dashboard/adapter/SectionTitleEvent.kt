package pyp.dashboard.adapter

/** A section title of the papers dashboard was tapped: its text and what it carries, for the test channel to open. */
data class SectionTitleEvent(val title: String?, val any: Any?)
