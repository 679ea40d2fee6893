package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Text styles and colours of the question pages' test, quiz and pagination rows.

/** "Start Test" / "Start Quiz" links. */
val actionTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)

/** A test card's counts (attempts, questions, minutes) and syllabus popup. */
val detailTextStyle = TextStyle(fontSize = 12.sp)

/** Small labels: the exam tag, "Syllabus", the languages. */
val smallLabelStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)

/** A test card's title. */
val testTitleStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)

/** The exam tag's text on a test card. */
val tagTitleColor: Color = swatch17

/** The light strip under a test card (syllabus, languages). */
val sectionBackgroundLight: Color = swatch10

/** Dividers in the dark theme. */
val dividerColorDark: Color = swatch21

/** The pagination bar's shadow in the light theme. */
val LightShadowColor: Color = swatch19

/** The "Next" button once the last page is reached. */
val PaginationButtonColor: Color = swatch12
