/*
 * Shows study planner data in a RecyclerView row by drawing Compose content into the composeView
 * of the row's ComposeBinding. create inflates the layout and wraps it in a holder, and
 * bindStudyPlanner then sets the composition and sends curriculum item posts to the shared view
 * model.
 */
package app.zaltetia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import ui.binding.ComposeBinding
import studyplanner.StudyPlannerContent
import app.compose.ThemedContent
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel

class StudyPlannerViewHolder(
    private val binding: ComposeBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call replaces the composeView's content, so a recycled holder shows only the latest
     * data. The view model is captured by the lambda rather than stored on the holder.
     */
    fun bindStudyPlanner(
        studyPlannerData: StudyPlannerComponentData,
        screen: String,
        viewModel: ObreDexLandingSharedViewModel
    ) {
        binding.composeView.setContent {
            ThemedContent {
                StudyPlannerContent(
                    data = studyPlannerData,
                    screen = screen,
                    onPostCurriculumItem = {
                        viewModel.postCurriculumItem(it)
                    }
                )
            }
        }
    }

    companion object {
        val layoutRes = R.layout.layout_study_planner

        fun create(inflater: LayoutInflater, parent: ViewGroup): StudyPlannerViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding: ComposeBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return StudyPlannerViewHolder(binding)
        }
    }
}
