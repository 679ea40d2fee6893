/*
 * Turns one mixed list of row models into the reattempt screen's rows. ListAdapter and
 * CoursePracticeDiffCallback decide which rows change when a new list is submitted.
 * getItemViewType picks a layout id from each item's class, onCreateViewHolder turns that id back
 * into a holder, and onBindViewHolder casts the item to what that holder takes, so the three
 * when-blocks must be edited together. The view model, the responses and the saved-questions view
 * model from the constructor are handed to the holders at every bind, and the holders post taps to
 * them. The language field is the only state the adapter keeps, and only question rows read it.
 */
package cytano.reattempt

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.passes.ui.PassHeadingViewHolder
import app.practice2.CytaNoViewHolder
import app.saved.viewmodel.NorraRioViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import com.dornerio.tbapp.models.viewType.PassPageTitle
import diff.CoursePracticeDiffCallback

/**
 * The rows of the reattempt screen: the score card, the pass heading, the reattempt button (a
 * Pair of "Reattempt CTA" and the score), a practice title and card, the filter row (a list of
 * FilterData) and the questions. The layout id of each row is its view type.
 */
class ReattemptAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: ReattemptPracticeViewModel,
    private val activity: FragmentActivity,
    private val cytaNoResponses: CytaNoResponses,
    private val norraRioSharedViewModel: NorraRioViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(CoursePracticeDiffCallback()) {

    /**
     * Starts as "en". updateLanguage only reassigns it and notifies nothing, so rows already on
     * screen keep their text until they are bound again.
     */
    private var language = "en"

    /** Question rows show their text in this language from the next bind on. */
    fun updateLanguage(language: String) {
        this.language = language
    }

    override fun getItemViewType(position: Int): Int {
        // Any Pair is taken as the button row and any List as the filter row, whatever they hold.
        // An item of any other class throws here, while the list is being laid out.
        return when (val item = getItem(position)) {
            is ReattemptScore -> ReattemptScoreViewHolder.layoutId
            is PassPageTitle -> R.layout.item_pass_page_heading
            is Pair<*, *> -> ReattemptCtaViewHolder.layoutId
            is PracticeTitleDashboard -> PracticeTitleViewHolder.layoutId
            is ChapterPracticeCard -> CytaNoViewHolder.getLayoutId()
            is CytaNoQuestion -> ReattemptQuestionViewHolder.layoutId
            is List<*> -> ReattemptFilterViewHolder.layoutId
            else -> throw IllegalArgumentException("No row for ${item.javaClass}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every id that getItemViewType returns must be handled here. The else branch builds a
        // filter row for the filter layout id and also for any id not matched above.
        return when (viewType) {
            ReattemptScoreViewHolder.layoutId -> ReattemptScoreViewHolder.create(inflater, parent)
            R.layout.item_pass_page_heading -> PassHeadingViewHolder.create(inflater, parent, activity)
            ReattemptCtaViewHolder.layoutId -> ReattemptCtaViewHolder.create(inflater, parent)
            PracticeTitleViewHolder.layoutId -> PracticeTitleViewHolder.create(inflater, parent)
            CytaNoViewHolder.getLayoutId() -> CytaNoViewHolder.create(inflater, parent, fragmentManager)
            ReattemptQuestionViewHolder.layoutId -> ReattemptQuestionViewHolder.create(inflater, parent)
            else -> ReattemptFilterViewHolder.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatches on the holder's class. Each cast holds because the holder was made from the
        // class of this position's item; a mismatch would throw ClassCastException.
        when (holder) {
            is ReattemptScoreViewHolder -> holder.bind(item as ReattemptScore)
            is PassHeadingViewHolder -> holder.bind(item as PassPageTitle)
            is ReattemptCtaViewHolder -> holder.bind((item as Pair<*, *>).second as ReattemptScore, viewModel)
            is PracticeTitleViewHolder -> holder.bind(item as PracticeTitleDashboard)
            is CytaNoViewHolder -> holder.bind(item as ChapterPracticeCard)
            is ReattemptQuestionViewHolder -> holder.bind(
                item as CytaNoQuestion, language, viewModel, cytaNoResponses, norraRioSharedViewModel
            )
            is ReattemptFilterViewHolder -> {
                // The element type is erased at runtime, so this cast checks only that the item is
                // a List. A wrong element type fails later, when bind reads an element.
                @Suppress("UNCHECKED_CAST")
                holder.bind(item as List<FilterData>, viewModel)
            }
        }
    }
}
