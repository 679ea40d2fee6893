package blog.category

import com.dornerio.tbapp.base_question.BaseView
import com.dornerio.tbapp.models.misc.BlogPost

/** A blog category's articles page, as ArticlesPresenter drives it. */
interface ArticlesView : BaseView<CalculatorView> {

    /** The presenter updates this view only while this is true. */
    fun isActive(): Boolean

    override fun showProgress(show: Boolean)

    fun showError()

    fun showNoNetwork()

    /** The first page: the list is built anew with these articles. */
    fun showArticleList(articles: Array<BlogPost>)

    /** The articles loaded so far, after a further page. */
    fun showArticles(articles: Array<BlogPost>)

    fun refreshList()

    fun clearArticles()

    fun setTtid(ttid: String)

    fun showFollowingState()

    fun showFollowState()

    /** Asks the student to confirm removing a saved article. */
    fun confirmRemoveArticle(blogPost: BlogPost)

    fun showArticleSavedOffline(blogPost: BlogPost)
}
