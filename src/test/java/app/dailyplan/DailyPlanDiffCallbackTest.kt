/*
 * Checks that DailyPlanDiffCallback treats two day entries with the same date string as the same
 * item. Such entries still count as changed, so the row is redrawn, when their module lists differ
 * or only their countOfProgress differs.
 */
package app.dailyplan

import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DailyPlanDiffCallbackTest {

    @Test
    fun aDayIsKnownByItsDateAndRedrawnWhenItsModulesChange() {
        val callback = DailyPlanDiffCallback()
        val old = DailyPlanDayModules("15-12-2026", listOf("m1"))
        val new = DailyPlanDayModules("15-12-2026", listOf("m1", "m2"))

        assertTrue(callback.areItemsTheSame(old, new))
        assertFalse(callback.areContentsTheSame(old, new))
        assertTrue(callback.areContentsTheSame(old, DailyPlanDayModules("15-12-2026", listOf("m1"))))
        assertFalse(callback.areItemsTheSame(old, DailyPlanDayModules("16-12-2026", listOf("m1"))))
    }

    @Test
    fun aDayIsRedrawnWhenItsCompletedCountChanges() {
        val old = DailyPlanDayModules("15-12-2026", listOf("m1", "m2"))
        // countOfProgress is set after construction, so the contents check must read this mutable
        // property as well as the constructor fields.
        val new = DailyPlanDayModules("15-12-2026", listOf("m1", "m2")).apply { countOfProgress = 1 }

        assertFalse(DailyPlanDiffCallback().areContentsTheSame(old, new))
    }
}
