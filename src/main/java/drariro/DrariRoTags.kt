/*
 * Draws a full-width column that can be tapped, with the chapter's title above its note count,
 * both styled from MaterialTheme.
 */
package drariro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import drariro.model.StudyNote
import goal.GoalPageHeader

/**
 * One chapter of a goal's study notes: its title and how many notes it holds. A tap runs onClick.
 */
@Composable
fun DrariRoTags(studyNote: StudyNote, goalData: GoalPageHeader, onClick: () -> Unit) {
    // clickable comes before padding, so the padded margin is part of the tap area too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Falls back to title when chapterTitle is null or empty.
        Text(
            text = studyNote.chapterTitle?.takeIf { it.isNotEmpty() } ?: studyNote.title,
            style = MaterialTheme.typography.subtitle1,
            color = MaterialTheme.colors.onSurface
        )
        // Null notes count as zero and show "0 Notes"; three notes show "3 Notes".
        Text(
            text = "${studyNote.notes?.size ?: 0} Notes",
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
        )
    }
}
