/*
 * One Robolectric test of LessonsExploreRepo.toModuleRows, which maps a lesson's module entities
 * to rows of the explore page. Of the three entities, the Poll gives no row. The Video and Notes
 * entities become a VideoLessonItemViewType and a NotesItemViewType, in input order. Each row's
 * bundle carries the entity's type as its click tag, its id as the module id and the series id as
 * the parent.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LessonsExploreRepoTest {

    @Test
    fun aLessonsModulesBecomeThePagesRowsByTheirKindAndOpenByTheirType() {
        val repo = LessonsExploreRepo(RuntimeEnvironment.getApplication().resources)
        val modules = listOf(
            Entity().apply { id = "v1"; type = "Video"; name = "Ratio basics" },
            Entity().apply { id = "x1"; type = "Poll"; name = "Not a module row" },
            Entity().apply { id = "n1"; type = "Notes"; name = "Ratio notes" }
        )

        val rows = repo.toModuleRows(modules, "lesson-1", "series-1", "masterClassSeries")

        assertEquals(2, rows.size)
        val video = rows[0] as VideoLessonItemViewType
        assertEquals("Ratio basics", video.getTitle())
        assertEquals("Video", video.selvoLiaModuleBundle.clickTag)
        assertEquals("v1", video.selvoLiaModuleBundle.moduleId)
        // The parent is the series id, not the lesson id passed just before it.
        assertEquals("series-1", video.selvoLiaModuleBundle.parentId)
        assertFalse(video.selvoLiaModuleBundle.isLastEntity)
        val notes = rows[1] as NotesItemViewType
        assertEquals("Notes", notes.selvoLiaModuleBundle.clickTag)
        // The Notes row, last both in the input and in the rows, is marked last; the Video row is
        // not.
        assertTrue(notes.selvoLiaModuleBundle.isLastEntity)
    }
}
