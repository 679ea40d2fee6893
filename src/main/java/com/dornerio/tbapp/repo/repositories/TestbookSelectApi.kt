package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse
import com.dornerio.tbapp.network.BaseRepository

/** The select pages' requests. */
class TestbookSelectApi : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** Whether the student is premium on the skill pages (true) or the select pages. */
    suspend fun getPremiumStatus(isSkillCourse: Boolean): TbSelectUserPremiumStatusResponse =
        service.getPremiumStatus(isSkillCourse)
}
