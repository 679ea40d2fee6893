/*
 * Diff rules for test cards in a nested year list; a pair that is not two tests compares as
 * different in both checks.
 */
package pyp.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse

class YearWiseTestDiffCallback: DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
       // Identity uses ==, so the result follows the Test type's equals.
       return if (old is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && new is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) {
            (old == new)
        }else return false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        // Contents match only when id, status and canUnlockTest are all equal; other fields are
        // not compared.
        return if (old is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && new is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) {
            ((old.id == new.id) && (old.status == new.status) && (old.canUnlockTest == new.canUnlockTest))
        }else return false
    }
}
