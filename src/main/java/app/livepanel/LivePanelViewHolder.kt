/*
 * bind gives the inner list the shared card pool, a horizontal layout manager and a new
 * CardAdapter over the panel's cards. Each CardHolder shows a card's title, its formatted start
 * time and a button label chosen from its status. The button's tap sends the card and its index
 * within this panel to the listener.
 */
package app.livepanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.LivePanelListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import explore.ExploreListener

/**
 * A live panel: a horizontal row of live test/quiz cards. A card's button hands the card and its
 * place in the panel to the listener, which acts on its status (register, start, check, result).
 */
class LivePanelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The horizontal list of cards inside the panel's row.
     */
    private val list: RecyclerView = view.findViewById(R.id.live_test_rv)

    fun bind(item: LivePanelWrapper, listener: LivePanelListener?, pool: RecyclerView.RecycledViewPool) {
        // Panels bound with the same pool share recycled card holders, so scrolling between panels
        // inflates fewer cards.
        list.setRecycledViewPool(pool)
        // A fresh layout manager on every bind, so a rebound panel starts at its first card.
        list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Replacing the adapter drops the previous panel's cards; the new one reads
        // item.livePanelList as it stands at bind time.
        list.adapter = CardAdapter(item.livePanelList, listener)
    }

    /** The test series explore page's form: its view model is also handed as the page's listener, which the cards don't call. */
    @Suppress("UNUSED_PARAMETER")
    fun bind(item: LivePanelWrapper, listener: LivePanelListener?, pool: RecyclerView.RecycledViewPool, exploreListener: ExploreListener) =
        bind(item, listener, pool)

    private class CardAdapter(
        private val cards: List<LivePanelDataWrapper>,
        private val listener: LivePanelListener?
    ) : RecyclerView.Adapter<CardHolder>() {
        override fun getItemCount() = cards.size
        // The one view type is the card layout's id, so card holders sit in the shared pool under
        // that id.
        override fun getItemViewType(position: Int) = R.layout.item_live_test_card
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_test_card, parent, false))
        // The position handed on is the card's index at bind time within this panel, not within
        // the outer list.
        override fun onBindViewHolder(holder: CardHolder, position: Int) = holder.bind(cards[position], position, listener)
    }

    private class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.live_test_title)
        private val time: TextView = view.findViewById(R.id.live_test_time)
        private val cta: Button = view.findViewById(R.id.live_test_cta)

        fun bind(card: LivePanelDataWrapper, position: Int, listener: LivePanelListener?) {
            title.text = card.title
            time.text = DateUtils2.formatDate(card.startTime)
            // A status matching none of the four constants, null included, shows the register
            // label; for example START shows live_cta_start.
            cta.setText(
                when (card.status) {
                    LiveStatusConstants.REGISTERED -> R.string.live_cta_registered
                    LiveStatusConstants.START -> R.string.live_cta_start
                    LiveStatusConstants.CHECK -> R.string.live_cta_check
                    LiveStatusConstants.VIEW_RESULT -> R.string.view_results
                    else -> R.string.live_cta_register
                }
            )
            // With a null listener the button still shows but a tap does nothing.
            cta.setOnClickListener { listener?.onPanelData(card, position) }
        }
    }

    companion object {
        /**
         * Inflated without attaching; the outer RecyclerView adds the row.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LivePanelViewHolder =
            LivePanelViewHolder(inflater.inflate(R.layout.item_live_test_list_layout, parent, false))
    }
}
