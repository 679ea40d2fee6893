/*
 * Binds one pitch card. create inflates the card layout through data binding, and bind copies the
 * pitch's title and description into the card's two text views.
 */
package app.allcourses.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCourseProductPitchCardBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch

/** One selling point of the course products: its title and line. */
class CourseProductPitchViewHolder(private val binding: ItemCourseProductPitchCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(pitch: CourseProductPitch) {
        binding.titleTv.text = pitch.title
        binding.descriptionTv.text = pitch.description
    }

    companion object {
        fun layoutId(): Int = R.layout.item_course_product_pitch_card

        /**
         * Passes false for attachToRoot because RecyclerView adds the row view to the list itself;
         * attaching it here too would break that.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseProductPitchViewHolder =
            CourseProductPitchViewHolder(DataBindingUtil.inflate(inflater, layoutId(), parent, false))
    }
}
