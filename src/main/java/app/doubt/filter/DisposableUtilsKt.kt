package app.doubt.filter

import km0.b_2
import km0.c_2

/**
 * Accepts null, matching the nullable result of safe-call chains such as the one in
 * bindSearchView.
 */
fun b_2.addTo(disposable: c_2?) {
    addToInternal(disposable)
}

private fun b_2.addToInternal(disposable: c_2?) {
    // The disposable is not added to the composite.
}
