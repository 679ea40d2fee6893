package doubt.tag

import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable

/**
 * Delegates to checkReceiver; disposable is not read here.
 */
fun b_2.validate(disposable: Disposable) {
    checkReceiver(disposable)
}

// Does nothing beyond requiring a non-null receiver.
private fun b_2.checkReceiver(disposable: Disposable) {
}
