/*
 * Binds one SimpleRadio to a row holding a radio button, a title and an optional subtitle. A tap
 * on either the row or the radio is reported as a SimpleRadioCallback carrying the item's id and
 * title.
 */
package components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.SimpleRadioCallback
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio

/** A group of the study tab's group picker: checked when it is the chosen group; a tap hands it back. */
class SimpleRadioViewHolder(
    view: View,
    private val onClick: (SimpleRadioCallback) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val radio: RadioButton = view.findViewById(R.id.radio_btn)
    private val title: TextView = view.findViewById(R.id.title_text)
    private val subTitle: TextView = view.findViewById(R.id.sub_title_text)

    fun bind(data: SimpleRadio) {
        // Set on every bind, because a recycled holder would otherwise keep the previous item's
        // checked state.
        radio.isChecked = data.isSelected
        title.text = data.title
        subTitle.text = data.subTitle
        // An empty subtitle is set to GONE, which removes it from the layout instead of leaving a
        // blank line.
        subTitle.visibility = if (data.subTitle.isEmpty()) View.GONE else View.VISIBLE
        // One listener serves both views. It is rebuilt on each bind, so it captures this item's
        // id and title and not those of an item the row showed earlier.
        val select = View.OnClickListener { onClick(SimpleRadioCallback(data.id, data.title)) }
        itemView.setOnClickListener(select)
        radio.setOnClickListener(select)
    }

    companion object {
        val layoutRes = R.layout.simple_radio_item

        fun create(inflater: LayoutInflater, parent: ViewGroup, onClick: (SimpleRadioCallback) -> Unit) =
            SimpleRadioViewHolder(inflater.inflate(layoutRes, parent, false), onClick)
    }
}
