package reactive

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Where the Rx requests of the view models run. */
object BackgroundSchedulers {
    fun background(): Scheduler = Schedulers.io()
}
