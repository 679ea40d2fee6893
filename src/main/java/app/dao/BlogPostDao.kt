/*
 * Declares storage calls for BlogPost records keyed by string id: single and batch insert and
 * delete, update, nullable lookup, several list queries and an RxJava Flowable that emits the post
 * list.
 */
package app.dao

import com.dornerio.tbapp.models.misc.BlogPost

interface BlogPostDao {
    fun insertBlogPosts(posts: List<BlogPost>)

    fun deleteBlogPostsByIds(ids: Array<String>)

    fun getBlogPost(id: String): BlogPost?

    fun getAllBlogPosts(): List<BlogPost>

    fun getBlogPostIdsSorted(): Array<String>

    fun deleteBlogPost(id: String)

    fun insertBlogPost(post: BlogPost)

    fun updateBlogPost(post: BlogPost)

    fun getSavedBlogPosts(): List<BlogPost>

    fun getLatestBlogPosts(): List<BlogPost>

    fun getBlogPostsFlow(): io.reactivex.Flowable<List<BlogPost>>

    fun getBlogPostIds(): Array<String>
}
