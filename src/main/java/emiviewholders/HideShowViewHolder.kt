package emiviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.Event2
import com.dornerio.tbapp.R
import de.greenrobot.event.EventBus
import emimodels.HideShowListModel

/**
 * The toggle under a long instalment list: a tap opens or closes the list and posts the rows now
 * shown (the EMI page puts them in its instalments row).
 */
class HideShowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val toggleTv: TextView = view.findViewById(R.id.hide_show_tv)

    fun bind(model: HideShowListModel) {
        toggleTv.text = if (model.expanded) model.hideText else model.showAllText
        toggleTv.setOnClickListener {
            model.expanded = !model.expanded
            toggleTv.text = if (model.expanded) model.hideText else model.showAllText
            EventBus.getDefault().post(Event2(model.visibleRows()))
        }
    }

    companion object Factory {
        fun viewType(): Int = R.layout.item_hide_show_list_emi

        fun create(inflater: LayoutInflater, parent: ViewGroup): HideShowViewHolder =
            HideShowViewHolder(inflater.inflate(viewType(), parent, false))
    }
}
