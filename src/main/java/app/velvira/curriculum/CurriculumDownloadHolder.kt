/*
 * Shows one brochure download row in a RecyclerView. Factory.create inflates the row through data
 * binding. bind then does three things in order: it shows the row only when the curriculum has a
 * URL and sets its label, it installs a debounced click, and it calls the empty onBound hook. A
 * click posts a CurriculumDownloadClickEvent on the default EventBus, then tracks a
 * SelectScreenClickEvent whose payload comes from buildVelviRaParams.
 */
package app.velvira.curriculum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.select.R
import app.databinding3.CurriculumDownloadBinding
import events.SelectScreenClickEvent
import app.analytics.events.BannerTextState
import app.ui.util.setDebouncedClickListener

class CurriculumDownloadHolder(
    private val binding: CurriculumDownloadBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        val layoutRes = R.layout.tbselect_download_curriculum_item_new

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ): CurriculumDownloadHolder {
            // attachToParent is false because RecyclerView attaches item views itself. Passing
            // parent still lets the root's layout params be resolved.
            val binding = DataBindingUtil.inflate<CurriculumDownloadBinding>(inflater, layoutRes, parent, false)
            return CurriculumDownloadHolder(binding, context)
        }
    }

    /**
     * A null curriculum is allowed. The row is then hidden and its click does nothing.
     */
    fun bind(curriculum: Curriculum?, courseId: String, courseName: String) {
        bindBrochure(curriculum)
        bindDownloadClick(curriculum, courseId, courseName)
        onBound()
    }

    private fun bindBrochure(curriculum: Curriculum?) = binding.linear1.let {
        // The row is visible only when curriculum is non-null and its url is non-null and
        // non-empty. Otherwise it is GONE, so it takes no space in the list.
        it.visibility = if (!curriculum?.url.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.downloadTv.text =itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.download_Brochure)
    }

    private fun bindDownloadClick(
        curriculum: Curriculum?, courseId: String, courseName: String
    ) {
        // Each bind installs a listener that captures that call's curriculum, courseId and
        // courseName. The listener returns early for a null curriculum, so nothing is posted or
        // tracked. The EventBus post comes before the analytics call.
        binding.linear1.setDebouncedClickListener(action = {
            if (curriculum == null) return@setDebouncedClickListener
            de.greenrobot.event.EventBus.getDefault().post(
                CurriculumDownloadClickEvent(
                    curriculum, courseId, courseName, "CurriculumDownloaded - Top"
                )
            )
            com.dornerio.tbapp.analytics.Analytics.track(
                SelectScreenClickEvent(
                    buildVelviRaParams(
                        courseId,
                        courseName,
                        "SelectVelviRa",
                        "DownloadCurriculum"
                    )
                ), itemView.context
            )
        })
    }

    /**
     * Runs last in bind and currently has an empty body.
     */
    private fun onBound() {
    }

    private fun buildVelviRaParams(
        courseId: String, courseName: String, screenName: String, actionName: String
    ): BannerTextState {
        // The screenName argument goes into screen and actionName into the field of the same name.
        // The category is the same fixed string for every caller.
        return BannerTextState().apply {
            category = "SelectVelviRa"
            // For course "c1" this gives "SelectVelviRa~c1"; with the screen name bind
            // passes, eventLabel is the same string.
            label = "SelectVelviRa~" + courseId
            this.actionName = actionName
            screen = screenName
            eventLabel = "$screenName~$courseId"
        }
    }
}
