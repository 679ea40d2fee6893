/*
 * Loads the blog category tree from the exams service and narrows it to the children of the
 * category whose name matches the localized exams string. The Resources instance is used only for
 * that name comparison.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import api.BlogExamsService
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single

class BlogExamsRepository(private val resources: Resources): BaseRepository() {

    private val examsService: BlogExamsService = retrofit.create(BlogExamsService::class.java)

    /**
     * The name match ignores case. If several categories match, the last one's children win, and
     * when none match an empty list is returned.
     */
    private fun filterExamCategories(blogCategories: List<BlogCategory>): List<BlogCategory> {
        var examCategories: List<BlogCategory> = ArrayList()

        for (category in blogCategories) {
            if (category.name.equals(resources.getString(R.string.blog_exams), true))
                examCategories = category.children
        }
        return examCategories
    }

    /**
     * The raw data map is first turned into a category tree and then filtered; both steps run only
     * when the returned Single is subscribed.
     */
    fun getExamCategories(): Single<List<BlogCategory>> {
        val blogExamsApiCall = examsService.getExams("https://blog-host.example/blog/mobile_blog_api.php", "1")
            .map { BlogCategory.createTreeFromMap(it.data) }
            .map { filterExamCategories(it) }
        return blogExamsApiCall
    }
}
