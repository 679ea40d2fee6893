/*
 * The holder's item view is itself a RecyclerView, the inflated root cast to one. In init it is
 * given a horizontal layout manager and an inline adapter that reads cards. bind replaces cards
 * and redraws the inner list, so the outer list only needs to call bind.
 */
package horizontalparent

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent

/** A horizontal carousel of a study list (the recommended lessons): one card a lesson, its title. */
class HorizontalParentViewHolder(
    private val list: RecyclerView,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(list) {

    /**
     * It starts empty, so the inner list shows nothing until bind runs.
     */
    private var cards: List<HorizontalCard> = emptyList()

    private val cardAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Each card is a plain TextView made in code, with padding given in raw pixels.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = cards[position].title
        }

        override fun getItemCount(): Int = cards.size
    }

    init {
        // Setting the layout manager and adapter here means they are set once per holder and not
        // on every bind.
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = cardAdapter
    }

    fun bind(item: HorizontalParent, parentScreenType: String = "") {
        cards = item.lessonProperties
        // The whole list is replaced, so every card is redrawn from the new cards.
        cardAdapter.notifyDataSetChanged()
    }

    companion object Factory {
        /** The study landing list (melrirel.MelriRel) reaches these through `factory` and getLayoutId(). */
        val factory: Factory get() = this

        fun getLayoutRes(): Int = R.layout.item_horizontal_parent

        fun getLayoutId(): Int = getLayoutRes()

        /**
         * The root of item_horizontal_parent must be a RecyclerView, or the cast throws.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): HorizontalParentViewHolder =
            HorizontalParentViewHolder(inflater.inflate(getLayoutRes(), parent, false) as RecyclerView, fragmentManager)
    }
}
