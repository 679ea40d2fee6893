/*
 * Hands the categories presenter the blog categories from the BlogCategoryRepo singleton, and
 * checks connectivity against the app context.
 */
package com.dornerio.tbapp.repo.repositories

import appcontext.AppContextHolder
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.NetworkUtils
import io.reactivex.Single

/** The blog's category tree, for the categories page's presenter. */
class CategoryRepository {

    fun getBlogCategories(): Single<List<BlogCategory>>? = BlogCategoryRepo.getInstance().getBlogCategories()

    fun isConnected(): Boolean = NetworkUtils.isConnected(AppContextHolder.getContext())
}
