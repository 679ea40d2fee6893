/*
 * Binds a row of up to four feature slots from the pair list of a PassCourseFeatures, each slot a
 * value with a trailing plus and a label. bind first trims the list to visibleSlots, then resets
 * every optional slot and divider to visible, hides those past the list's size, and finally writes
 * the texts slot by slot. The companion holds the cap and inflates the row's layout.
 */
package app.course.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPassCourseOverviewFeaturesBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.passCourse.PassCourseFeatures

class PassCourseFeaturesViewHolder(private val binding: ItemPassCourseOverviewFeaturesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // Shows at most four features; unused slots and their dividers are hidden.
    fun bind(course: PassCourseFeatures) {
        // The trimmed sublist is assigned back to the model, so the caller's object keeps only
        // four entries afterwards; for example, six features become the first four.
        if (course.list.size > visibleSlots) {
            course.list = course.list.subList(0, visibleSlots)
        }
        // An empty list falls into else: all dividers show and no text is set. Every slot is made
        // visible first, and the branches then hide the unused ones.
        binding.divider1.visibility = View.VISIBLE
        binding.divider2.visibility = View.VISIBLE
        binding.divider3.visibility = View.VISIBLE
        binding.featureValue2.visibility = View.VISIBLE
        binding.featureLabel2.visibility = View.VISIBLE
        binding.featureValue3.visibility = View.VISIBLE
        binding.featureLabel3.visibility = View.VISIBLE
        binding.featureValue4.visibility = View.VISIBLE
        binding.featureLabel4.visibility = View.VISIBLE
        // Divider N is hidden together with slot N+1, so a list of two keeps slots 1 and 2 with
        // divider1 between them. Slot 1 is never hidden.
        when(course.list.size) {
            1 -> {
                binding.divider1.visibility = View.GONE
                binding.divider2.visibility = View.GONE
                binding.divider3.visibility = View.GONE
                binding.featureValue2.visibility = View.GONE
                binding.featureLabel2.visibility = View.GONE
                binding.featureValue3.visibility = View.GONE
                binding.featureLabel3.visibility = View.GONE
                binding.featureValue4.visibility = View.GONE
                binding.featureLabel4.visibility = View.GONE
            }
            2 -> {
                binding.divider2.visibility = View.GONE
                binding.divider3.visibility = View.GONE
                binding.featureValue3.visibility = View.GONE
                binding.featureLabel3.visibility = View.GONE
                binding.featureValue4.visibility = View.GONE
                binding.featureLabel4.visibility = View.GONE
            }
            3 -> {
                binding.divider3.visibility = View.GONE
                binding.featureValue4.visibility = View.GONE
                binding.featureLabel4.visibility = View.GONE
            }
            else -> {
                // Reached for exactly four features once the cap has applied; the dividers are
                // already visible from the reset above.
                binding.divider1.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                binding.divider3.visibility = View.VISIBLE
            }
        }

        // i picks the slot; with the list capped it runs from 0 to 3, so the else branch only ever
        // gets the fourth entry.
        var i = 0
        for (t in course.list) {
            when (i) {
                0 -> {
                    // A pair such as (120, "Tests") shows as "120+" over "Tests".
                    binding.featureValue1.text = "${t.first}+"
                    binding.featureLabel1.text = t.second
                }
                1 -> {
                    binding.featureValue2.text = "${t.first}+"
                    binding.featureLabel2.text = t.second
                }
                2 -> {
                    binding.featureValue3.text = "${t.first}+"
                    binding.featureLabel3.text = t.second
                }
                else -> {
                    binding.featureValue4.text = "${t.first}+"
                    binding.featureLabel4.text = t.second
                }
            }
            i++
        }
    }

    companion object Factory {
        /**
         * Matches the four value and label pairs in the layout binding.
         */
        private val visibleSlots = 4
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PassCourseFeaturesViewHolder {
            // Inflated detached from the parent; the RecyclerView attaches it.
            val binding: ItemPassCourseOverviewFeaturesBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return PassCourseFeaturesViewHolder(binding)
        }

        fun getLayoutRes(): Int = R.layout.item_pass_course_overview_features
    }
}
