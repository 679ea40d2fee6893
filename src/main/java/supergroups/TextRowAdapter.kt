package supergroups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.ui.R

/** A list of titles; a tap on a row hands its position to onClick. The previous-year-paper rows use it. */
class TextRowAdapter(
    private val titles: List<String>,
    private val selected: (Int) -> Boolean = { false },
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<TextRowAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    override fun getItemCount() = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        // As wide as its title, so a horizontal row shows several side by side.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A picked row (selected) stands out in blue.
        row.setBackgroundResource(R.drawable.selector_bg_secondary_background_button)
        return Row(row)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = titles[position]
        holder.text.isSelected = selected(position)
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
