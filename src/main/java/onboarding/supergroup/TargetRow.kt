package onboarding.supergroup

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.onboarding2.OnboardingSharedViewModel
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.onboarding.R
import models.ExamAddedEvent
import models.ExamRemovedEvent

/**
 * An exam row of the onboarding lists (layout onboarding_target_rv_item): the exam's logo, title,
 * its groups when asked for, and a tick for the student's pick. Ticking tells the shared view
 * model that the exam was added or removed.
 */
internal class TargetRow(private val itemView: View) {

    private val logo: ImageView = itemView.findViewById(R.id.target_logo_iv)
    private val title: TextView = itemView.findViewById(R.id.target_title_tv)
    private val tags: TextView = itemView.findViewById(R.id.target_tags_tv)
    private val tick: CheckBox = itemView.findViewById(R.id.target_cb)

    fun show(target: Target, showTags: Boolean) {
        val properties = target.properties
        title.text = properties?.title
        Glide.with(itemView.context).load(properties?.logo).into(logo)
        val groups = properties?.superGroupInfo.orEmpty().joinToString { it.title }
        tags.text = groups
        tags.visibility = if (showTags && groups.isNotEmpty()) View.VISIBLE else View.GONE
        tick.isChecked = target.isSelected
    }

    fun toggle(target: Target, viewModel: OnboardingSharedViewModel, position: Int) {
        val properties = target.properties
        target.isSelected = !target.isSelected
        tick.isChecked = target.isSelected
        if (target.isSelected) {
            viewModel.onExamAdded(
                ExamAddedEvent(target.id, properties?.title, null, properties?.superGroupInfo, properties?.logo, null, position)
            )
        } else {
            viewModel.onExamRemoved(
                ExamRemovedEvent(target.id, properties?.title, null, properties?.superGroupInfo, properties?.logo, position)
            )
        }
    }
}
