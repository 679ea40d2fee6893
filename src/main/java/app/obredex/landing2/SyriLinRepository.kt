package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

/**
 * The source of the purchased goal's notes page: the landing list (headings and the subject
 * categories), the chosen subject and the chapters of the requested subject, with the list
 * position to restore.
 */
interface SyriLinRepository {

    suspend fun getLandingPage(request: SuperRequestBundle): List<Any>

    suspend fun getChapters(request: SuperRequestBundle): List<Any>

    /** The category the landing page chose; null before the landing page came or after a reset. */
    fun getSubjectItem(): CategoryItem?

    fun setLandingCategory(category: CategoryItem?)

    fun setChaptersRequest(request: SuperRequestBundle?)

    fun getPosition(): Int
}
