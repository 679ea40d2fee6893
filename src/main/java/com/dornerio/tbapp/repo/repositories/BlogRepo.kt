/*
 * Loads pages of blog posts, bookmarks a post in local offline storage and asks the server to
 * delete a post, all as RxJava Singles. getBlogPosts picks one of three private fetchers depending
 * on which filter is present. Each fetcher calls the same endpoint, parses the raw response body
 * with the JSON parser held in SharedServiceHolder into EventGsonBlogPosts, and returns its data
 * array. No request runs until the returned Single is subscribed.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.Context
import android.text.TextUtils
import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventGsonBlogPosts
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.BaseRepository
import instances.SharedServiceHolder
import io.reactivex.Single
import okhttp3.ResponseBody
import app.prefs.AppPrefs
import app.prefs.OfflinePostStore
import services.BlogCategoryArticlesService

class BlogRepo : BaseRepository() {
    private val service: BlogCategoryArticlesService = retrofit.create(BlogCategoryArticlesService::class.java)

    /**
     * The filters are checked in a fixed order: a non-empty categoryID wins, then a non-empty tti,
     * then target. For example, categoryID "" with tti "7" fetches by tti. When both are null or
     * empty, target must be non-null, or the !! throws NullPointerException at call time rather
     * than through the Single.
     */
    fun getBlogPosts(tti: String?, categoryID: String?, target: String?, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return if (!TextUtils.isEmpty(categoryID)) {
            fetchArticlesByCategory(categoryID!!, skip, limit, type)
        } else if (!TextUtils.isEmpty(tti)) {
            fetchArticlesByTti(tti!!, skip, limit, type)
        } else {
            fetchArticlesByTarget(target!!, skip, limit, type)
        }
    }

    fun bookmarkPost(context: Context, blogPost: BlogPost) = Single.create<Boolean> {
        // The store is built and queried only on subscription, on the subscribing thread, and its
        // Boolean result becomes the success value.
        val store = OfflinePostStore(context)
        it.onSuccess(store.addBookmark(blogPost.id))
    }

    fun deleteBlogPost(blogPost: BlogPost): Single<EventBlogQuestions> {
        // The user id is read from AppPrefs when the method is called, not when the Single is
        // subscribed.
        val studentId = AppPrefs.getUserId()
        val postID = blogPost.id

        return service.submitArticle("https://app.example/students/{studentId}/vault/delete", studentId, "blogPost", postID)
    }

    private fun fetchArticlesByCategory(categoryId: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return service.getArticlesByCategory("https://app.example/blog/mobile_blog_api.php", categoryId, skip, limit, type)
                .map { response: ResponseBody -> SharedServiceHolder.service.fromJson(response.string(), EventGsonBlogPosts::class.java) }
                .map { eventGsonBlogPosts: EventGsonBlogPosts -> eventGsonBlogPosts.data }
    }

    private fun fetchArticlesByTti(tti: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return service.getArticlesByTtid("https://app.example/blog/mobile_blog_api.php", tti, skip, limit, type)
                .map { response: ResponseBody -> SharedServiceHolder.service.fromJson(response.string(), EventGsonBlogPosts::class.java) }
                .map { eventGsonBlogPosts: EventGsonBlogPosts -> eventGsonBlogPosts.data }
    }

    private fun fetchArticlesByTarget(target: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return service.getArticleByTarget("https://app.example/blog/mobile_blog_api.php", target, skip, limit, type)
                .map { response: ResponseBody -> SharedServiceHolder.service.fromJson(response.string(), EventGsonBlogPosts::class.java) }
                .map { eventGsonBlogPosts: EventGsonBlogPosts -> eventGsonBlogPosts.data }
    }

}
