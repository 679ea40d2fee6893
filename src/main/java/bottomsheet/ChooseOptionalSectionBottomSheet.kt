/*
 * Builds a bottom sheet in code from its three arguments: the section number, the subsection
 * number already chosen, and a title. It shows a bold title row, then one row for each subsection
 * the activity's shared TestSharedViewModel holds for that section number. Tapping a row stores
 * the section number and the subsection on that view model, then closes the sheet.
 */
package bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.asmtest.TestSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the subsections a student can take for one optional section of a test (from the
 * instructions the activity's TestSharedViewModel loaded), the chosen one in bold. A tap records
 * the choice for that section and closes the sheet.
 */
class ChooseOptionalSectionBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // requireArguments throws if the sheet was created without arguments. newInstance always
        // puts all three keys.
        val sectionNumber = requireArguments().getInt(KEY_SECTION)
        val selectedNumber = requireArguments().getInt(KEY_SELECTED)
        // Scoped to the activity, so the choice lands in the same view model the test screen uses.
        val viewModel = ViewModelProvider(requireActivity())[TestSharedViewModel::class.java]
        // Converts 16 dp to pixels. At density 2.0 that gives 32 px, and at 1.5 it gives 24 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(context).apply {
            text = requireArguments().getString(KEY_TITLE)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(padding, padding, padding, padding)
        })
        // A section number with no entry gives an empty list, so only the title row is shown.
        viewModel.testRepository.subsectionsByNumber[sectionNumber].orEmpty().forEach { subsection ->
            list.addView(TextView(context).apply {
                text = subsection.title
                setPadding(padding, padding, padding, padding)
                // The row whose sssNo equals the chosen number is the one drawn in bold.
                if (subsection.sssNo == selectedNumber) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener {
                    // Records which section the choice belongs to, before the subsection itself is
                    // handed over.
                    viewModel.selectedSectionNumber = sectionNumber
                    viewModel.onSubsectionSelected(subsection)
                    dismiss()
                }
            })
        }
        return list
    }

    companion object {
        private const val KEY_SECTION = "section_serial_number"
        private const val KEY_SELECTED = "selected_section_no"
        private const val KEY_TITLE = "title"

        fun newInstance(sectionSerialNumber: Int, selectedSectionNo: Int, title: String): ChooseOptionalSectionBottomSheet =
            ChooseOptionalSectionBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(KEY_SECTION, sectionSerialNumber)
                    putInt(KEY_SELECTED, selectedSectionNo)
                    putString(KEY_TITLE, title)
                }
            }
    }
}
