/*
 * Lazily creates one shared repository that requests blog categories through a Retrofit-created
 * service and returns them as a reactive Single.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.EventBlogApi
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single

class BlogCategoryRepo private constructor() : BaseRepository() {
    private val savedArticleFilterService: EventBlogApi = retrofit.create(EventBlogApi::class.java)

    companion object {

        // Volatile makes an instance written inside the lock visible to threads that read it
        // outside the lock.
        @Volatile
        private var instance: BlogCategoryRepo? = null

        fun getInstance() =
                instance ?: synchronized(this) {
                    // Checked again under the lock, so two threads that both pass the first null
                    // check create only one repository.
                    instance ?: BlogCategoryRepo().also { instance = it }
                }
    }

    // The flat category map from the response is turned into a category tree.
    fun getBlogCategories(): Single<List<BlogCategory>> {
        return savedArticleFilterService.getEventBlogCategories("https://portal.example/blog/mobile_blog_api.php", "1")
                .map { eventBlogCategories ->
                    BlogCategory.createTreeFromMap(eventBlogCategories.data)
                }
    }
}
