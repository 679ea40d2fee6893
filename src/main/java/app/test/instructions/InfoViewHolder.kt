/*
 * Renders one instruction entry in a RecyclerView list. The Factory inflates the data-bound row
 * layout and wraps it in a holder, and bind converts the instruction's HTML string into styled
 * text for the row's text view.
 */
package app.test.instructions

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.test.R
import app.ui.binding.ItemTestInstructionsInfoBinding

class InfoViewHolder constructor(
    private val binding: ItemTestInstructionsInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        @LayoutRes
        private val LAYOUT_RES = R.layout.item_test_instructions_info

        @LayoutRes
        fun getLayoutId(): Int = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): InfoViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // passed only so the row's layout params are resolved against it.
            val binding = DataBindingUtil.inflate<ItemTestInstructionsInfoBinding>(
                inflater,
                getLayoutId(),
                viewGroup,
                false
            )
            return InfoViewHolder(binding)
        }
    }

    private fun toSpanned(data: String): Spanned {
        // API 24 added the overload that takes flags, and compact mode separates block elements
        // with single line breaks; older versions fall back to the deprecated one-argument call.
        return if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(
                data,
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(data)
        }
    }

    fun bind(testInstructionInfo: TestInstructionInfo) {
        binding.instructionText.text = toSpanned(testInstructionInfo.instruction)
    }

}
