/*
 * Holds one inflated instruction row and fills its text view with the instruction's HTML converted
 * to plain text.
 */
package app.asmtest

import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemInstructionBinding

class InstructionViewHolder(private val binding: ItemInstructionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(instruction: String) {
        // Parse HTML content into plain text
        binding.instructionText.text = Html.fromHtml(instruction).toString()

    }
}
