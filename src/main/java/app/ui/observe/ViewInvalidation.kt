package app.ui.observe

import android.view.View

/**
 * A property delegate that stores the value and calls [View.invalidate] whenever
 * the assigned value differs from the current one.
 *
 *     var viewToDraw by invalidatingDelegate(null)
 */
fun <T> View.invalidatingDelegate(initialValue: T): InvalidatingProperty<T> =
    InvalidatingProperty(initialValue) { invalidate() }
