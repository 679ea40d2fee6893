/*
 * Binds an optional test section row, which has three parts: a title showing the chosen subsection
 * or a default label, a background that flags an unselected section after agree-and-continue, and
 * a click that opens a bottom sheet for choosing the section. bind computes sectionLabel first,
 * then updates the title, click handling and background, so the later steps read the fresh label.
 * The expected host activity depends on agreeEnabled: true expects TestAttemptActivity and false
 * expects TestQuestionsActivity.
 */
package app.test.instructions

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import app.prefs.AppPrefs
import app.ui.util.DimensionUtils
import bottomsheet.ChooseOptionalSectionBottomSheet
import app.ui.binding.ItemOptionalSectionsBinding

class OptionalSectionViewHolder constructor(
    private val binding: ItemOptionalSectionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Label shown when no subsection is selected and passed as the bottom sheet title. It is
     * written by bind and read by updateTitle and the click handler.
     */
    private var sectionLabel: String = ""

    companion object Factory {

        @LayoutRes
        private val LAYOUT_RES = R.layout.item_test_optional_sections

        @LayoutRes
        fun getLayoutId(): Int = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OptionalSectionViewHolder {
            val binding = DataBindingUtil.inflate<ItemOptionalSectionsBinding>(
                inflater,
                getLayoutId(),
                viewGroup,
                false
            )
            return OptionalSectionViewHolder(binding)
        }
    }

    private fun bindSubsections(optionalSection: OptionalSection, agreeEnabled: Boolean) {
        val subsectionTitles = mutableListOf<String>()
        optionalSection.subsections?.forEach { subsection ->
            subsectionTitles.add(subsection.title.toString())
        }
        // The listener is replaced on each bind, so it captures the current section and
        // agreeEnabled rather than those of an earlier item this holder showed.
        binding.root.setOnClickListener {
            onItemClicked(optionalSection, agreeEnabled, it)
        }
    }

    private fun onItemClicked(
        optionalSection: OptionalSection,
        agreeEnabled: Boolean,
        view: View?
    ) {
        // Without a serial number nothing opens. Both branches build the same sheet from the
        // current selection and label; they differ only in which activity's fragment manager shows
        // it under the fixed tag.
        optionalSection.sectionSerialNumber?.toInt()?.let { sectionNo ->
            if (agreeEnabled) {
                ChooseOptionalSectionBottomSheet.newInstance(
                    sectionSerialNumber = sectionNo,
                    selectedSectionNo = optionalSection.selectedSubsectionSSSNo,
                    title = sectionLabel
                ).show(
                    (itemView.context as TestAttemptActivity).supportFragmentManager,
                    "ChooseOptionalTestSectionBottomSheetFragment"
                )
            } else {
                ChooseOptionalSectionBottomSheet.newInstance(
                    sectionSerialNumber = sectionNo,
                    selectedSectionNo = optionalSection.selectedSubsectionSSSNo,
                    title = sectionLabel
                ).show(
                    (itemView.context as TestQuestionsActivity).supportFragmentManager,
                    "ChooseOptionalTestSectionBottomSheetFragment"
                )
            }
        }
    }

    private fun updateBackground(optionalSection: OptionalSection) {
        // A red border appears only when the section is still unselected and agree-and-continue
        // was pressed. Otherwise the drawable depends on whether AppPrefs.theme is 0.
        if (!optionalSection.isSelected && optionalSection.agreeAndContinueClicked)
            binding.sectionContainer.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_red_border)
        else {
            binding.sectionContainer.setBackgroundResource(
                if (AppPrefs.theme == 0)
                    com.dornerio.tbapp.resource_module.R.drawable.bg_dark_blue
                else
                    com.dornerio.tbapp.resource_module.R.drawable.bg_white_border
            )
        }
    }

    private fun updateTitle(optionalSection: OptionalSection) {
        // A selected section shows its chosen subsection title in bold. An unselected one shows
        // sectionLabel at normal weight.
        if (optionalSection.isSelected) {
            binding.sectionTitle.setTypeface(binding.sectionTitle.typeface, Typeface.BOLD)
            binding.sectionTitle.text = optionalSection.selectedOptionalSectionTitle
        } else {
            binding.sectionTitle.setTypeface(binding.sectionTitle.typeface, Typeface.NORMAL)
            binding.sectionTitle.text = sectionLabel
        }
    }

    fun bind(optionalSection: OptionalSection, agreeEnabled: Boolean) {

        // Custom text wins when it is non-empty. Otherwise the label is built from the section
        // number's ordinal: for section 2 it is "Your " plus DimensionUtils.toOrdinal(2) plus "
        // Section".
        optionalSection.sectionSerialNumber?.toInt()?.let { sectionNo ->
            val customText = optionalSection.customText
            sectionLabel = if (customText.isNullOrEmpty()) {
                "Your ${DimensionUtils.toOrdinal(sectionNo)} Section"
            } else {
                customText.toString()
            }
        }

        updateTitle(optionalSection)
        bindSubsections(optionalSection, agreeEnabled)
        updateBackground(optionalSection)
    }

}
