/*
 * Bottom sheet that lets the user choose a course-resource filter and reports the choice to the
 * caller as a radio-button id through filterCallback. Tapping one of the three options reports
 * that option's fixed id and dismisses. Apply reports whichever radio button is checked and leaves
 * the sheet open. Reset only checks the "all" button, and close checks it and dismisses without
 * reporting anything. The binding and every listener are set up in onCreateView, so no handler can
 * run before the layout is inflated.
 */
package app.courseresource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.SheetCourseResourceFilterBinding
import app.kotlin.function.Func1
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R

class CourseResourceFilterSheet(private val filterCallback: Func1<Int, Unit>) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SheetCourseResourceFilterBinding

    /**
     * Swaps the default bottom-sheet style for the inverse-colour theme from the resource module.
     */
    override fun getTheme(): Int = com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_course_resource_filter, container, false)
        bindClickListeners()
        return binding.root
    }

    private fun bindClickListeners() {
        with(binding) {
            applyButton.setOnClickListener { onApplyClick(this@CourseResourceFilterSheet, this, it) }
            resetButton.setOnClickListener { onAllClick(this, it) }
            closeButton.setOnClickListener { onAllClickAndDismiss(this, this@CourseResourceFilterSheet, it) }
            allOption.setOnClickListener { onAllOptionSelected(this@CourseResourceFilterSheet, it) }
            unattemptedOption.setOnClickListener { onUnattemptedSelected(this@CourseResourceFilterSheet, it) }
            attemptedOption.setOnClickListener { onAttemptedSelected(this@CourseResourceFilterSheet, it) }
        }
    }

    private fun onApplyClick(sheet: CourseResourceFilterSheet, b: SheetCourseResourceFilterBinding, view: View) {
        // Sends the group's checked id, or -1, which RadioGroup returns when nothing is checked.
        sheet.filterCallback.invoke(b.filterRadioGroup.checkedRadioButtonId)
    }

    private fun onAllClick(b: SheetCourseResourceFilterBinding, view: View) {
        // Changes only the selection; the caller hears nothing until apply or an option tap.
        b.filterRadioGroup.check(R.id.all_rb)
    }

    /**
     * The callback is not invoked here, so the caller keeps whatever filter it last received even
     * though the group now shows "all".
     */
    private fun onAllClickAndDismiss(b: SheetCourseResourceFilterBinding, sheet: CourseResourceFilterSheet, view: View) {
        b.filterRadioGroup.check(R.id.all_rb)
        sheet.dismiss()
    }

    /**
     * Reports a fixed id whatever the radio group shows, then closes the sheet.
     */
    private fun onAllOptionSelected(sheet: CourseResourceFilterSheet, view: View) {
        sheet.filterCallback.invoke(R.id.all_rb)
        sheet.dismiss()
    }

    private fun onUnattemptedSelected(sheet: CourseResourceFilterSheet, view: View) {
        sheet.filterCallback.invoke(R.id.unattempted_rb)
        sheet.dismiss()
    }

    private fun onAttemptedSelected(sheet: CourseResourceFilterSheet, view: View) {
        sheet.filterCallback.invoke(R.id.attempted_rb)
        sheet.dismiss()
    }


}
