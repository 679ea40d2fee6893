/*
 * Binds one question's answer choices in a recycler row as a horizontal radio group that is
 * rebuilt on every bind. Each option's starting checked state and tint come from the item's
 * attemptedOption. Each button's debounced click repaints the tints and reports to the
 * QuizActionListener either the chosen optionId or, on a deselect, an empty string. The companion
 * inflates the row's binding for the adapter.
 */
package dalvabex

import android.content.res.ColorStateList
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.asm.customClasses.DalvaBexTestOptionsList
import com.dornerio.tbapp.test.R
import databinding.SinglePageCompOptionsBinding
import app.asmtest.QuizActionListener
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils

class DalvaBexOptionsViewHolder(
    private val binding: SinglePageCompOptionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Clearing optionsLayout first matters because rows are recycled: without it, each bind would
     * add a new group beside the old one.
     */
    fun bindOptions(item: DalvaBexTestOptionsList, listener: QuizActionListener?) {
        binding.run {
            optionsLayout.removeAllViews()
            val optionsList = item.optionList
            // The array holds every button of this row so that a click handler can reset its
            // siblings' tints.
            val radioButtonArray = arrayOfNulls<RadioButton>(optionsList.size)
            val radioGroup = RadioGroup(itemView.context)
            radioGroup.orientation = RadioGroup.HORIZONTAL
            for (i in optionsList.indices) {
                radioButtonArray[i] = RadioButton(itemView.context)
                // Parsing twice first decodes escaped markup, then renders it:
                // "&lt;b&gt;A&lt;/b&gt;" becomes "<b>A</b>", then a bold "A".
                val desc = Html.fromHtml(optionsList[i].value)
                radioButtonArray[i]?.text = Html.fromHtml(desc.toString())
                // RadioGroup tracks and clears its checked button by view id, so option ids act as
                // the group's keys and should differ within one question.
                radioButtonArray[i]?.id = optionsList[i].optionId
                radioButtonArray[i]?.setTextColor(
                    ThemeUtils.getThemeColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
                    )
                )
                radioGroup.addView(radioButtonArray[i])
                // The cast works only after addView, which gives the child the group's own
                // LayoutParams; read before that, the params would be null and the cast would
                // throw.
                val rp = radioButtonArray[i]?.layoutParams as RadioGroup.LayoutParams
                rp.bottomMargin = DimensionUtils.dpToPx(16)
                rp.marginEnd = DimensionUtils.dpToPx(40)
                radioButtonArray[i]?.layoutParams = rp
                // attemptedOption is compared as text against the numeric id. With attemptedOption
                // "3", the option whose optionId is 3 starts checked and blue and the rest start
                // grey; an empty attemptedOption leaves every option unchecked and grey.
                val isAttemptedOption =
                    item.attemptedOption.isNotEmpty() && item.attemptedOption == optionsList[i].optionId.toString()

                if (isAttemptedOption) {
                    radioButtonArray[i]?.isChecked = true
                    radioButtonArray[i]?.buttonTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.dodger_blue
                            )
                        )
                } else {
                    radioButtonArray[i]?.isChecked = false
                    radioButtonArray[i]?.buttonTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                            )

                        )
                }
                with(DimensionUtils) {
                    // The handler reads item.attemptedOption when the click happens and never
                    // changes it, so whether a click selects or deselects depends on that value at
                    // that moment.
                    radioButtonArray[i]?.setDebouncedClick {
                        for (button in radioButtonArray)
                            button?.buttonTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                                    )

                                )

                        radioButtonArray[i]?.buttonTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    itemView.context,
                                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                                )
                            )

                        // Clicking the option that is already the attempted one counts as a
                        // deselect: the blue just applied is undone and the group's check is
                        // cleared.
                        if (item.attemptedOption.isNotEmpty() && item.attemptedOption == optionsList[i].optionId.toString()) {
                            radioButtonArray[i]?.isChecked = false
                            radioGroup.clearCheck()
                            radioButtonArray[i]?.buttonTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        com.dornerio.tbapp.resource_module.R.color.dark_greyish_blue
                                    )
                                )
                        }
                        // The listener gets an empty string on a deselect and the option's id
                        // otherwise, along with that option's question id and formatted question,
                        // plus the item's mark flag and section number.
                        listener?.onAnswerSubmitted(
                            if (item.attemptedOption.isNotEmpty() && item.attemptedOption == optionsList[i].optionId.toString()) "" else optionsList[i].optionId.toString(),
                            optionsList[i].questionId,
                            optionsList[i].formattedCurrentQuestion,
                            item.isMarked,
                            item.sectionNumber
                        )
                    }
                }
            }
            optionsLayout.addView(radioGroup)
        }
    }

    companion object {
        private val LAYOUT_RES_ID: Int = R.layout.item_asm_single_comp_options_linear_layout

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): DalvaBexOptionsViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            val binding = DataBindingUtil.inflate<SinglePageCompOptionsBinding>(
                inflater, getLayoutRes(), viewGroup, false
            )
            return DalvaBexOptionsViewHolder(binding)
        }

        fun getLayoutRes() = LAYOUT_RES_ID
    }

}
