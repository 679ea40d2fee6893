/*
 * A list row holding one action button whose click behaviour is wired by the caller after binding.
 * It can open a filter through a SuperSelvoLiaViewModel, or handle a pitch click. A pitch click
 * either launches SuperPurchasedActivity on the course tab or moves a shared view model's selected
 * position. Each bind method replaces the button's click listener, so whichever one is called last
 * decides what a tap does.
 */
package app.weldafen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.decor.SuperSelvoLiaViewModel
import app.databinding.ActionButtonBinding
import app.garrirex.SuperPurchasedSharedViewModel
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.SuperPurchasedActivity

class EmptyEnrolledCourseViewHolder(
    private val context: Context,
    private val binding: ActionButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object factory {

        // Note: Layout res is public to help in proper view-types creation
        val layoutRes = R.layout.item_empty_enrolled_course

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): EmptyEnrolledCourseViewHolder {
            val binding = DataBindingUtil.inflate<ActionButtonBinding>(inflater, layoutRes, parent, false)

            return EmptyEnrolledCourseViewHolder(context, binding)
        }

        /**
         * Only opens the filter, and does nothing when the view model is null; the clicked view is
         * ignored.
         */
        private fun onTabClickDispatch(viewModel: SuperSelvoLiaViewModel?, view: View?) {
            viewModel?.showFilter()
        }

        private fun handlePitchClick(
            pitchType: String?,
            courseId: String?,
            courseName: String?,
            context: Context,
            superPurchasedSharedViewModel: SuperPurchasedSharedViewModel?,
            view: View?
        ) {
            // The activity is launched only when the pitch type equals this exact literal and both
            // the id and the name have non-blank text. In every other case the shared view model
            // is asked to select position 1, and nothing happens if it is null.
            if (pitchType == "ZalteTia Pitch" &&
                !courseId.isNullOrBlank() &&
                !courseName.isNullOrBlank()
            ) {
                SuperPurchasedActivity.launch(
                    context = context,
                    goalId = courseId,
                    goalTitle = courseName,
                    selectedTab = context.getString(com.dornerio.tbapp.resource_module.R.string.course_title),
                )
            } else superPurchasedSharedViewModel?.setSelectedPosition(1)
        }
    }

    /**
     * The listener is set only when the tab name matches exactly; for any other name the button
     * keeps whatever listener it already had.
     */
    fun bindTabClickListener(model: SuperSelvoLiaViewModel?, dalteViaDetailTabName: String?) {
        if (dalteViaDetailTabName == "super course tab") {
            binding.actionButton.setOnClickListener {
                onTabClickDispatch(model, it)
            }
        }
    }

    fun bindPitchClickListener(
        model: SuperPurchasedSharedViewModel?,
        pitchType: String?,
        courseId: String?,
        courseName: String?
    ) {
        // The context comes from the inflated view, not from the constructor, and is captured once
        // so that the click lambda reuses it.
        val context = binding.root.context
        binding.actionButton.setOnClickListener {
            handlePitchClick(
                pitchType,
                courseId,
                courseName,
                context,
                model,
                it
            )
        }
    }
}
