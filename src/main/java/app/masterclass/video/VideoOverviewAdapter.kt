/*
 * Feeds a video lesson screen's list of mixed row models into one RecyclerView. Each model class
 * maps to a numeric view type, each type creates its matching holder, and each holder is bound
 * with a cast item and the callbacks it needs. Every user action handled here is forwarded to the
 * shared CourseVideoViewModel; the save action also flips the saved flag on the actions row in
 * place and rebinds that row. getItemViewType and onCreateViewHolder must agree on the same
 * numbers, and onBindViewHolder relies on that pairing for its casts. The ids given to the
 * constructor fill every save request.
 */
package app.masterclass.video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coursevideo.CourseVideoViewModel
import course.detail.ClassRatingViewHolder
import course.detail.DescriptionViewHolder
import course.detail.InstructorViewHolder
import app.ui.util.ToastUtils
import app.masterclass.seriesdetails.DownloadNotesViewHolder
import app.masterclass.seriesdetails.LessonViewHolder
import app.masterclass.seriesdetails.PreviousLessonTitleViewHolder
import app.masterclass.seriesdetails.SeriesDetailsWithScheduleViewHolder
import app.masterclass.seriesdetails.VideoActionsViewHolder
import app.masterclass.seriesdetails.VideoTopBarViewHolder
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.courseVideo.rating.DownloadNotesItem
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoActionsModel
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTitleHolderModel
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTopBarItem
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import com.dornerio.tbapp.resource_module.R
import listeners.ClickCallback
import app.masterclass.listeners.LessonActionsListener
import app.masterclass.listeners.VideoActionsListener
import app.masterclass.models.MasterclassVideoLessonSeriesDetailModel

class VideoOverviewAdapter(
    val context: Context,
    val moduleId: String,
    private val productId: String,
    val lessonId: String,
    val parentId: String,
    val parentType: String,
    private val fm: FragmentManager,
    val viewModel: CourseVideoViewModel,
    private val viewLifecycleOwner: LifecycleOwner
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {
    companion object

    /**
     * One listener instance serves every actions row, since its work depends only on the
     * constructor ids and on currentList at click time.
     */
    private val actionsListener = object : VideoActionsListener {
        override fun onReportIssue() {
            viewModel.reportIssue()
        }

        // isSaved is the state before the click, so true unsaves. The actions row's model is
        // changed in place rather than resubmitted, so notifyItemChanged rebinds it. For example,
        // with the actions row at index 2 and isSaved false, the item is saved, its flag is set
        // true, a toast is shown and row 2 is rebound. With no actions row the index is -1 and
        // nothing is rebound, but the request and the toast still happen.
        override fun onSaveClicked(isSaved: Boolean) {
            val body = SaveVideoEntityRequest()
            body.videoId = moduleId
            body.lid = lessonId
            body.pid = parentId
            body.pType = parentType

            val actionsIndex = currentList.indexOfFirst { it is MasterclassVideoActionsModel }
            val actionsModel = if (actionsIndex != -1) currentList.getOrNull(actionsIndex)
                    as? MasterclassVideoActionsModel else null
            if (isSaved) {
                viewModel.unSaveVideoItem(body)
                actionsModel?.saved = false
                ToastUtils.showToast(context, context.getString(R.string.you_removed_saved_item))
            } else {
                viewModel.saveVideoItem(body)
                actionsModel?.saved = true
                ToastUtils.showToast(context, context.getString(R.string.item_saved_success_text))
            }
            actionsModel?.let { notifyItemChanged(actionsIndex) }
        }

        override fun onRateClicked(rating: Int) {
            viewModel.rateClass(rating)
        }

        override fun onResourcesRequested(resourcesList: List<List<ResourceUrl>>) {
            viewModel.populateResourceItems(resourcesList)
        }

        override fun onEventTriggerRequired(category: String) {
            viewModel.postCategory(category)
        }
    }

    /**
     * The clicked id is ignored; any top bar click retries through the view model.
     */
    private fun newTopBarCallback() = object : ClickCallback {
        override fun onClick(itemID: String) {
            viewModel.retry()
        }
    }

    private fun newResourcesCallback() = object : DownloadNotesViewHolder.ResourceClickListener {
        override fun onResourcesClicked(resourcesList: List<List<ResourceUrl>>) {
            viewModel.populateResourceItems(resourcesList)
        }
    }

    /**
     * Unlike the other callbacks, this one passes the clicked id on, asking the view model to join
     * that series.
     */
    private fun newSeriesDetailCallback() = object : ClickCallback {
        override fun onClick(itemID: String) {
            viewModel.joinMasterclassSeries(true, itemID)
        }
    }

    /**
     * Given to ClassRatingViewHolder; any click reports an issue and ignores the id.
     */
    private fun newTitleCallback() = object : ClickCallback {
        override fun onClick(itemID: String) {
            viewModel.reportIssue()
        }
    }

    /**
     * Overriding makes the protected ListAdapter.getItem public, with the same result.
     */
    override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * The numbers must match the cases in onCreateViewHolder; for example, a DownloadNotesItem
     * gives 5, which creates a DownloadNotesViewHolder. Any other class gives 0 and an
     * EmptyItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is AddRatingItem -> 4
            is AddDescriptionItem -> 3
            is Instructor -> 2
            is MasterclassVideoTopBarItem -> 1
            is MasterclassVideoActionsModel -> 6
            is MasterclassVideoLessonSeriesDetailModel -> 7
            is MasterclassVideoTitleHolderModel -> 8
            is DownloadNotesItem -> 5
            is MasterclassUILessonItem -> 9
            else -> 0
        }
    }

    /**
     * Each branch casts the item to the class that produced the holder's view type, so changing
     * one mapping without the other throws ClassCastException. Callbacks are built fresh on every
     * bind. The lesson row gets the view model only when it implements LessonActionsListener and
     * null otherwise. EmptyItemViewHolder has no branch, so it is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is VideoTopBarViewHolder -> holder.bind(item as MasterclassVideoTopBarItem, newTopBarCallback())
            is InstructorViewHolder -> holder.bind(item as Instructor)
            is ClassRatingViewHolder -> holder.bind(item as AddRatingItem, viewModel,
                viewLifecycleOwner, newTitleCallback())
            is DescriptionViewHolder -> holder.bind(item as AddDescriptionItem)
            is VideoActionsViewHolder -> holder.bind(item as MasterclassVideoActionsModel, actionsListener)
            is SeriesDetailsWithScheduleViewHolder -> holder.bind(item as MasterclassVideoLessonSeriesDetailModel, newSeriesDetailCallback())
            is PreviousLessonTitleViewHolder -> holder.bind(item as MasterclassVideoTitleHolderModel)
            is DownloadNotesViewHolder -> holder.bind(item as DownloadNotesItem, newResourcesCallback())
            is LessonViewHolder -> holder.bind(item as MasterclassUILessonItem, viewModel as? LessonActionsListener)
        }
    }

    /**
     * Each rating holder gets its own new CourseVideoRepo along with the fragment manager.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            1 -> VideoTopBarViewHolder.create(inflater, viewGroup)
            2 -> InstructorViewHolder.create(inflater, viewGroup)
            3 -> DescriptionViewHolder.create(inflater, viewGroup)
            4 -> ClassRatingViewHolder.create(
                inflater, viewGroup, CourseVideoRepo(),
                fm
            )
            5 -> DownloadNotesViewHolder.create(inflater, viewGroup)
            6 -> VideoActionsViewHolder.create(inflater, viewGroup)
            7 -> SeriesDetailsWithScheduleViewHolder.create(inflater, viewGroup)
            8 -> PreviousLessonTitleViewHolder.create(inflater, viewGroup)
            9 -> LessonViewHolder.create(viewGroup)
            else -> EmptyItemViewHolder.create(viewGroup)
        }
    }
}
