package util

import android.widget.SearchView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** A search view's query as it is typed (and submitted), as a stream. */
object RxSearchObservable {

    fun fromSearchView(searchView: SearchView): Observable<String> {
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
        return subject
    }
}
