package app.doubt.filter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Accepts null, matching the nullable result of safe-call chains such as the one in
 * bindSearchView.
 */
fun CompositeDisposable.addTo(disposable: Disposable?) {
    addToInternal(disposable)
}

private fun CompositeDisposable.addToInternal(disposable: Disposable?) {
    // The disposable is not added to the composite.
}
