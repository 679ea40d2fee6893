/*
 * Sits between the articles page and the blog data. fetchArticles replaces the held list with a
 * first page, and loadMoreArticles appends later pages. Each result reaches the view on the main
 * thread, and only while the view is active. Saving, following and deleting update the view at
 * once without waiting on any result. All subscriptions live in one CompositeDisposable, which
 * stop clears.
 */
package blog.category

import android.content.Context
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.BlogRepo
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import app.prefs.OfflinePostStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The presenter of a blog category's articles page: loads the articles page by page, keeps the
 * followed categories and saves or removes articles. It registers itself with the view when built.
 */
class ArticlesPresenter(
    private val context: Context,
    private val repository: BlogRepo,
    private val view: ArticlesView
) : CalculatorView {

    private val disposables = CompositeDisposable()

    /** The articles loaded so far. */
    private var articles: Array<BlogPost> = emptyArray()

    init {
        // This runs during construction, so the view can call back into this presenter as soon as
        // it is built.
        view.setPresenter(this)
    }

    override fun fetchArticles(ttid: String?, category: String?, targetId: String?, skip: String, limit: String, type: String) {
        view.showProgress(true)
        disposables.add(
            repository.getBlogPosts(ttid, category, targetId, skip, limit, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ posts ->
                    if (view.isActive()) {
                        articles = posts
                        view.showProgress(false)
                        view.showArticleList(posts)
                    }
                }, { onError() })
        )
    }

    /** A further page; an empty one changes nothing, so the list asks for no more. */
    override fun loadMoreArticles(ttid: String?, category: String?, targetId: String?, skip: String, limit: String, type: String) {
        // Errors are dropped here, so a failed page shows nothing and leaves the list as it was.
        disposables.add(
            repository.getBlogPosts(ttid, category, targetId, skip, limit, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ posts ->
                    if (view.isActive() && posts.isNotEmpty()) {
                        // Adding to an Array builds a new array: 10 held articles and a page of 10
                        // give 20, and the view gets the whole list, not only the page.
                        articles += posts
                        view.showArticles(articles)
                    }
                }, { })
        )
    }

    private fun onError() {
        if (!view.isActive()) return
        // Network state is checked when the error arrives: if connected the view gets showError,
        // otherwise showNoNetwork.
        if (NetworkUtils.isConnected(context)) view.showError() else view.showNoNetwork()
    }

    override fun followCategory(ttid: String) {
        OfflinePostStore(context).addFollowingCategory(ttid)
        view.showFollowingState()
    }

    override fun unfollowCategory(ttid: String) {
        OfflinePostStore(context).removeFollowingCategory(ttid)
        view.showFollowState()
    }

    override fun saveArticle(blogPost: BlogPost) {
        disposables.add(
            SavedArticlesRepository.getInstance().saveAndFetch(blogPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
        )
        // The post is marked saved and shown as saved before saveAndFetch finishes, and that
        // call's result and errors are ignored.
        blogPost.saved = true
        view.showArticleSavedOffline(blogPost)
    }

    override fun removeArticle(blogPost: BlogPost) {
        // This only asks the view to confirm; deleteArticle does the removal once the view calls
        // it.
        view.confirmRemoveArticle(blogPost)
    }

    override fun deleteArticle(blogPost: BlogPost) {
        SavedArticlesRepository.getInstance().deleteArticle(blogPost)
        blogPost.saved = false
        view.refreshList()
    }

    override fun stop() {
        // Unlike dispose, clear lets new subscriptions be added later, so the presenter can fetch
        // again after stop.
        disposables.clear()
    }
}
