/*
 * Checks that onFilterClicked leaves the LiveData null when the subject is flagged as already
 * applied, and publishes the filter id and course id when it is not.
 */
package com.dornerio.tbapp.android.selvoLia.schedule

import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelvoLiaScheduleViewModelTest {

    @Test
    fun onlyASubjectNotYetAppliedIsPicked() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val resources = RuntimeEnvironment.getApplication().resources
        val viewModel = SelvoLiaScheduleViewModelFactory(resources).create(SelvoLiaScheduleViewModel::class.java)

        // The first argument true marks maths as already applied, so nothing is published.
        viewModel.onFilterClicked(true, "maths", "c1")
        assertNull(viewModel.onFilterClicked.value)

        viewModel.onFilterClicked(false, "physics", "c1")
        // After physics, which is not applied, the published value carries both the filter id and
        // the course id.
        assertEquals("physics", viewModel.onFilterClicked.value?.filterId)
        assertEquals("c1", viewModel.onFilterClicked.value?.courseId)
    }
}
