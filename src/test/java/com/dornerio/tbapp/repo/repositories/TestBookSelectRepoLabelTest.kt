/*
 * Checks TestBookSelectRepo.applyLabelBackground. Each of the three known label conditions gets
 * its own gradient drawable on the returned label. Any other condition returns null and leaves the
 * label's background unset.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.resource_module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestBookSelectRepoLabelTest {

    @Test
    fun courseCardLabelsTakeTheBackgroundOfTheirCondition() {
        val repo = TestBookSelectRepo(RuntimeEnvironment.getApplication().resources)

        assertEquals(R.drawable.bg_gradient_indigo_blue, repo.applyLabelBackground(LabelData("starts-in"))?.background)
        assertEquals(R.drawable.bg_gradient_green, repo.applyLabelBackground(LabelData("enrollment-ends-in"))?.background)
        assertEquals(R.drawable.bg_gradient_pink, repo.applyLabelBackground(LabelData("seats-left"))?.background)

        // "new" stands for any condition outside the three. Both the return value and the label's
        // own background must stay null.
        val other = LabelData("new")
        assertNull(repo.applyLabelBackground(other))
        assertNull(other.background)
    }
}
