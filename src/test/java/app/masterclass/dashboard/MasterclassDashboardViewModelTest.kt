package app.masterclass.dashboard

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MasterclassDashboardViewModelTest {

    @Test
    fun aGroupIdNotInTheListLoadsNothing() {
        val viewModel = PitchViewModelFactory().create(MasterclassDashboardViewModel::class.java)

        // The group list is still empty, as it is for a group whose id is null (passed as "").
        viewModel.fetchLessonsByGroupTagId("")

        assertNull(viewModel.getSelectedGroupIndex().value)
    }
}
