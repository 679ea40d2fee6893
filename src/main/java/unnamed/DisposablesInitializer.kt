/*
 * Supplies a new CompositeDisposable each time it is invoked, serving as a lazy initializer.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

internal object DisposablesInitializer : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
