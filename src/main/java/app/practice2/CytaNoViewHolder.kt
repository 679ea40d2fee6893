/*
 * Fills a practice-card list row from a ChapterPracticeCard and turns a tap on it into navigation
 * and analytics events. bind runs four steps in turn. The card type picks which sections are
 * visible and which avatars and counts appear. Title, accuracy and speed texts follow, then the
 * progress bar, then a click listener. The listener captures the arguments given to bind, so a tap
 * uses the values from the latest bind. The FACTORY companion inflates the row layout and wraps it
 * in a holder.
 */
package app.practice2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import app.ui.util.ContextCallback
import analytics.PracticeSearchClicked
import channels.ChannelRegistry
import app.ui.util.DimensionUtils
import nz.ItemContinuePracticeBinding
import app.ui.ext.loadImage
import de.greenrobot.event.EventBus
import kotlin.math.roundToInt

class CytaNoViewHolder(
    private val binding: ItemContinuePracticeBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Every call re-applies visibility, texts, progress and the listener, so a reused holder shows
     * only the latest card's state for the parts each step sets.
     */
    fun bind(
        result: ChapterPracticeCard,
        entryPoint: String? = "",
        searchText: String? = null,
        request: String? = null,
        isFromBottomNavbar: Boolean = false,
        contextCallback: ContextCallback? = null
    ) {
        bindCardType(result)
        bindCardTexts(result)
        bindProgress(result)
        bindClickListener(result, entryPoint, searchText, request, isFromBottomNavbar, contextCallback)
    }

    private fun bindProgress(result: ChapterPracticeCard) {
        // The bar spans the card's total question count; a null attempted count shows as empty,
        // for example 0 of 20.
        binding.progressBar.max = (result.questions)
        binding.progressBar.progress = result.attemptedQuestions ?: 0
    }

    private fun bindClickListener(
        result: ChapterPracticeCard,
        entryPoint: String?,
        searchText: String?,
        request: String?,
        isFromBottomNavbar: Boolean,
        contextCallback: ContextCallback?
    ) {
        // Replaces any listener set by an earlier bind, so only the most recent card's data is
        // sent on a tap.
        itemView.setOnClickListener { view ->
            onItemClicked(contextCallback, this, result, isFromBottomNavbar, searchText, request, entryPoint, view)
        }
    }

    private fun onItemClicked(
        contextCallback: ContextCallback?,
        holder: CytaNoViewHolder,
        result: ChapterPracticeCard,
        isFromBottomNavbar: Boolean,
        searchText: String?,
        request: String?,
        entryPoint: String?,
        it: View
    ) {
        // The callback, when given, is told first, before the bundle and any search events are
        // posted.
        contextCallback?.onResult(holder.itemView.context, "NextPracticeClicked")
        // The chapter name passed here is replaced two lines below by the chapter title.
        val bundle = CytaNoBundle(
            "",
            result.chapterId,
            null,
            null,
            false,
            result.chapterName,
            true,
            result.subId.toString(),
            "galveVan",
            null,
            "Practice",
            result.subTitle,
            null,
            false,
            null,
            isFromBottomNavbar,
            searchText,
            request
        )
        // toString turns a null chapterTitle into the text "null" rather than leaving the name
        // empty.
        bundle.setChapterName(result.chapterTitle.toString())
        // The row's context travels with the bundle so the receiver of the registry post has
        // something to start the next screen from.
        ChannelRegistry.post(Pair(holder.binding.root.context, bundle))
        // Only search cards report clicks. An entry point of "All Search" sends the source
        // "search"; any other value, null included, sends "search_practice_click".
        if (result.type == "search") {
            // With a null entryPoint, no click event is posted.
            entryPoint?.let {
                EventBus.getDefault().post(EventStudySearch.OnClick(result, holder.absoluteAdapterPosition, "galveVanPractice", it))
            }
            if (entryPoint == "All Search") {
                EventBus.getDefault().post(PracticeSearchClicked(result, "search"))
            } else EventBus.getDefault().post(PracticeSearchClicked(result, "search_practice_click"))
        }
    }

    private fun bindCardTexts(result: ChapterPracticeCard) {
        binding.titleTv.text = result.chapterName
        binding.subTitleTv.text = result.chapterSub

        // The label and its value are separate views, so the label carries the trailing ": "
        // itself.
        binding.accuracyLabelTv.text =
            itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.accuracy) + ": "
        // Converting to Float and then Int truncates toward zero; an accuracy of 87.9 shows as
        // "87%".
        binding.accuracyTv.text = result.accuracy.toFloat().toInt().toString() + "%"
        binding.speedLabelTv.text =
            "  |  " + itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.speed) + ": "
        // Any fraction of a second is dropped before formatting; 45.7 becomes 45 and shows as "45
        // Sec/Q".
        binding.speedTv.text = formatSpeed(result.speed.toInt())
    }

    /**
     * Above 60 seconds the value is turned into minutes rounded to two decimals. For example, 125
     * gives 2.0833, times 100 is 208.33, which rounds to 208, then 2.08, shown as "2.08 Min/Q". A
     * value of exactly 60 stays "60 Sec/Q", and 120 shows as "2.0 Min/Q" because of Double's
     * toString.
     */
    private fun formatSpeed(seconds: Int): String {
        return if (seconds > 60) {
            val minutes = ((seconds / 60.0).toFloat() * 100).roundToInt() / 100.0
            minutes.toString() + " Min/Q"
        } else {
            "$seconds Sec/Q"
        }
    }

    /**
     * An empty icon URL skips loading; a null URL is not equal to "" and is still passed to
     * loadImage.
     */
    private fun bindCardType(result: ChapterPracticeCard) {
        if (result.iconUrl != "") {
            binding.icPracticeNumberIv.loadImage(result.iconUrl)
        }
        // "next" cards show the peer avatars and completion count, and hide the continue, details
        // and progress layouts. "continue" cards show the continue, details and progress layouts. Any other type
        // changes no visibility here.
        if (result.type == "next") {
            binding.chapterSectionTv.text = "${result.chapterTitle}  |  ${result.subTitle}"
            binding.userImagesLayout.visibility = (View.VISIBLE)
            result.studentPics?.getOrNull(0)?.let {
                binding.userImage1.loadImage(it)
            }

            result.studentPics?.getOrNull(1)?.let {
                binding.userImage2.loadImage(it)
            }

            result.studentPics?.getOrNull(2)?.let {
                binding.userImage3.loadImage(it)
            }
            val completedString =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.completed_this)
            // The resource string holds a {studentCount} placeholder, which is swapped for the
            // formatted count wrapped in bold tags; HtmlCompat later renders the tags as bold
            // text.
            val completedStudentCount = completedString.replace(
                "{studentCount}",
                "<b>" + DimensionUtils.formatCount(result.completedUserCount) + "</b>"
            )
            // With no completions the avatar row is hidden but keeps its space, while the
            // completion text below is still set.
            if (result.completedUserCount <= 0) {
                binding.userImagesLayout.visibility = View.INVISIBLE
            }
            binding.completedStudentsTv.text = HtmlCompat.fromHtml(completedStudentCount, 0)
            binding.continueLayout.visibility = (View.INVISIBLE)
            binding.detailsLayout.visibility = (View.GONE)
            binding.progressLayout.visibility = View.GONE
        } else if (result.type == "continue") {
            binding.chapterSectionTv.text = "${result.chapterTitle}  |  ${result.subTitle}"
            binding.userImagesLayout.visibility = (View.INVISIBLE)
            binding.continueLayout.visibility = (View.VISIBLE)
            binding.detailsLayout.visibility = (View.VISIBLE)
            binding.progressLayout.visibility = View.VISIBLE
            binding.userImagesLayout.visibility = (View.INVISIBLE)
        } else if (result.type == "search") {
            binding.chapterSectionTv.text = "${result.chapterTitle}  |  ${result.groupName}"
            binding.detailsLayout.visibility = View.VISIBLE
            binding.progressLayout.visibility = View.VISIBLE
            if ((result.attemptedQuestions ?: 0) == 0) {
                binding.userImagesLayout.visibility = (View.VISIBLE)
                result.studentPics?.getOrNull(0)?.let {
                    binding.userImage1.loadImage(it)
                }

                result.studentPics?.getOrNull(1)?.let {
                    binding.userImage2.loadImage(it)
                }

                result.studentPics?.getOrNull(2)?.let {
                    binding.userImage3.loadImage(it)
                }
                val completedString =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.completed_this)
                val completedStudentCount = completedString.replace(
                    "{studentCount}",
                    "<b>" + DimensionUtils.formatCount(result.completedUserCount) + "</b>"
                )
                if (result.completedUserCount <= 0) {
                    binding.userImagesLayout.visibility = View.INVISIBLE
                }
                binding.completedStudentsTv.text = HtmlCompat.fromHtml(completedStudentCount, 0)
                binding.continueLayout.visibility = (View.INVISIBLE)
            } else {
                binding.userImagesLayout.visibility = (View.INVISIBLE)
                binding.continueLayout.visibility = (View.VISIBLE)
                binding.userImagesLayout.visibility = (View.INVISIBLE)
            }
        }

        // States 0 and 3 both give green, 1 red and 2 orange; any other state leaves the colour
        // the view already had.
        when (result.accuracyState) {
            0 -> binding.accuracyTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green)
            )
            1 -> binding.accuracyTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_red)
            )
            2 -> binding.accuracyTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pumpkin_orange)
            )
            3 -> binding.accuracyTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green)
            )
        }
        // Uses the same state-to-colour mapping as accuracy, applied to the speed value.
        when (result.speedState) {
            0 -> binding.speedTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green)
            )
            1 -> binding.speedTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_red)
            )
            2 -> binding.speedTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pumpkin_orange)
            )
            3 -> binding.speedTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green)
            )
        }
    }

    companion object FACTORY {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager?
        ): CytaNoViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout's params are resolved.
            val binding =
                DataBindingUtil
                    .inflate<ItemContinuePracticeBinding>(
                        inflater,
                        getLayoutId(),
                        viewGroup,
                        false
                    )
            return CytaNoViewHolder(
                binding, fragmentManager
            )
        }

        /**
         * Kept separate from create so the same layout resource can be referred to without
         * inflating it.
         */
        fun getLayoutId() = R.layout.item_continue_practice
    }
}
