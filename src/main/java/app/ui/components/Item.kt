package app.ui.components

import androidx.compose.runtime.Composable

/** A list section's title row (the course tabs' "Free lessons", "Course Syllabus"): a section text with its defaults. */
@Composable
fun Item(text: String) {
    SectionText(text = text)
}
