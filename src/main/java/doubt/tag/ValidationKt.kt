package doubt.tag

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Delegates to checkReceiver; disposable is not read here.
 */
fun CompositeDisposable.validate(disposable: Disposable) {
    checkReceiver(disposable)
}

// Does nothing beyond requiring a non-null receiver.
private fun CompositeDisposable.checkReceiver(disposable: Disposable) {
}
