package com.dornerio.tbapp.android.modulelist

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModuleListViewModelTest {

    @Test
    fun aCourseThatCannotBeFetchedReachesTheScreenAsItsError() {
        val viewModel = ModuleListViewModel()
        viewModel.getCourse("course1", RuntimeEnvironment.getApplication().resources)
        // No server answers here; the failure comes back on the main thread as the Throwable that
        // the module list screen checks for before it runs a purchase step.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.getCourse.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(viewModel.getCourse.value is Throwable)
    }
}
