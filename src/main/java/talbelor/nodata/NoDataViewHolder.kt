package talbelor.nodata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.NoDataComponent

/** The "nothing here yet" row of a study list: the text of its empty state ("notes": no notes found). */
class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: NoDataComponent) {
        (itemView as TextView).text = when (item.type) {
            "notes" -> itemView.context.getString(R.string.no_notes_found)
            else -> ""
        }
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.item_no_data

        fun create(inflater: LayoutInflater, parent: ViewGroup): NoDataViewHolder =
            NoDataViewHolder(inflater.inflate(getLayoutId(), parent, false))
    }
}
