package studyplanner

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData

/**
 * The study planner section under the name the goal page's row (app.zaltetia.ui.StudyPlannerViewHolder)
 * calls: the landing's StudyPlannerContent, with a tapped curriculum item handed to onPostCurriculumItem.
 */
@Composable
fun StudyPlannerContent(
    data: StudyPlannerComponentData,
    screen: String,
    onPostCurriculumItem: (SuperCurriculumItem) -> Unit,
) {
    app.landing.cgentry.StudyPlannerContent(data = data, screen = screen, onClick = onPostCurriculumItem)
}
