/*
 * Loads blog categories from the repository on an IO thread and passes them to a BlogView on the
 * main thread. The presenter registers itself with the view while it is being constructed.
 * fetchCategories turns loading on and starts the request, stop cancels pending requests, and
 * results or errors reach the view only while it reports isActive.
 */
package blog2

import android.util.Log
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.repo.repositories.CategoryRepository
import io.reactivex.disposables.CompositeDisposable

class BlogCategoryPresenter(private val repository: CategoryRepository,
                               private val view: BlogView
) : BlogPresenter {

    companion object {
        private val TAG = BlogCategoryPresenter::class.java.simpleName
    }

    private val disposables: CompositeDisposable

    init {
        view.setPresenter(this)
        disposables = CompositeDisposable()
    }

    override fun fetchCategories() {
        view.showLoading(true)
        loadCategories()
    }

    private fun loadCategories() {

        // The safe calls mean that when getBlogCategories returns null, nothing is subscribed and
        // no disposable is kept.
        val disposable = repository
            .getBlogCategories()
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ list ->
                onLoadSuccess(list)
            }, { e ->
                onLoadError(e)
            })

        disposable?.let {
            disposables.add(it)
        }
    }

    private fun onLoadSuccess(list: List<BlogCategory>) {
        Log.d(TAG, list.toString())

        if (view.isActive) {
            view.showLoading(false)
            view.showCategories(list)
        }
    }

    private fun onLoadError(e: Throwable) {
        Log.d(TAG, e.toString())

        if (view.isActive) {
            // Errors are classified by current connectivity: a generic error when connected, a
            // network error otherwise.
            if (repository.isConnected()) {
                view.showError()
            } else {
                view.showNetworkError()
            }
        }
    }

    /**
     * clear cancels pending loads but keeps the container usable, so fetchCategories can run again
     * afterwards.
     */
    override fun stop() {
        disposables.clear()

    }
}
