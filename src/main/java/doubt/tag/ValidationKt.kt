package doubt.tag

import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable as c_2

/**
 * Delegates to checkReceiver; disposable is not read here.
 */
fun b_2.validate(disposable: c_2) {
    checkReceiver(disposable)
}

// Does nothing beyond requiring a non-null receiver.
private fun b_2.checkReceiver(disposable: c_2) {
}
