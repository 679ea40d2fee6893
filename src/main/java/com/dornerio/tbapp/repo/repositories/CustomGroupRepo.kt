package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/** One custom group of courses (its classes and labels) and the title of the group loaded last. */
class CustomGroupRepo : BaseRepository() {
    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)
    private var groupTitle = ""

    suspend fun getCustomGroup(id: String): CustomGroupResponse = withContext(ioDispatcher) {
        service.getCustomGroup(id).also { groupTitle = it.customGroupData.group.title }
    }

    fun getGroupTitle(): String = groupTitle
}
