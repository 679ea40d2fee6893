/*
 * Drives a BlogView through category lookup, paged post lists, search and saved-article changes.
 * Each load method asks SearchRepository for an Observable, runs it on the io scheduler, delivers
 * on the Android main thread, and routes the result to a private handler that acts only while
 * view.isActive() is true. Load subscriptions collect in one CompositeDisposable, which stop()
 * disposes. Saving and removing go through the SavedArticlesRepository singleton instead.
 */
package blog3

import android.content.Context
import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import com.dornerio.tbapp.repo.repositories.SearchRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BlogCommonPresenter(
    context: Context,
    repository: SearchRepository,
    view: BlogView
) : BlogPresenter {
    companion object {
        private val TAG: String = BlogCommonPresenter::class.java.simpleName
    }

    private var context: Context
    private val repository: SearchRepository
    private val view: BlogView
    private var disposables: CompositeDisposable

    init {

        this.context = context
        this.repository = repository
        this.view = view
        // setPresenter must not start a load synchronously, because disposables is only assigned
        // on the next line.
        view.setPresenter(this)
        disposables = CompositeDisposable()
    }

    /**
     * Appends search results, or shows the no-results state for an empty array; it never clears
     * loading, matching searchPosts, which never sets it.
     */
    private fun handleFetchedPosts(response: Array<BlogPost>) {
        if (view.isActive()) {
            if (response.isNotEmpty()) {
               view.addPosts(response);
            } else {
                view.showNoResults()
            }
        }
    }

    /**
     * Replaces the list with the first page and clears the loading state that loadPosts turned on.
     */
    private fun handleSearchSuccess(posts: Array<BlogPost>) {
        if (view.isActive()) {
            view.showLoading(false)
            view.showPosts(posts)
        }
    }

    /**
     * Picks the message by connectivity at failure time: connected means a generic error,
     * otherwise the offline state.
     */
    private fun handleSearchError(exception: Throwable) {
        if (view.isActive()) {
            if (repository.isConnected()) {
                view.showError()
            } else {
                view.showNoInternet()
            }
        }
    }

    /**
     * Appends a further page as is; an empty page shows no no-results state.
     */
    private fun handleLoadMorePosts(posts: Array<BlogPost>) {
        if (view.isActive()) {
            view.addPosts(posts)
        }
    }

    /**
     * Failures from loadMorePosts leave the view unchanged.
     */
    private fun handleLoadMoreError(exception: Throwable) {
        if (view.isActive()) {
        }
    }

    /**
     * Runs when saveAndFetch fails: sets operation to 1 on the same copy and writes it with
     * saveToDatabase.
     */
    private fun handleLocalSaveError(
        localBlogPost: BlogPost,
        savedArticlesRepository: SavedArticlesRepository,
        exception: Throwable
    ) {
        localBlogPost.operation = 1
        savedArticlesRepository.saveToDatabase(localBlogPost)
    }

    /**
     * A null category reaches the view as a null id. Articles are asked by the category's term
     * taxonomy id.
     */
    private fun handleCategoryLoaded(category: BlogCategory?) {
        if (view.isActive()) {
            view.showLoading(false)
            view.onCategoryLoaded(category?.ttid)
        }
    }

    private fun handleCategoryError(exception: Throwable) {
        if (view.isActive()) {
            if (repository.isConnected()) {
                view.showError()
            } else {
                view.showNoInternet()
            }
        }
    }

    /**
     * Same connectivity rule as handleSearchError, used for searchPosts failures.
     */
    private fun handleFetchError(exception: Throwable) {
        if (view.isActive()) {
            if (repository.isConnected()) {
                view.showError()
            } else {
                view.showNoInternet()
            }
        }
    }

    /**
     * If getCategory returns null, nothing is subscribed and the loading indicator set here stays
     * on.
     */
    override fun loadCategory(title: String) {
        view.showLoading(true)
        val observable = repository.getCategory(title)
        val disposable = observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response ->
                    handleCategoryLoaded(response)
                }
            ) { exception ->
                handleCategoryError(exception)
            }
        // Tracked so stop() cancels it; a null disposable is skipped.
        disposable?.let { disposables.add(it) }
    }

    /**
     * First-page load: strings are passed through unchanged and the result replaces the list via
     * handleSearchSuccess.
     */
    override fun loadPosts(ttid: String, skip: String, limit: String, type: String) {
        view.showLoading(true)
        val observable = repository.getPosts(ttid, skip, limit, type)
        val disposable = observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { posts ->
                    handleSearchSuccess(posts)
                }, { exception ->
                    handleSearchError(exception)
                })
        disposable?.let { disposables.add(it) }
    }

    /**
     * Shows no loading state; results are appended rather than replacing the list.
     */
    override fun searchPosts(
        searchTerm: String,
        skip: String,
        limit: String,
        type: String
    ) {
        val observable = repository.searchPosts(searchTerm, skip, limit, type)
        val disposable = observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response ->
                    handleFetchedPosts(response)
                }
            ) { exception ->
                handleFetchError(exception)
            }
        disposable?.let { disposables.add(it) }
    }

    /**
     * Same repository call as loadPosts, but the page is appended and loading is never toggled.
     */
    override fun loadMorePosts(
        ttid: String,
        skip: String,
        limit: String,
        type: String
    ) {
        val observable = repository.getPosts(ttid, skip, limit, type)
        val disposable = observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response ->
                    handleLoadMorePosts(response)
                }, { exception ->
                    handleLoadMoreError(exception)
                })
        disposable?.let { disposables.add(it) }
    }

    /**
     * Returns the repository Observable unscheduled and unsubscribed, so the caller chooses
     * threads and owns disposal; stop() does not cancel it.
     */
    override fun searchPostsQuery(
        searchTerm: String,
        skip: String,
        limit: String,
        type: String
    ): Observable<Array<BlogPost>>? {
        return repository.searchPosts(searchTerm, skip, limit, type)
    }

    override fun openPost(blogPost: BlogPost) {
        view.openPost(blogPost)
    }

    /**
     * The store receives blogPost.clone(), not blogPost itself; this subscription is not added to
     * disposables, so stop() does not cancel it.
     */
    override fun saveArticle(blogPost: BlogPost) {
        var localBlogPost: BlogPost = blogPost.clone()
        val savedArticlesRepository = SavedArticlesRepository.getInstance()
        // Both schedulers are io, so the callbacks run off the main thread and touch no view.
        savedArticlesRepository.saveAndFetch(localBlogPost)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe( { response -> onQuestionsLoaded(response) })
            { exception -> handleLocalSaveError(localBlogPost, savedArticlesRepository, exception) }
        // Runs right after subscribing, not on completion, so the view hears of the save even when
        // saveAndFetch fails.
        view.onArticleSaved(blogPost)
    }

    private fun onQuestionsLoaded(eventBlogQuestions: EventBlogQuestions?) {
        // Nothing to do once the article has been stored.
    }

    /**
     * The view is notified as soon as deleteArticle returns, with no error path.
     */
    override fun removeSavedArticle(blogPost: BlogPost) {
        SavedArticlesRepository.getInstance().deleteArticle(blogPost)
        view.onArticleRemoved(blogPost)
    }

    /**
     * After disposal, any load started later is disposed as soon as it is added.
     */
    override fun stop() {
        disposables.dispose()
    }
}
