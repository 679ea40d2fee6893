/*
 * Renders a question's text and its options as a column of radio buttons, marks the option
 * recorded as attempted, and reports each tap to a QuizActionListener. On every call, bind empties
 * both the container and optionRadioButtons before it inflates one button per option, so a
 * button's list index always equals its option's position. uncheckAllExcept depends on that match.
 * The attempted option is matched by its 1-based position as text. The listener is sent the
 * option's optionId, or an empty string when the tapped option is the attempted one. create
 * inflates the row layout and wraps its binding.
 */
package asm.question.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.asmtest.QuizActionListener
import app.ui.binding.ItemOptionRadioBtnBinding
import app.ui.binding.LinearTextLayoutBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestionPlusOptions
import com.dornerio.tbapp.test.R

class FixedCompQuestionOptionsViewHolder(
    private val binding: LinearTextLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the buttons built by the latest bind, in option order, so index i is option i's
     * button.
     */
    private val optionRadioButtons = ArrayList<RadioButton> ()

    fun bind(item: ASMFixedCompQuestionPlusOptions,listener:QuizActionListener?) {
        val options = item.optionsList
        
        // Holders are reused for other items, so the old buttons must be dropped first. Without
        // this, both the list and the container would keep growing on every rebind.
        optionRadioButtons.clear()
        binding.container.removeAllViews()

        // A null or empty question hides the text view, so only the options show.
        if (item.question.isNullOrEmpty())
            binding.textView.visibility = View.GONE
        else {
            binding.textView.visibility = View.VISIBLE
            binding.textView.text = item.question
        }

        options.forEachIndexed { optIdx, opt ->
            val ui = inflateOption(opt, binding.container)
            // attemptedOption "2" checks the option at optIdx 1 and unchecks the rest. An empty
            // attemptedOption leaves every option unchecked.
            if (item.attemptedOption.isNotEmpty() && item.attemptedOption == (optIdx + 1).toString()) {
                styleChecked(ui)
            } else {
                styleUnchecked(ui)
            }

            // The handler captures item as it was at bind time, so it compares taps against the
            // attemptedOption from that bind.
            ui.setThrottledClickListener {
                ui.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue)
                )

                // Other buttons are reset before the listener is called, leaving at most this one
                // tinted as selected.
                uncheckAllExcept(optIdx)

                // Tapping the already attempted option clears the answer.
                listener?.onAnswerSubmitted(
                    if (item.attemptedOption == (optIdx + 1).toString()) "" else opt.optionId.toString(),
                    opt.questionId,
                    opt.formattedCurrentQuestion,
                    item.isMarked,
                    item.sectionNumber
                )

                // This undoes the selection when the tap cleared the answer. For example, with
                // attemptedOption "3", a tap on optIdx 2 sends "" and then unchecks this button.
                if (item.attemptedOption == (optIdx + 1).toString()) {
                    styleUnchecked(ui)
                }
            }

            optionRadioButtons.add(ui)
        }
    }

    /**
     * Inflated with attachToParent false and then added to container by hand. The returned value
     * is the inner button, not the inflated root.
     */
    private fun inflateOption(
        option: Option,
        container: LinearLayout
    ): RadioButton {
        val binding = DataBindingUtil.inflate<ItemOptionRadioBtnBinding>(
            LayoutInflater.from(itemView.context),
            R.layout.item_option_radio_btn,
            binding.container,
            false
        ).apply {
            rb.isChecked = false
            rb.visibility = View.VISIBLE
            rb.text = option.value

            container.addView(root)
        }

        return binding.rb
    }
    
    /**
     * Any index outside the list's range leaves every button unchecked.
     */
    private fun uncheckAllExcept(index: Int) {
        optionRadioButtons.indices.forEach {
            if (index != it) styleUnchecked(optionRadioButtons[it])
        }
    }

    private fun styleChecked(ui: RadioButton) {
        ui.isChecked = true
        ui.buttonTintList = ColorStateList.valueOf(
            ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue)
        )
    }

    private fun styleUnchecked(ui: RadioButton) {
        ui.isChecked = false
        ui.buttonTintList = ColorStateList.valueOf(
            ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue)
        )
    }

    companion object {

        val layoutRes: Int
            get() = R.layout.item_question_option_fixed_layout

        /**
         * The holder's root is not attached here, which leaves attachment to the RecyclerView.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): FixedCompQuestionOptionsViewHolder {
            val binding = DataBindingUtil.inflate<LinearTextLayoutBinding>(
                inflater, layoutRes, viewGroup, false
            )

            return FixedCompQuestionOptionsViewHolder(binding)
        }
    }
}
