/*
 * Declares the calls a blog list screen makes on its presenter. It can look up a category by
 * title, load a category's posts by term taxonomy id and page through them, search, open a post,
 * and save or remove a saved article; paging values are passed as strings.
 */
package blog3

import com.dornerio.tbapp.base_question.BaseViewModel
import com.dornerio.tbapp.models.misc.BlogPost
import io.reactivex.Observable

/** What a blog list screen asks of its presenter (BlogCommonPresenter). */
interface BlogPresenter : BaseViewModel {

    fun loadCategory(title: String)

    fun loadPosts(ttid: String, skip: String, limit: String, type: String)

    fun loadMorePosts(ttid: String, skip: String, limit: String, type: String)

    fun searchPosts(searchTerm: String, skip: String, limit: String, type: String)

    /** The search's stream, not subscribed. */
    fun searchPostsQuery(searchTerm: String, skip: String, limit: String, type: String): Observable<Array<BlogPost>>?

    fun openPost(blogPost: BlogPost)

    fun saveArticle(blogPost: BlogPost)

    fun removeSavedArticle(blogPost: BlogPost)
}
