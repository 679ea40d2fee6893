/*
 * Tells a RecyclerView DiffUtil how to match items of three model types kept in one list typed as
 * Any: Target, the year-wise Test entry and the common Target. Both methods pair items only when
 * both are the same type and compare them by id. Mixed or other pairs fall to false, so DiffUtil
 * treats them as different items.
 */
package app.pyp.diff

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target

class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Target && newItem is Target -> {
                oldItem.id == newItem.id
            }
            oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
                oldItem.id == newItem.id
            }
            // The fully qualified name keeps this common Target apart from the imported Target,
            // whose key is id rather than _id.
            oldItem is com.dornerio.tbapp.models.common.Target && newItem is com.dornerio.tbapp.models.common.Target -> {
                oldItem._id == newItem._id
            }
            else -> {
                false
            }
        }
    }

    /**
     * For both Target types, contents count as unchanged whenever the ids match, so a change in
     * any other field does not lead DiffUtil to rebind the row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Target && newItem is Target -> {
                oldItem.id == newItem.id
            }
            oldItem is
                IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
                return if (oldItem.id == newItem.id || oldItem.status == newItem.status) {
                    true
                } else {
                    oldItem.canUnlockTest == oldItem.canUnlockTest
                }
            }
            oldItem is com.dornerio.tbapp.models.common.Target && newItem is com.dornerio.tbapp.models.common.Target -> {
                oldItem._id == newItem._id
            }
            else -> {
                false
            }
        }
    }
}
