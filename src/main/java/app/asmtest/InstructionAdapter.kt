/*
 * Shows a list of instruction strings in a RecyclerView, one row per entry. Each row is inflated
 * from ItemInstructionBinding and filled through InstructionViewHolder.bind.
 */
package app.asmtest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemInstructionBinding

class InstructionAdapter(private var items: ArrayList<String>) :
    RecyclerView.Adapter<InstructionViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        // The row is inflated without the parent, so the parent's layout params are not applied to
        // the row root.
        val binding =
            ItemInstructionBinding.inflate(LayoutInflater.from(parent.context))
        return InstructionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

}
