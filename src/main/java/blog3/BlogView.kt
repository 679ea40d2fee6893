package blog3

import com.dornerio.tbapp.base_question.BaseView
import com.dornerio.tbapp.models.misc.BlogPost

/** A blog screen that lists posts (a search, a category's posts), as BlogCommonPresenter drives it. */
interface BlogView : BaseView<BlogPresenter> {

    /** The presenter updates this view only while this is true. */
    fun isActive(): Boolean

    fun showLoading(show: Boolean)

    fun showPosts(posts: Array<BlogPost>)

    fun addPosts(posts: Array<BlogPost>)

    fun showNoResults()

    fun showError()

    fun showNoInternet()

    /** The category asked for by title is loaded: its id (null when it has none). */
    fun onCategoryLoaded(categoryId: String?)

    fun openPost(blogPost: BlogPost)

    fun onArticleSaved(blogPost: BlogPost)

    fun onArticleRemoved(blogPost: BlogPost)
}
