/*
 * Shows course product pitches in a RecyclerView with a single view type. Items arrive through
 * ListAdapter's submitted list, and each one is bound by CourseProductPitchViewHolder.
 */
package app.allcourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch
import app.allcourses.viewholder.CourseProductPitchViewHolder

class CourseProductPitchAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(CourseProductPitchDiffCallback()) {
    /**
     * Casts both the holder and the item, so a list holding anything other than CourseProductPitch
     * throws at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as CourseProductPitchViewHolder).bind(getItem(position) as CourseProductPitch)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CourseProductPitchViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
