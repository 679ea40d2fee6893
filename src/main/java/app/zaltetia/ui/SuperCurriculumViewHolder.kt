package app.zaltetia.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

/**
 * The curriculum download card of a goal's pages (layout_super_landing_curriculum): the download
 * text for its kind (1 curriculum, 2 brochure, 3 study plan), and a tap that hands the item to the
 * landing view model.
 */
class SuperCurriculumViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.curriculum_title_tv)

    fun bind(item: SuperCurriculumItem, listener: ObreDexLandingSharedViewModel) {
        titleTv.setText(
            when (item.type) {
                2 -> R.string.download_Brochure
                3 -> R.string.download_study_plan
                else -> R.string.download_course_curriculum
            }
        )
        itemView.setOnClickListener { listener.postCurriculumItem(item) }
    }

    companion object factory {
        val layoutRes: Int = R.layout.layout_super_landing_curriculum

        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperCurriculumViewHolder =
            SuperCurriculumViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
