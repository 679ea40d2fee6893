/*
 * Binds a list row that lets the user rate a course video with one to five stars and may also
 * offer a report-an-issue link. bind uses the item to decide whether the star row shows. When it
 * does, bind saves the module, product and entity ids, installs the star tap handlers and
 * subscribes to the view model's rating event. A star tap records the rating, tints that many
 * stars and opens a feedback bottom sheet through the fragment manager given at construction.
 * Rating events repaint the stars the same way, and the report link is placed according to whether
 * the stars are shown.
 */
package course.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import listeners.ClickCallback
import app.coursevideo.CourseVideoViewModel
import app.databinding2.ClassRatingItemBinding
import app.feedback.viewmodel.CommonFeedbackBottomSheet
import app.ui.ext.toRefreshable
import com.dornerio.tbapp.R
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo

class ClassRatingViewHolder(
    private val binding: ClassRatingItemBinding,
    private val repo: CourseVideoRepo,
    private val fm: FragmentManager
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Last star tapped, 1 to 5; starts at 0 and is written only by the star tap handlers, which
     * pass it straight to showFeedbackSheet.
     */
    private var rating = 0
    /**
     * These three are set in bind only when the star row shows, and the star listeners are
     * installed only in that same branch, so buildFeedbackExtras, reached only from a tap, reads
     * them after they are assigned.
     */
    private lateinit var moduleId: String
    private lateinit var produtId: String
    private lateinit var entityName: String
    /**
     * Owner already observed by this holder, so observeRating can skip re-subscribing when a
     * recycled holder is bound again under the same owner.
     */
    private var ratingOwner: LifecycleOwner? = null
    fun bind(
        addRatingItem: AddRatingItem,
        viewModel: CourseVideoViewModel,
        viewLifecycleOwner: LifecycleOwner,
        reportClickListener: ClickCallback
    ) {
        // Stars show only when no feedback exists yet and at least one id is non-empty:
        // hasFeedback false with an empty module id but a non-empty product id shows them, while
        // hasFeedback true hides them whatever the ids.
        val shouldShowRating =
            !addRatingItem.hasFeedback && (addRatingItem.moduleId.isNotEmpty() || addRatingItem.productId.isNotEmpty())

        if (shouldShowRating) {
            binding.ratingLayout.visibility = View.VISIBLE
            moduleId = addRatingItem.moduleId
            produtId = addRatingItem.productId
            entityName = addRatingItem.entityName

            setRatingClickListeners()
            observeRating(viewModel, viewLifecycleOwner)
        } else {
            binding.ratingLayout.visibility = View.GONE
        }

        // fillWidth carries the star decision so the report link can be aligned against the star
        // row or to the row start.
        bindReportOption(
            addRatingItem.showReportOption,
            reportClickListener,
            fillWidth = shouldShowRating
        )
    }

    /**
     * For n in 1..5 the first n stars get the yellow filter and the rest are cleared; for example,
     * 3 tints star1 to star3 and clears star4 and star5. Any other value, including 0, matches no
     * branch and leaves the stars as they were.
     */
    private fun updateStars(rating: Int) {
        val colorYellow =
            ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.yellow)
        when (rating) {
            1 -> {
                binding.star1.setColorFilter(colorYellow)
                binding.star2.colorFilter = null
                binding.star3.colorFilter = null
                binding.star4.colorFilter = null
                binding.star5.colorFilter = null
            }
            2 -> {
                binding.star1.setColorFilter(colorYellow)
                binding.star2.setColorFilter(colorYellow)
                binding.star3.colorFilter = null
                binding.star4.colorFilter = null
                binding.star5.colorFilter = null
            }
            3 -> {
                binding.star1.setColorFilter(colorYellow)
                binding.star2.setColorFilter(colorYellow)
                binding.star3.setColorFilter(colorYellow)
                binding.star4.colorFilter = null
                binding.star5.colorFilter = null
            }
            4 -> {
                binding.star1.setColorFilter(colorYellow)
                binding.star2.setColorFilter(colorYellow)
                binding.star3.setColorFilter(colorYellow)
                binding.star4.setColorFilter(colorYellow)
                binding.star5.colorFilter = null
            }
            5 -> {
                binding.star1.setColorFilter(colorYellow)
                binding.star2.setColorFilter(colorYellow)
                binding.star3.setColorFilter(colorYellow)
                binding.star4.setColorFilter(colorYellow)
                binding.star5.setColorFilter(colorYellow)
            }
        }
    }

    /**
     * Builds and shows a new sheet on every call, carrying the tapped rating plus the ids from
     * buildFeedbackExtras, under the tag feedback_sheet.
     */
    private fun showFeedbackSheet(rating: Int) {
        val bottomSheetExtras = CommonFeedbackBottomSheetExtras().apply {
            this.rating = rating
            commonFeedbackExtras = buildFeedbackExtras()
        }
        val bottomSheet = CommonFeedbackBottomSheet.newInstance(bottomSheetExtras)
        bottomSheet.show(fm, "feedback_sheet")
    }

    private fun observeRating(viewModel: CourseVideoViewModel, viewLifecycleOwner: LifecycleOwner) {
        // Reference comparison: a rebind with the same owner adds no second observer, so one event
        // is not handled twice by this holder.
        if (ratingOwner === viewLifecycleOwner) return
        ratingOwner = viewLifecycleOwner
        viewModel.ratingEvent.toRefreshable().observe(viewLifecycleOwner, { rating -> updateStars(rating) })
    }

    /**
     * Fixed category and type values are combined with the ids saved in bind.
     */
    private fun buildFeedbackExtras(): CommonFeedbackExtras =
        CommonFeedbackExtras().apply {
            this.setModuleId(this@ClassRatingViewHolder.moduleId)
            this.setCategory("entities")
            this.setModuleType("Video")
            this.setEntityType("Video")
            this.setContextType("Live Courses")
            this.setEntityName(this@ClassRatingViewHolder.entityName)
            this.setProductId(produtId)
        }

    private fun bindReportOption(
        showReport: Boolean,
        callback: ClickCallback,
        fillWidth: Boolean
    ) {
        if (showReport) {
            binding.reportIssueTv.visibility = View.VISIBLE
            binding.reportIssueTv.text = itemView.context.getString(R.string.report_an_issue)
            binding.reportIssueTv.setOnClickListener {
                callback.onClick("")
            }
            // position the report option depending on whether the rating row is shown
            val lp = binding.reportIssueTv.layoutParams as? ConstraintLayout.LayoutParams
            lp?.let {
                // A bias of 1.0 pins the link to the end of its constraints when the stars share
                // the row; 0.0 pins it to the start when they are gone.
                it.horizontalBias = if (fillWidth) {
                    1.0f
                } else {
                    0.0f
                }
            }
            binding.reportIssueTv.layoutParams = lp
        } else {
            binding.reportIssueTv.visibility = View.GONE
        }
    }

    /**
     * Each handler stores its number in rating, tints itself and the stars before it while
     * clearing those after, following the same pattern as updateStars, then opens the feedback
     * sheet with that number.
     */
    private fun setRatingClickListeners() {
        val colorYellow =
            ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.yellow)

        binding.star1.setOnClickListener {
            rating = 1
            binding.star1.setColorFilter(colorYellow)
            binding.star2.colorFilter = null
            binding.star3.colorFilter = null
            binding.star4.colorFilter = null
            binding.star5.colorFilter = null

            showFeedbackSheet(rating)
        }

        binding.star2.setOnClickListener {
            rating = 2
            binding.star1.setColorFilter(colorYellow)
            binding.star2.setColorFilter(colorYellow)
            binding.star3.colorFilter = null
            binding.star4.colorFilter = null
            binding.star5.colorFilter = null

            showFeedbackSheet(rating)
        }

        binding.star3.setOnClickListener {
            rating = 3
            binding.star1.setColorFilter(colorYellow)
            binding.star2.setColorFilter(colorYellow)
            binding.star3.setColorFilter(colorYellow)
            binding.star4.colorFilter = null
            binding.star5.colorFilter = null

            showFeedbackSheet(rating)
        }

        binding.star4.setOnClickListener {
            rating = 4
            binding.star1.setColorFilter(colorYellow)
            binding.star2.setColorFilter(colorYellow)
            binding.star3.setColorFilter(colorYellow)
            binding.star4.setColorFilter(colorYellow)
            binding.star5.colorFilter = null

            showFeedbackSheet(rating)
        }

        binding.star5.setOnClickListener {
            rating = 5
            binding.star1.setColorFilter(colorYellow)
            binding.star2.setColorFilter(colorYellow)
            binding.star3.setColorFilter(colorYellow)
            binding.star4.setColorFilter(colorYellow)
            binding.star5.setColorFilter(colorYellow)

            showFeedbackSheet(rating)
        }
    }

    companion object Factory {
        private val layoutId = R.layout.class_rating_item

        /**
         * Inflates with attachToRoot false because RecyclerView adds the item view itself; the
         * repo and fragment manager are passed on to the constructor.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, repo: CourseVideoRepo, fm: FragmentManager): ClassRatingViewHolder {
            val binding: ClassRatingItemBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)

            return ClassRatingViewHolder(binding, repo, fm)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }
}
