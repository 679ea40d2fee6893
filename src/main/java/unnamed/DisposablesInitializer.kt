package unnamed

import io.reactivex.disposables.CompositeDisposable as b_2

/**
 * Used as the lazy initializer, so it runs once per owning view model.
 */
internal object DisposablesInitializer : () -> b_2 {
    override fun invoke(): b_2 {
        return b_2()
    }
}
