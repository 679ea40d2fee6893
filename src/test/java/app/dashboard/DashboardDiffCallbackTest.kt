/*
 * Checks that DashboardDiffCallback matches module rows by module id, so a new score keeps the
 * same item. A different second DraroTo value still marks the contents as changed, so the row is
 * rebound.
 */
package app.dashboard

import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardDiffCallbackTest {

    private fun module(correct: Int) = ModuleItemViewType().apply {
        selvoLiaModuleBundle.moduleId = "m1"
        // Only the second argument differs between calls; all the other fields stay "0", so a
        // change in that one value must be enough to change the contents.
        draroTo = DraroTo("0", correct.toString(), "0", "0", "0", "0", "0", "0", "0", "0", "0")
    }

    @Test
    fun aModuleRowWithANewScoreIsRebound() {
        val callback = DashboardDiffCallback()

        assertTrue(callback.areItemsTheSame(module(3), module(4)))
        assertTrue(callback.areContentsTheSame(module(3), module(3)))
        assertFalse(callback.areContentsTheSame(module(3), module(4)))
    }
}
