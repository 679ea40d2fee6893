/*
 * Tests CalculatorView, which is given a container to draw its keypad in. The first test checks
 * that a second show after a hide does not add another keypad, and that hide sets the container to
 * GONE. The second test finds keys by their text in the view tree. It forces a division by zero
 * after setNormalMode(false), then checks that the square-root key resets the display from "Error"
 * to "0".
 */
package com.dornerio.tbapp.base_question

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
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
        // Starts as GONE, so a VISIBLE result later can only come from show.
        val container = FrameLayout(context).apply { visibility = View.GONE }
        val calculator = CalculatorView(container, context)

        calculator.show()
        calculator.hide()
        calculator.show()

        assertEquals(View.VISIBLE, container.visibility)
        // Exactly one child after two shows means the keypad was laid into the container only
        // once.
        assertEquals(1, container.childCount)
        calculator.hide()
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aScientificKeyAfterADivisionByZeroStartsAgain() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        val calculator = CalculatorView(container, context)
        calculator.show()
        calculator.setNormalMode(false)
        // Lists the view and all its descendants, parents before children, in child order.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        // single() fails unless exactly one Button has that text, so every key used must be unique
        // in the tree.
        fun press(key: String) = views(container).filterIsInstance<Button>().single { it.text == key }.performClick()
        // The display is taken as the first TextView in tree order that is not a Button, since
        // Button subclasses TextView.
        val display = views(container).filterIsInstance<TextView>().first { it !is Button }

        // Pressing "8", "÷", "0" and "=" divides 8 by 0, and the display must read "Error".
        listOf("8", "÷", "0", "=").forEach(::press)
        assertEquals("Error", display.text.toString())
        press("√")
        assertEquals("0", display.text.toString())
    }
}
