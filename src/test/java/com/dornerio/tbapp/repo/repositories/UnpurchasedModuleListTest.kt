package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.android.modulelist.ModuleListResponse
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnpurchasedModuleListTest {

    @Test
    fun aSectionListsItsLiveClassesAndVideosForTheCourse() {
        val json = """{"success":true,"curTime":"2026-12-15T10:00:00Z","data":{"sections":[{"_id":"s1","name":"Algebra",
            "modules":[{"id":"m1","name":"Live 1","type":"Live Class"},{"id":"m2","name":"Notes 1","type":"Notes"},
            {"id":"m3","name":"Video 1","type":"Video"}]}]}}"""
        val response = Gson().fromJson(json, ModuleListResponse::class.java)

        val rows = ModuleDownloadRepository(RuntimeEnvironment.getApplication().resources)
            .toUnpurchasedModuleList(response, "c1").moduleList

        assertEquals(2, rows.size)
        val live = rows[0] as UnpurchasedLiveClassItemViewType
        assertTrue(rows[1] is UnpurchasedVideoLessonItemViewType)
        assertEquals("Live 1", live.moduleTitle)
        assertEquals("c1", live.selvoLiaModuleBundle.courseId)
        assertEquals("Algebra", live.selvoLiaModuleBundle.sectionName)
    }
}
