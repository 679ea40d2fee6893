package com.dornerio.tbapp.repo.repositories

import appcontext.AppContextHolder
import com.dornerio.tbapp.models.events.EventGsonBlogPosts
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.network.NetworkUtils
import instances.SharedServiceHolder
import io.reactivex.Observable
import okhttp3.ResponseBody
import services.BlogCategoryArticlesService

/** The blog's search, a category's posts and a category by its title, for the blog screens' presenter. */
class SearchRepository : BaseRepository() {

    private val service: BlogCategoryArticlesService = retrofit.create(BlogCategoryArticlesService::class.java)

    /** A page (from skip) of the posts matching searchTerm. */
    fun searchPosts(searchTerm: String, skip: String, limit: String, type: String): Observable<Array<BlogPost>>? =
        service.searchArticles(BLOG_API_URL, searchTerm, skip, limit, type)
            .map { response: ResponseBody -> SharedServiceHolder.service.fromJson(response.string(), EventGsonBlogPosts::class.java).data }
            .toObservable()

    /** A page (from skip) of the posts of the category with term taxonomy id ttid. */
    fun getPosts(ttid: String, skip: String, limit: String, type: String): Observable<Array<BlogPost>>? =
        BlogRepo().getBlogPosts(ttid, null, null, skip, limit, type).toObservable()

    /**
     * The category titled title, at any depth of the category tree; a title from a link
     * ("current-affairs") matches its name ("Current Affairs"). None matching is an error.
     */
    fun getCategory(title: String): Observable<BlogCategory>? =
        BlogCategoryRepo.getInstance().getBlogCategories()
            .toObservable()
            .flatMapIterable { roots -> flatten(roots) }
            .filter { it.name?.equals(title.replace("-", " "), ignoreCase = true) == true }
            .firstOrError()
            .toObservable()

    fun isConnected(): Boolean = NetworkUtils.isConnected(AppContextHolder.getContext())

    private fun flatten(categories: List<BlogCategory>): List<BlogCategory> =
        categories.flatMap { listOf(it) + flatten(it.children.orEmpty()) }

    private companion object {
        const val BLOG_API_URL = "https://app.example/blog/mobile_blog_api.php"
    }
}
