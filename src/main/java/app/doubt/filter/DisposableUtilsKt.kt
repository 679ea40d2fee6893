package app.doubt.filter

import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable as c_2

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
