/*
 * Renders a mixed list of lesson-dashboard rows in a RecyclerView, where each item is a plain Any
 * and its runtime class picks the row. getItemViewType turns an item into a layout resource ID,
 * and onCreateViewHolder maps that same ID back to a holder factory. onBindViewHolder then casts
 * the item to the class that matched, so the three when blocks must stay in step. Constructor
 * flags and the shared view models are passed on to the holders that take them. Series enrolment,
 * series expansion and the overlay flag are changed in place, followed by explicit notify calls,
 * because no new list is submitted for them.
 */
package app.dashboard

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.NotesItemViewHolder
import app.basecourse.ui.PracticeModuleViewHolder
import app.basecourse.ui.VideoDownloadViewModel
import app.lesson.coding.CodingItemViewHolder
import app.lesson.coding.PracticeAttemptedViewHolder
import app.lesson.coding.TestAttemptedViewHolder
import app.lesson.coding.TestViewHolder
import app.lesson.coding.VideoLessonViewHolder
import unnamed.QuizAttemptedViewHolder
import unnamed.QuizViewHolder
import app.lessons.LessonCompletedViewHolder
import app.lessons.LessonRatingViewHolder
import app.lessons.LessonViewModel
import listeners.ClickCallback
import app.masterclass.seriesdetails.SeriesDetailsViewHolder
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType

class DashboardAdapter(
    private val context: Context,
    val viewModel: LessonViewModel,
    private val fragmentManager: FragmentManager,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val enableActions:Boolean = false,
    private val isCompact:Boolean = true,
    private val subjectName: String? = null,
    private val sectionName: String? = null,
    private val batchId: String? = null,
    private val language: String? = null,
    private val showProgress: Boolean = false,
    private val isGoalSelected: Boolean = false,
    private val goalId: String? = null,
    private val goalTitle: String? = null,
    private val lessonTitle: String? = null,
    private val isFutureMasterclass: Boolean = false,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DashboardDiffCallback()) {

    /**
     * Read by onBindViewHolder for every non-series row and changed only through
     * setOverlayVisible, so holders pick it up only when they are rebound.
     */
    private var showOverlay: Boolean = false

    private fun notifySeriesItemChanged() {
        val index = currentList.indexOfFirst { it is MasterclassUISeriesDetailsModel }
        if (index != -1) notifyItemChanged(index)
    }

    /**
     * Builds the series row's action callback. It first sets isExpanded to null, which the expand
     * toggle treats as collapsed because only true counts as expanded. It then passes the series
     * name to the view model, falling back to an empty string when the name is null, together with
     * the clicked item ID and false.
     */
    private fun createSeriesClickListener(model: MasterclassUISeriesDetailsModel) =
        object : ClickCallback {
            override fun onClick(itemID: String) {
                model.isExpanded = null
                val seriesName = model.seriesName ?: ""
                viewModel.joinMasterclassUnjoin(
                    seriesName,
                    itemID,
                    false
                )
            }
        }

    /**
     * Updates the enrolment flag on the first series model in the current list by mutating that
     * model in place. It returns early when there is no series row or when the flag already
     * matches, so repeated calls with the same value cause no rebind. The notifyItemChanged call
     * is needed because the list is not resubmitted, so DiffUtil never sees the change.
     */
    fun setSeriesEnrolled(enrolled: Boolean) {
        val idx = currentList.indexOfFirst { it is MasterclassUISeriesDetailsModel }
        if (idx == -1) return

        val model = currentList.getOrNull(idx) as? MasterclassUISeriesDetailsModel
        if (model?.isSeriesEnrolledByUser == enrolled) return

        model?.isSeriesEnrolledByUser = enrolled
        notifyItemChanged(idx)
    }

    /**
     * Every row is notified here, so the rows on screen take the new flag at once.
     */
    fun setOverlayVisible(visible: Boolean) {
        showOverlay = visible
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Widens ListAdapter's protected getItem to public so code holding the adapter can read an
     * item by position; it adds no behaviour of its own.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The returned value is a layout resource ID used as the view type key. Practice, quiz and
     * test items split on isAttempted; for example, a QuizItemViewType with isAttempted true
     * returns QuizAttemptedViewHolder.layoutId and later gets an attempted-quiz holder. Each key
     * must be unique, because onCreateViewHolder takes the first branch whose ID equals viewType.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return when (val module = getItem(position)) {
            is MasterclassUISeriesDetailsModel -> {
                SeriesDetailsViewHolder.getLayoutId()
            }
            is VideoLessonItemViewType -> {
                VideoLessonViewHolder.layoutRes
            }
            is PracticeModuleItemViewType -> {
                if (module.isAttempted)
                    PracticeAttemptedViewHolder.layoutId
                else
                    PracticeModuleViewHolder.FACTORY.getLayoutRes()
            }
            is QuizItemViewType -> {
                if (module.isAttempted)
                    QuizAttemptedViewHolder.layoutId
                else
                    QuizViewHolder.getLayoutId()
            }
            is NotesItemViewType -> {
                NotesItemViewHolder.getLayoutRes()
            }
            is TestItemViewType -> {
                if (module.isAttempted)
                    TestAttemptedViewHolder.layoutId
                else
                    TestViewHolder.layoutRes
            }
            is LessonRatingItem -> {
                LessonRatingViewHolder.getLayoutRes()
            }
            is LessonCompletedItem -> {
                LessonCompletedViewHolder.getLayoutRes()
            }
            is CodingDataItemViewType ->{
                CodingItemViewHolder.getLayoutRes()
            }
            else -> 0
        }
    }

    /**
     * The cast in each branch relies on getItemViewType having chosen this holder from the item's
     * class, so an item whose class does not fit its holder throws ClassCastException. A holder
     * type with no branch here is left unbound but still goes through the overlay step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val module = getItem(position)
        // Computed before the when so that the overlay step below can leave series rows out.
        val isSeries = holder is SeriesDetailsViewHolder
        when (holder) {
            is SeriesDetailsViewHolder -> {
                val moduleSeries = module as MasterclassUISeriesDetailsModel
                holder.bindData(
                    moduleSeries,
                    object: SeriesDetailsViewHolder.ExpandClickListener {
                        override fun onExpandClick() {
                            // isExpanded is a nullable Boolean: null and false both become true,
                            // and true becomes false, so the first tap on a fresh or reset series
                            // expands it.
                            moduleSeries.isExpanded = moduleSeries.isExpanded != true
                            // bindingAdapterPosition is read at tap time, not at bind time, so it
                            // points at the row's current place even if items have moved since
                            // binding.
                            notifyItemChanged(holder.bindingAdapterPosition)
                        }
                    },
                    enableActions,
                    subjectName,
                    sectionName,
                    createSeriesClickListener(moduleSeries)
                )
            }
            is VideoLessonViewHolder -> holder.bind(this.viewModel, module as VideoLessonItemViewType, this.videoDownloadViewModel, lifecycleOwner, enableActions, isCompact, subjectName, sectionName, batchId, language, showProgress)
            is PracticeModuleViewHolder -> holder.bind(this.viewModel, module as PracticeModuleItemViewType, this.videoDownloadViewModel, lifecycleOwner)
            is QuizViewHolder -> holder.bind(this.viewModel, module as QuizItemViewType,this.videoDownloadViewModel, lifecycleOwner)
            is NotesItemViewHolder -> holder.bind(this.viewModel, module as NotesItemViewType, this.videoDownloadViewModel, lifecycleOwner)
            is TestViewHolder -> holder.bind(this.viewModel, module as TestItemViewType, this.videoDownloadViewModel, lifecycleOwner)
            is PracticeAttemptedViewHolder -> holder.bind(this.viewModel, module as PracticeModuleItemViewType, this.videoDownloadViewModel, lifecycleOwner)
            is QuizAttemptedViewHolder -> holder.bind(this.viewModel, module as QuizItemViewType)
            is TestAttemptedViewHolder -> holder.bind(this.viewModel, module as TestItemViewType)
            is LessonRatingViewHolder -> holder.bind(module as LessonRatingItem)
            is LessonCompletedViewHolder -> holder.bind(module as LessonCompletedItem)
            is CodingItemViewHolder -> holder.bind(this.viewModel,module as CodingDataItemViewType,this.videoDownloadViewModel,lifecycleOwner)
        }
        // View.foreground is only available from API 23, so older devices get no overlay at all.
        // Series rows never receive the foreground and stay uncovered while the other rows are
        // dimmed.
        if (!isSeries && Build.VERSION.SDK_INT >= 23) {
            if (showOverlay) {
                // The drawable is one of two color resources chosen by AppPrefs.theme and loaded
                // through ContextCompat with the adapter's context.
                holder.itemView.foreground =
                    ContextCompat.getDrawable(
                        context,
                        if (AppPrefs.theme == 1) R.color.DarkSurfaceAlpha50 else R.color.Grey20Alpha24
                    )
            } else {
                // Clearing is needed because holders are recycled; without it, a view that once
                // had the overlay would keep it after setOverlayVisible(false).
                holder.itemView.foreground = null
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Series, attempted and completed holders are created without the FragmentManager, and all
        // the others receive it. The inflater comes from the parent's context, while the factories
        // also get the adapter's context.
        return when(viewType) {
            SeriesDetailsViewHolder.getLayoutId() -> SeriesDetailsViewHolder.create(
                context,
                inflater,
                parent
            )
            VideoLessonViewHolder.layoutRes -> VideoLessonViewHolder.create(
                context,
                inflater,
                parent,
                this.fragmentManager
            )
            PracticeModuleViewHolder.FACTORY.getLayoutRes() -> PracticeModuleViewHolder.FACTORY.create(
                context,
                inflater,
                parent,
                this.fragmentManager
            )
            QuizViewHolder.getLayoutId() -> QuizViewHolder.create(
                context,
                inflater,
                parent,
                this.fragmentManager
            )
            NotesItemViewHolder.getLayoutRes() -> NotesItemViewHolder.create(
                context,
                inflater,
                parent,
                this.fragmentManager
            )
            TestViewHolder.layoutRes -> TestViewHolder.create(
                context,
                inflater,
                parent,
                this.fragmentManager
            )
            TestAttemptedViewHolder.layoutId -> TestAttemptedViewHolder.create(
                context,
                inflater,
                parent
            )
            PracticeAttemptedViewHolder.layoutId -> PracticeAttemptedViewHolder.create(
                context,
                inflater,
                parent
            )
            QuizAttemptedViewHolder.layoutId -> QuizAttemptedViewHolder.create(
                context,
                inflater,
                parent
            )
            LessonRatingViewHolder.getLayoutRes() -> LessonRatingViewHolder.create(
                context,
                inflater,
                parent,
                this.fragmentManager
            )
            LessonCompletedViewHolder.getLayoutRes() -> LessonCompletedViewHolder.create(
                context,
                inflater,
                parent
            )
            CodingItemViewHolder.getLayoutRes() -> CodingItemViewHolder.create(context, inflater, parent, fragmentManager)
            else -> null!!
        }
    }
}
