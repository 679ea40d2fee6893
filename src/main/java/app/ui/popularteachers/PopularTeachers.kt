package app.ui.popularteachers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui2.SectionTitle

/**
 * A goal's popular teachers under a heading, one row each; a tap hands the teacher's id and
 * [source] to [onTeacherClick].
 */
@Composable
fun PopularTeachers(
    teachers: List<EducatorItem>,
    goalId: String?,
    modifier: Modifier = Modifier,
    background: Color,
    source: String,
    onTeacherClick: (educatorId: String, source: String) -> Unit
) {
    Column(modifier = modifier.background(background), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionTitle("Popular Super Teachers")
        teachers.forEach {
            PopularEducatorsRow(it, goalId ?: "", source = source, navigatorToProfile = onTeacherClick)
        }
    }
}
