/*
 * Fills one course list row from a Course: logo, title, demo, live and free tags, and an
 * enrollment line. bind runs the helpers in a fixed order and takes the binding from getBinding(),
 * which throws NullPointerException in this class, so a subclass must override it before bind is
 * called. The tag helpers replace the layout params of tvPaidTag and tvFreeTag with fresh
 * WRAP_CONTENT params, chaining the paid tag after the demo tag and the free tag after the paid
 * tag. Because layoutTags runs after bindLiveTag, its params for tvPaidTag are the ones left in
 * place. Each visibility is set in both branches, so a recycled row keeps nothing from its
 * previous course.
 */
package courses.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.resource_module.R
import courses.databinding.CourseItemBinding

/**
 * context supplies string resources and dp conversion; bind takes its views from getBinding()
 * rather than from the binding passed to this constructor.
 */
open class CourseViewHolder(private val context: Context, private val binding: CourseItemBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    private fun bindImage(binding: CourseItemBinding, course: Course) {
        // The load uses itemView's context, not the constructor context, and passes the grey
        // placeholder resource along with a new CourseImageCallback.
        ImageUtils.loadImage(
            itemView.getContext(),
            binding.ivCourseLogo,
            ImageUtils.getImageUrl(course.courseLogo),
            R.drawable.bg_grey_placeholder,
            CourseImageCallback())
    }

    private fun bindTitle(binding: CourseItemBinding, course: Course) {
        binding.tvCourseTitle.setText(course.titles)
    }

    private fun bindDemoTag(binding: CourseItemBinding, course: Course) {
        if(course.isDemoModuleAvail) {
            binding.tvDemoCourse.setVisibility(View.VISIBLE)
        } else {
            binding.tvDemoCourse.setVisibility(View.GONE)
        }
    }

    /**
     * Sets tvFreeTag visibility from isFree. It then rebuilds the horizontal chain: tvPaidTag
     * starts 8dp after tvDemoCourse when a demo exists, and tvFreeTag starts 16dp after tvPaidTag
     * when showIxbeVexTag is set.
     */
    private fun layoutTags(binding: CourseItemBinding, course: Course) {
        if(course.isFree) {
            binding.tvFreeTag.setVisibility(View.VISIBLE)
        } else {
            binding.tvFreeTag.setVisibility(View.GONE)
        }

        if(course.isDemoModuleAvail) {
            // A new LayoutParams carries only the constraint set here, so any constraints the view
            // had from XML are dropped; the dp value goes into the left margin, the first argument
            // of setMargins.
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val rightMargin = DimensionUtils.dpToPx(context, 8f)

            params.startToEnd = binding.tvDemoCourse.getId()
            params.setMargins(rightMargin,0, 0,0)

            binding.tvPaidTag.setLayoutParams(params)
        } else {
            // Without a demo module, tvPaidTag gets no constraint and all margins are zero.
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            params.setMargins(0,0, 0,0)

            binding.tvPaidTag.setLayoutParams(params)
        }

        // This is the same flag that makes tvPaidTag visible in bindLiveTag, so tvFreeTag is
        // chained after tvPaidTag only while that tag shows.
        if(course.classProperties.showIxbeVexTag) {
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val rightMargin = DimensionUtils.dpToPx(context, 16f)

            params.startToEnd = binding.tvPaidTag.getId()
            params.setMargins(rightMargin,0, 0,0)

            binding.tvFreeTag.setLayoutParams(params)
        } else {
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            params.setMargins(0,0, 0,0)

            binding.tvFreeTag.setLayoutParams(params)
        }
    }

    /**
     * tvPaidTag serves as the live-course tag. Its visibility follows showIxbeVexTag, not any
     * paid flag.
     */
    private fun bindLiveTag(binding: CourseItemBinding, course: Course) {
        if(course.classProperties.showIxbeVexTag) {
            binding.tvPaidTag.setVisibility(View.VISIBLE)
        } else {
            binding.tvPaidTag.setVisibility(View.GONE)
        }

        if(course.isDemoModuleAvail) {
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val rightMargin = DimensionUtils.dpToPx(context, 8f)

            params.startToEnd = binding.tvDemoCourse.getId()
            params.setMargins(rightMargin,0, 0,0)

            binding.tvPaidTag.setLayoutParams(params)
        } else {
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            params.setMargins(0,0, 0,0)

            binding.tvPaidTag.setLayoutParams(params)
        }
    }

    /**
     * A non-premium course shows tvSpecialNotice below 50 purchases, and from 50 up it shows the
     * count text with imgCircle; a premium course hides all three views.
     */
    private fun bindEnrollment(binding: CourseItemBinding, course: Course) {
        var numPurchased = course.numPurchased
        var enrollmentString = ""
        if(!course.isPremium) {
            if(numPurchased < 50) {
                binding.tvSpecialNotice.setVisibility(View.VISIBLE)
                binding.tvEnrollment.setVisibility(View.GONE)
                binding.imgCircle.setVisibility(View.GONE)
            } else if(numPurchased < 100) {
                // The exact count is followed by a space, e.g. 75 gives "75 " and then the
                // enrolled string.
                enrollmentString = numPurchased.toString() +
                        " " + context.getString(R.string.number_enrolled_in_course)
                binding.tvSpecialNotice.setVisibility(View.GONE)
                binding.tvEnrollment.setVisibility(View.VISIBLE)
                binding.imgCircle.setVisibility(View.VISIBLE)
                binding.tvEnrollment.setText(enrollmentString)
            } else if(numPurchased < 1000) {
                // round up to the next hundred
                numPurchased += 99
                // E.g. 250 becomes 349, and 349 / 100 * 100 = 300; an exact 200 becomes 299 and
                // stays 200. The plus string is appended with no space.
                var floor = (numPurchased / 100) * 100
                enrollmentString = floor.toString() + context.getString(R.string.number_enrolled_in_course_plus)
                binding.tvSpecialNotice.setVisibility(View.GONE)
                binding.tvEnrollment.setVisibility(View.VISIBLE)
                binding.imgCircle.setVisibility(View.VISIBLE)
                binding.tvEnrollment.setText(enrollmentString)
            } else if(numPurchased >= 1000) {
                // E.g. 1234 gives 1.234, formatted as "1.2". String.format uses the default
                // locale, so the decimal separator may be a comma.
                val double = numPurchased.toDouble()/1000.0;
                val floatString = String.format("%.1f", double.toFloat());
                enrollmentString = floatString + context.getString(R.string.number_enrolled_in_course_plus_thousand)
                binding.tvSpecialNotice.setVisibility(View.GONE)
                binding.tvEnrollment.setVisibility(View.VISIBLE)
                binding.imgCircle.setVisibility(View.VISIBLE)
                binding.tvEnrollment.setText(enrollmentString)
            }
        } else {
            binding.tvSpecialNotice.setVisibility(View.GONE)
            binding.tvEnrollment.setVisibility(View.GONE)
            binding.imgCircle.setVisibility(View.GONE)
        }
    }

    open fun getBinding(): CourseItemBinding {
        throw NullPointerException()
    }

    /**
     * Each helper call fetches getBinding() again, so an override must return the same binding
     * every time.
     */
    protected fun bind(course: Course) {
        bindImage(getBinding(), course)
        bindTitle(getBinding(), course)
        bindDemoTag(getBinding(), course)
        bindLiveTag(getBinding(), course)
        layoutTags(getBinding(), course)
        bindEnrollment(getBinding(), course)
    }

    /**
     * Both callbacks have empty bodies, so the outcome of a load does not change anything in the
     * row.
     */
    private class CourseImageCallback : ImageUtils.ImageLoadListener {
        override fun onResourceReady(drawable: Drawable) {

        }

        override fun onLoadFailed() {

        }
    }
    interface Listener {
        fun onCourseClick(course: Course)
    }
}
