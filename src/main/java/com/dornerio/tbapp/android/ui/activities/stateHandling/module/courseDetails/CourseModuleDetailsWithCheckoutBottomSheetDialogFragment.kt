/*
 * A bottom sheet built in code from one parcelable argument. newInstance stores
 * CourseDetailsExtras under a single key, and onCreateView reads it back to show the module name,
 * the course title and a button. The button opens the course page through
 * VelviRaActivity.launchCourse and then dismisses the sheet.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module.courseDetails

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize

/**
 * Offers the course that a locked module belongs to: the module's name, the course's title and the
 * way to the course's page, where it is bought.
 */
class CourseModuleDetailsWithCheckoutBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Parcelize
    data class CourseDetailsExtras(
        val courseId: String,
        val courseTitle: String,
        val moduleName: String,
        val moduleId: String
    ) : Parcelable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the sheet was created without newInstance; arguments survive recreation, so
        // the extras come back after rotation.
        val extras = requireArguments().getParcelable<CourseDetailsExtras>(EXTRAS)!!
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = extras.moduleName })
            addView(TextView(context).apply { text = extras.courseTitle })
            addView(Button(context).apply {
                text = "View Course"
                setOnClickListener {
                    // The course is launched with fixed values: false and the "Live Courses"
                    // source.
                    VelviRaActivity.launchCourse(requireActivity(), extras.courseId, false, fromScreen = "Live Courses")
                    // Dismissed after the launch, so the sheet is gone when the user comes back.
                    dismiss()
                }
            })
        }
    }

    companion object {
        private const val EXTRAS = "course_details_extras"

        /**
         * Putting the extras in arguments rather than in a field is what lets the system rebuild
         * the sheet with them.
         */
        fun newInstance(extras: CourseDetailsExtras) = CourseModuleDetailsWithCheckoutBottomSheetDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRAS, extras) }
        }
    }
}
