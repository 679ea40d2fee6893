package app.doubt.filter

import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable

/**
 * Accepts null, matching the nullable result of safe-call chains such as the one in
 * bindSearchView.
 */
fun b_2.addTo(disposable: Disposable?) {
    addToInternal(disposable)
}

private fun b_2.addToInternal(disposable: Disposable?) {
    // The disposable is not added to the composite.
}
