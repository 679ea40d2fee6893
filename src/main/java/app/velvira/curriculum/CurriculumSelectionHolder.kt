/*
 * Shows a row with a curriculum download and an optional selection-proof download. bind first
 * hides the divider for test-tab rows. bindTitles then fills the labels and visibility, and
 * bindDownloadActions wires three click targets. The icon and the text both post a curriculum
 * CurriculumDownloadClickEvent and track analytics, and on the VelviRa page trackView also sends a
 * curriculum-proof event. The selection area posts a selection event and tracks a click plus a
 * SelectionProofEvent. createSelectionParams builds the click payload shared by all three targets.
 */
package app.velvira.curriculum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.select.R
import app.databinding3.DownloadPdfBinding
import events.CurriculumProofEvent
import events.SelectScreenClickEvent
import events.SelectionProofEvent
import app.analytics.events.BannerTextState
import app.analytics.events.CourseAttributes
import app.analytics.events.LessonUpdatedEvent
import app.ui.util.setDebouncedClickListener

class CurriculumSelectionHolder(
    private val binding: DownloadPdfBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        val layoutRes = R.layout.tbselect_download_curriculum_item

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ): CurriculumSelectionHolder {
            val binding = DataBindingUtil.inflate<DownloadPdfBinding>(inflater, layoutRes, parent, false)
            return CurriculumSelectionHolder(binding, context)
        }
    }

    /**
     * When the defaults are left in place, no curriculum-proof event is sent. The selection click
     * then passes a null event to Analytics.track, because courseNavigator is null.
     */
    fun bind(
        item: CurriculumAndSelection,
        courseId: String,
        courseName: String,
        isVelviRaPage: Boolean = false,
        courseAttributes: CourseAttributes? = null,
        courseNavigator: LessonUpdatedEvent? = null,
        isFromTestTab: Boolean = false
    ) {
        if(isFromTestTab) {
            // divider is nullable in the binding, so this is skipped when the layout lacks it. The
            // code never sets it back to visible.
            binding.divider?.visibility = View.GONE
        }
        bindTitles(item)
        bindDownloadActions(
            item,
            courseId,
            courseName,
            isVelviRaPage,
            courseAttributes,
            courseNavigator
        )
    }

    private fun bindTitles(
        item: CurriculumAndSelection
    ) {
        // isNullOrEmpty already covers the empty string, so a null or empty title falls back to
        // the default download_course_curriculum text.
        if(!item.curriculum.title.isNullOrEmpty() && item.curriculum.title != "") {
            binding.downloadTv.text = item.curriculum.title
        } else {
            binding.downloadTv.text =  context.getString(com.dornerio.tbapp.resource_module.R.string.download_course_curriculum)
        }
        // The selection area shows only when selection is non-null with a non-empty url. A missing
        // selection title falls back to the selection_proof string.
        binding.linear2?.visibility = if (!item.selection?.url.isNullOrEmpty())  View.VISIBLE else View.GONE
        binding.selectionPdfTv?.text = if(item.selection?.title.isNullOrEmpty())  context.getString(com.dornerio.tbapp.resource_module.R.string.selection_proof) else item.selection?.title
    }

    private fun bindDownloadActions(
        item: CurriculumAndSelection,
        courseId: String,
        courseName: String,
        isVelviRaPage: Boolean,
        courseAttributes: CourseAttributes?,
        courseNavigator: LessonUpdatedEvent?
    ) {
        // Debounced, so rapid repeat taps should not post duplicate download events. The order is:
        // EventBus post, then the VelviRa-page proof event, then the click analytics.
        binding.downloadIv.setDebouncedClickListener {
            de.greenrobot.event.EventBus.getDefault().post(
                CurriculumDownloadClickEvent(
                    item.curriculum,
                    courseId,
                    courseName,
                    "CurriculumDownloaded"
                )
            )
            trackView(isVelviRaPage, courseAttributes)
            com.dornerio.tbapp.analytics.Analytics.track(
                SelectScreenClickEvent(
                    createSelectionParams(
                        courseId,
                        courseName,
                        "SelectVelviRa",
                        "DownloadCurriculum"
                    )
                ), itemView.context
            )
        }

        // The text repeats the icon's handler exactly, so tapping either one gives the same
        // events.
        binding.downloadTv.setDebouncedClickListener {
            de.greenrobot.event.EventBus.getDefault().post(
                CurriculumDownloadClickEvent(
                    item.curriculum,
                    courseId,
                    courseName,
                    "CurriculumDownloaded"
                )
            )
            trackView(isVelviRaPage, courseAttributes)
            com.dornerio.tbapp.analytics.Analytics.track(
                SelectScreenClickEvent(
                    createSelectionParams(
                        courseId,
                        courseName,
                        "SelectVelviRa",
                        "DownloadCurriculum"
                    )
                ), itemView.context
            )
        }

        // This handler is a plain click listener, not debounced. When selection is null, the let
        // yields null and null is posted, but bindTitles has already hidden the area in that case.
        // The event carries an extra "selectionsPdf" argument.
        binding.linear2?.setOnClickListener{
            de.greenrobot.event.EventBus.getDefault().post(
                item.selection?.let {
                    CurriculumDownloadClickEvent(
                        it,
                        courseId,
                        courseName,
                        "SelectionDownloaded",
                        "selectionsPdf"
                    )
                }
            )

            // For courseId "c7" this tracks action "TestbookSelection" with label
            // "SelectVelviRa~c7". A SelectionProofEvent then follows, built from courseNavigator.
            com.dornerio.tbapp.analytics.Analytics.track(
                SelectScreenClickEvent(
                    createSelectionParams(
                        courseId,
                        courseName,
                        "SelectVelviRa",
                        "TestbookSelection"
                    )
                ), itemView.context
            )
            // context is a non-null constructor parameter, so this let block always runs.
            context?.let {
                com.dornerio.tbapp.analytics.Analytics.track(
                    courseNavigator?.let { SelectionProofEvent(it) },
                    it
                )
            }
        }
    }

    private fun createSelectionParams(
        courseId: String,
        courseName: String,
        screenName: String,
        actionName: String
    ): BannerTextState {
        // The action comes from actionName and screenName from the argument. Every caller passes
        // "SelectVelviRa" as the screen.
        return BannerTextState().apply {
            category = "SelectVelviRa"
            // For course "c1", label is "SelectVelviRa~c1"; every caller passes
            // "SelectVelviRa" as the screen, so eventLabel matches it.
            label = "SelectVelviRa~" + courseId
            action = actionName
            this.screenName = screenName
            eventLabel = "$screenName~$courseId"
        }
    }

    private fun trackView(
        isVelviRaPage: Boolean,
        courseAttributes: CourseAttributes?
    ) {
        // Only the VelviRa page sends this. A null courseAttributes yields a null event argument
        // to Analytics.track.
        if (isVelviRaPage) {
            context?.let {
                com.dornerio.tbapp.analytics.Analytics.track(
                    courseAttributes?.let { CurriculumProofEvent(it) },
                    it
                )
            }
        }
    }
}
