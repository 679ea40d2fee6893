/*
 * Maps each row object of a mixed list to a view holder by the row's runtime class. Each holder's
 * layout resource id serves as the view type, so one number both chooses the holder and creates
 * it. getItemViewType, onCreateViewHolder and onBindViewHolder must stay in step on the same
 * class-to-holder pairing. A row of any unlisted class throws. submitList replaces the whole list
 * at once, and the two view models are passed on only to the holders that take them, so they may
 * be null.
 */
package app.questionnavigation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.asmtest.AsmTestSharedViewModel
import app.asmtest.CountDownViewModel
import app.test.items.SubmitTestViewHolder
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.models.tests.asm.customClasses.CollapsedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.models.tests.asm.customClasses.DalvaBexTestOptionsList
import com.dornerio.tbapp.models.tests.asm.customClasses.ExpandedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import dalvabex.DalvaBexOptionsViewHolder
import dalvabex.SinglePageQuestionViewHolder
import summary.AttemptedSectionViewHolder
import summary.AttemptedSectionsSummaryViewHolder
import summary.SectionsSummaryTitleViewHolder
import summary.UnattemptedSectionsViewHolder

/**
 * The ASM test's rows, as ASMTestRepo builds them: a section's questions (text, header, options),
 * the navigator's section rows, the submit dialog's counts and the sections summary (a section's
 * table inside its row; null view model where no row answers). Answers and marks go to the shared
 * view model; the submit rows read the countdown (viewPager: the timer, or null where no row shows
 * it). Each row's layout id is its view type.
 */
class ASMTestQuestionNavigationAdapter(
    private val sharedViewModel: AsmTestSharedViewModel?,
    private val viewPager: CountDownViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements may be null; a null row falls to the else branch of getItemViewType and throws
     * there.
     */
    private var items: List<Any?> = emptyList()

    /** Shows these rows in place of the current ones. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<*>?) {
        // toList makes a new list, so later changes to the caller's list do not reach these rows.
        // A null list clears the adapter.
        items = list?.toList() ?: emptyList()
        // There is no diffing: every row is rebound and no item animation runs, even when only one
        // row changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * ExpandedNavItemData and CollapsedNavItemData share one view type, so a single
     * AsmNavSectionViewHolder serves both nav row states.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CompTestQuestion -> SinglePageQuestionViewHolder.getLayoutRes()
        is ASMTestQuestionHeader -> AsmQuestionHeaderViewHolder.getLayoutRes()
        is DalvaBexTestOptionsList -> DalvaBexOptionsViewHolder.getLayoutRes()
        is ExpandedNavItemData, is CollapsedNavItemData -> AsmNavSectionViewHolder.getLayoutRes()
        is SubmitTestData -> SubmitTestViewHolder.getLayoutId()
        is SectionsSummaryTitleData -> SectionsSummaryTitleViewHolder.getLayoutId()
        is AttemptedSectionsSummaryData -> AttemptedSectionsSummaryViewHolder.getLayoutId()
        is AttemptedSectionData -> AttemptedSectionViewHolder.getLayoutId()
        is UnattemptedSectionsSummaryData -> UnattemptedSectionsViewHolder.getLayoutId()
        else -> throw IllegalArgumentException("No ASM row for ${items[position]}")
    }

    /**
     * Only the number from getItemViewType arrives here. Each branch must therefore use the same
     * id getter as there: getLayoutRes for the question, header, options and nav holders, and
     * getLayoutId for the submit and summary holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // when takes the first branch that is equal, so if two holders shared a layout id, both
        // would be built as the earlier holder.
        return when (viewType) {
            SinglePageQuestionViewHolder.getLayoutRes() -> SinglePageQuestionViewHolder.create(inflater, parent)
            AsmQuestionHeaderViewHolder.getLayoutRes() -> AsmQuestionHeaderViewHolder.create(inflater, parent)
            DalvaBexOptionsViewHolder.getLayoutRes() -> DalvaBexOptionsViewHolder.create(inflater, parent)
            AsmNavSectionViewHolder.getLayoutRes() -> AsmNavSectionViewHolder.create(inflater, parent)
            SubmitTestViewHolder.getLayoutId() -> SubmitTestViewHolder.create(inflater, parent)
            SectionsSummaryTitleViewHolder.getLayoutId() -> SectionsSummaryTitleViewHolder.create(inflater, parent)
            AttemptedSectionsSummaryViewHolder.getLayoutId() -> AttemptedSectionsSummaryViewHolder.create(inflater, parent)
            AttemptedSectionViewHolder.getLayoutId() -> AttemptedSectionViewHolder.create(inflater, parent)
            UnattemptedSectionsViewHolder.getLayoutId() -> UnattemptedSectionsViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("No ASM row for view type $viewType")
        }
    }

    /**
     * Dispatch is on the holder's class, not the item's. Each cast holds only because
     * getItemViewType paired that holder with that item class; a mismatch throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The nav holder gets the item uncast after the non-null assertion, because it accepts
        // both nav row classes.
        val item = items[position]
        // A holder of any class not listed here gets no bind call.
        when (holder) {
            is SinglePageQuestionViewHolder -> holder.bindQuestion(item as CompTestQuestion)
            is AsmQuestionHeaderViewHolder -> holder.bind(item as ASMTestQuestionHeader, sharedViewModel)
            is DalvaBexOptionsViewHolder -> holder.bindOptions(item as DalvaBexTestOptionsList, sharedViewModel)
            is AsmNavSectionViewHolder -> holder.bind(item!!)
            is SubmitTestViewHolder -> holder.bind(item as SubmitTestData, viewPager)
            is SectionsSummaryTitleViewHolder -> holder.bind(item as SectionsSummaryTitleData, sharedViewModel, viewPager)
            is AttemptedSectionsSummaryViewHolder -> holder.bind(item as AttemptedSectionsSummaryData)
            is AttemptedSectionViewHolder -> holder.bind(item as AttemptedSectionData)
            is UnattemptedSectionsViewHolder -> holder.bind(item as UnattemptedSectionsSummaryData)
        }
    }
}
