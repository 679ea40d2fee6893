/*
 * One Robolectric test builds InterceptTouchSearchView under an AppCompat theme and registers both
 * of its listeners, each writing into one shared list. It then sends a single ACTION_DOWN to the
 * view. Comparing the list checks both the count and the order: the sheet listener hears the touch
 * first, then the app bar listener, once each.
 */
package com.dornerio.tbapp.onboarding.versionC.util

import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.view.ContextThemeWrapper
import listeners.AppBarExpandListener
import listeners.BottomSheetExpandedListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InterceptTouchSearchViewTest {

    @Test
    fun aTouchTellsTheAppBarAndTheSheetOnce() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val view = InterceptTouchSearchView(context, Robolectric.buildAttributeSet().build())
        val heard = mutableListOf<String>()
        view.setOnTouchListener(object : AppBarExpandListener { override fun onTouched() { heard.add("appBar") } })
        view.setOnExpandedListener(object : BottomSheetExpandedListener { override fun onExpanded() { heard.add("sheet") } })

        val now = SystemClock.uptimeMillis()
        // The event has its down time equal to its event time, sits at (1, 1) and has meta state
        // 0. It goes straight to onInterceptTouchEvent rather than through dispatch, so only the
        // intercept path runs.
        view.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))

        // List equality fails on a missing call, on a repeated call or on the reversed order.
        assertEquals(listOf("sheet", "appBar"), heard)
    }
}
