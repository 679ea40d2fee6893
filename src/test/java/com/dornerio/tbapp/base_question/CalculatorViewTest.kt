package com.dornerio.tbapp.base_question

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalculatorViewTest {

    @Test
    fun showLaysTheKeypadOnceAndHideHidesTheContainer() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context).apply { visibility = View.GONE }
        val calculator = CalculatorView(container, context)

        calculator.show()
        calculator.hide()
        calculator.show()

        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        calculator.hide()
        assertEquals(View.GONE, container.visibility)
    }
}
