/*
 * Checks in Robolectric that binding a LearningPassRibbonViewHolder wires a click on the ribbon's
 * root view to the dashboard view model, so that tapping the inflated
 * purchased_course_item_learning_pass layout sets onLearningPassClicked to true.
 */
package com.dornerio.tbapp.android.modulelist.viewholders

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding2.PassListenerBinding
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LearningPassRibbonViewHolderTest {

    @Test
    fun aTapOnTheRibbonOpensTheLearningPass() {
        // AppContextHolder is given the Robolectric application before the view model and the
        // layout are built, so that everything built below sees it.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val viewModel = SelvoLiaDashboardViewModelFactory(context.resources).create(SelvoLiaDashboardViewModel::class.java)
        // The FrameLayout only supplies layout params for the root; with attachToRoot false, the
        // root is not added to it.
        val binding = DataBindingUtil.inflate<PassListenerBinding>(
            LayoutInflater.from(context), R.layout.purchased_course_item_learning_pass, FrameLayout(context), false
        )

        LearningPassRibbonViewHolder(binding, viewModel).bind()
        binding.root.performClick()

        // This passes only if bind() set a click listener on the root, because performClick on a
        // view without a listener changes nothing.
        assertEquals(true, viewModel.onLearningPassClicked.value)
    }
}
