package blog.category

import com.dornerio.tbapp.base_question.BaseViewModel
import com.dornerio.tbapp.models.misc.BlogPost

/**
 * What a blog category's articles page asks of its presenter (ArticlesPresenter). The articles
 * are asked by term taxonomy id, by category (a link's category name) or by target; skip, limit
 * and type are the blog API's.
 */
interface CalculatorView : BaseViewModel {

    fun fetchArticles(ttid: String?, category: String?, targetId: String?, skip: String, limit: String, type: String)

    fun loadMoreArticles(ttid: String?, category: String?, targetId: String?, skip: String, limit: String, type: String)

    fun followCategory(ttid: String)

    fun unfollowCategory(ttid: String)

    fun saveArticle(blogPost: BlogPost)

    /** The student asked to remove a saved article: the page confirms it first. */
    fun removeArticle(blogPost: BlogPost)

    /** Removes the saved article (confirmed). */
    fun deleteArticle(blogPost: BlogPost)
}
