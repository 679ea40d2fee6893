package doubt.tag

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps a subscription (if any) with the others, to be disposed together. */
operator fun CompositeDisposable.plusAssign(disposable: Disposable?) {
    disposable?.let { add(it) }
}
