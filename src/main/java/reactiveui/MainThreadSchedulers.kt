package reactiveui

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** Where the view models take their Rx results: Android's main thread. */
object MainThreadSchedulers {
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
