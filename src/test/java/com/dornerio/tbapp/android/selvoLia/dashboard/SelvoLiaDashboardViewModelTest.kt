/*
 * Checks that SelvoLiaDashboardViewModel, built through its factory from the app's resources, sets
 * showComingSoonToast to true for a coming-soon video module and leaves clickTag null, so no
 * screen is asked to open.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import appcontext.AppContextHolder
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelvoLiaDashboardViewModelTest {

    @Test
    fun aComingSoonModuleShowsTheToastAndOpensNothing() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val viewModel = SelvoLiaDashboardViewModelFactory(RuntimeEnvironment.getApplication().resources)
            .create(SelvoLiaDashboardViewModel::class.java)
        val module = SelvoLiaModuleBundle()
        module.clickTag = "video"
        // The clickTag is set, so a null clickTag afterwards comes from the coming-soon flag and
        // not from a missing tag.
        module.isComingSoon = true

        viewModel.onModuleClicked(module)

        assertEquals(true, viewModel.showComingSoonToast.value)
        assertNull(viewModel.clickTag.value)
    }
}
