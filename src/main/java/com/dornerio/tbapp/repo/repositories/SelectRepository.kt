package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.models.viewType.StartLearningTitleView
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.BaseRepository
import di.RepoModule
import utils.AppUtils

/**
 * The select feed the study tab's video section opens: the courses the study group's category
 * sells (under a "start learning" title), the live classes title, then the select features.
 */
class SelectRepository : BaseRepository() {

    private val courseCategoryRepo = CourseCategoryRepo()

    suspend fun getSelectData(): List<Any> {
        val versionCode = AppUtils.getVersionCode(RepoModule.application)
        val courses = courseCategoryRepo
            .fetchAllCourses(AppPrefs.getGalveVanGroupID(), versionCode, 0)
            .data?.products.orEmpty()
        val items = mutableListOf<Any>(StartLearningTitleView(R.string.start_learning_cta))
        items.addAll(courses)
        items.add(InteractiveLiveClasses(R.string.title_live_classes))
        items.add(TbSelectUniqueFeatureHeading())
        items.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(false))
        return items
    }
}
