package onboarding.ui.model

/** A section heading row of the exam category list. */
data class SectionTitleItem(val title: String)
