/*
 * Binds one enrolled-course row: the title, a progress percentage shown both as text and on the
 * progress bar, and an optional thumbnail. Tapping the row opens SelvoLiaActivity with the
 * course's classes id and title, built through the companion's private helper.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemEnrolledCoursesExamScreenBinding
import app.ui.ext.loadImage
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

class EnrolledCourseViewHolder(private val binding: ItemEnrolledCoursesExamScreenBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EnrolledClassData) {
        bindContent(item)
        bindClickListener(item)
    }

    private fun bindClickListener(data: EnrolledClassData) {
        // The listener captures the item from this bind, so a recycled row opens the item it was
        // most recently bound to.
        binding.root.setOnClickListener {
            openSelvoLia(data, it)
        }
    }

    private fun bindContent(data: EnrolledClassData) {
        binding.apply {
            titleTv.text = data.classes.titles
            // The same getPercentage value drives both the label and the bar's progress; for
            // example, 40 becomes "40 %" on the label.
            percentageTv.text = "${data.getPercentage()} %"
            progressBar.progress = data.getPercentage()

            // The thumbnail is loaded only when a logo is present; otherwise the image view is
            // cleared.
            val logo = data.classes.courseLogo
            if (logo != null) {
                thumbnailIv.loadImage(logo)
            } else {
                thumbnailIv.setImageDrawable(null)
            }
        }
    }

    companion object Factory {
        private val LAYOUT_ID = R.layout.item_enrolled_courses_exam_screen

        /**
         * Inflates the layout without attaching it to the parent, because RecyclerView attaches
         * holder views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrolledCourseViewHolder {
            val binding = DataBindingUtil.inflate<ItemEnrolledCoursesExamScreenBinding>(
                inflater, layoutId(),
                parent, false
            )

            return EnrolledCourseViewHolder(binding)
        }

        fun layoutId(): Int {
            return LAYOUT_ID
        }

        private fun openSelvoLia(item: EnrolledClassData, view: View) {
            // A null classes id makes this assertion throw when the row is tapped.
            val classesId = item.classes?._id!!
            val data = SelvoLiaBundle(classesId, item.classes.titles)
            SelvoLiaActivity.start(view.context, data)
        }

    }

}
