/*
 * bind rebuilds both inner lists from one ProgramCardContainer each time it runs, giving each a
 * fresh adapter. The chip adapter keeps selection on the CategoryItem objects themselves, which
 * are the same objects the container holds, so the chosen chip survives a rebind of that
 * container. A chip tap only changes selection and tells programListener; the program rows change
 * only when a new container is bound. The fragmentManager given at creation goes on to the
 * book-now holder.
 */
package app.skillprograms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.kotlin.function.ComponentSeenListener
import app.kotlin.function.ProgramListener
import app.select.holders.ProgramViewHolder
import app.select.holders.SkillBookNowViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.common.empty.ListEmptyState
import com.dornerio.tbapp.models.common.loading.ListLoadingState
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.viewType.SkillBookNow

/**
 * The programs card of the skill page: a row of category chips (a tap asks the listener for that
 * category's programs), then the programs of the chosen category (or its loading or empty row),
 * then the "book now" card.
 */
class ProgramCardContainerViewHolder(
    view: View,
    private val programListener: ProgramListener,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(view) {

    private val categoriesRv: RecyclerView = view.findViewById(R.id.program_categories_rv)
    private val programsRv: RecyclerView = view.findViewById(R.id.programs_rv)

    fun bind(item: ProgramCardContainer) {
        // A null list becomes empty, so no chips show and the default step below finds no first
        // chip.
        val categories = item.categories ?: arrayListOf()
        // Nothing chosen yet: the first chip ("all") is the chosen one.
        if (categories.none { it.isSelected }) categories.firstOrNull()?.isSelected = true
        categoriesRv.adapter = CategoryChipAdapter(categories)
        // For example, 3 programs and a bookNow give 4 rows with book now last; null programs and
        // a null bookNow give no rows.
        programsRv.adapter = ProgramRowsAdapter(
            (item.programs ?: emptyList()) + listOfNotNull(item.bookNow),
            fragmentManager
        )
    }

    /**
     * Inner so that a tap can reach the enclosing holder's programListener.
     */
    private inner class CategoryChipAdapter(val categories: List<CategoryItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = categories.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_program_category_chip, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            val chip = holder.itemView as TextView
            chip.text = category.title
            chip.isSelected = category.isSelected
            chip.setOnClickListener {
                // The position is read at tap time, not captured in onBindViewHolder, since rows
                // may have moved; NO_POSITION means the holder is no longer bound to a row.
                val at = holder.bindingAdapterPosition
                // A tap on the chip already chosen sends no second request.
                if (at == RecyclerView.NO_POSITION || categories[at].isSelected) return@setOnClickListener
                categories.forEach { it.isSelected = false }
                categories[at].isSelected = true
                // Every chip is redrawn so that the one chosen before loses its selected look.
                notifyDataSetChanged()
                programListener.onCategoryClicked(categories[at], at)
            }
        }
    }

    /** Program cards, the loading or empty row in their place, and the "book now" card last. */
    private class ProgramRowsAdapter(val rows: List<Any>, val fragmentManager: FragmentManager) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size
        /**
         * View types are layout ids, so onCreateViewHolder can inflate the fallback type directly;
         * anything that is not a Program or SkillBookNow gets the state row.
         */
        override fun getItemViewType(position: Int) = when (rows[position]) {
            is Program -> ProgramViewHolder.viewType
            is SkillBookNow -> SkillBookNowViewHolder.viewType
            else -> R.layout.item_program_state
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                ProgramViewHolder.viewType -> ProgramViewHolder.create(inflater, parent, FROM_SCREEN)
                SkillBookNowViewHolder.viewType -> SkillBookNowViewHolder.create(inflater, parent, fragmentManager)
                else -> object : RecyclerView.ViewHolder(inflater.inflate(viewType, parent, false)) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts hold because getItemViewType gave each class its own holder type; state
            // rows need the state layout's root to be a TextView.
            when (val row = rows[position]) {
                is Program -> (holder as ProgramViewHolder).bind(row, false)
                is SkillBookNow -> (holder as SkillBookNowViewHolder).bind(row, true)
                is ListEmptyState -> (holder.itemView as TextView).setText(row.message)
                is ListLoadingState -> (holder.itemView as TextView).setText(R.string.loading)
            }
        }
    }

    companion object factory {
        /**
         * Passed to every ProgramViewHolder this card creates.
         */
        private const val FROM_SCREEN = "SkillPage"
        val layoutId: Int = R.layout.item_program_card_container
        val viewType get() = layoutId

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            programListener: ProgramListener,
            // The adapter hands its view model here a second time; the card reports no sighting.
            componentSeenListener: ComponentSeenListener,
            fragmentManager: FragmentManager
        ) = ProgramCardContainerViewHolder(
            inflater.inflate(layoutId, parent, false),
            programListener,
            fragmentManager
        )
    }
}
