/*
 * SearchView that tells two optional callbacks, one for a bottom sheet expanding and one for an
 * app bar, about each touch it intercepts, then leaves the interception decision to the base
 * class. Callbacks are set through the two setters; while one is unset its call is skipped, and
 * setting it again replaces the earlier one.
 */
package com.dornerio.tbapp.onboarding.versionC.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.SearchView
import listeners.AppBarExpandListener
import listeners.BottomSheetExpandedListener

class InterceptTouchSearchView(context: Context, attrs: AttributeSet) : SearchView(context, attrs) {

    private var touchListener : AppBarExpandListener? = null
    private var expandedListener : BottomSheetExpandedListener? = null

    // Notify both listeners of every touch before the normal interception handling
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        expandedListener?.onExpanded()
        touchListener?.onTouched()
        return super.onInterceptTouchEvent(ev)
    }

    fun setOnExpandedListener(bottomSheetExpandedBehaviourListener: BottomSheetExpandedListener){
        expandedListener = bottomSheetExpandedBehaviourListener
    }

    /**
     * Takes an AppBarExpandListener, so it overloads View's setOnTouchListener rather than
     * replacing it.
     */
    fun setOnTouchListener(appBarExpandBehaviourInterface: AppBarExpandListener){
        touchListener = appBarExpandBehaviourInterface
    }
}
