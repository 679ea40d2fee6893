package util

import android.widget.SearchView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/** A search view's query as it is typed (and submitted), as a stream. */
object RxSearchObservable {

    fun fromSearchView(searchView: SearchView): QueryStream {
        val subject = PublishSubject.create<String>()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                subject.onNext(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                subject.onNext(newText)
                return true
            }
        })
        return QueryStream(subject)
    }

    /** The queries; h gives only those that stood still for the time given (the typing paused). */
    class QueryStream(private val queries: Observable<String>) {
        fun h(timeout: Long, unit: TimeUnit): Observable<String>? = queries.debounce(timeout, unit)
    }
}
