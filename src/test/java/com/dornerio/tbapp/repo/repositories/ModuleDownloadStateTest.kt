/*
 * Robolectric test of ModuleDownloadRepository.updateModuleDownloadState against the app's
 * database, reached after AppContextHolder is initialised. Two download configs are stored: v1
 * with state 3 and progress 100, and v2 with state 2 and progress 40. The list passed in mixes
 * three module cards with a plain string, and only the cards are read back.
 */
package com.dornerio.tbapp.repo.repositories

import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleDownloadStateTest {

    @Test
    fun moduleCardsShowTheDownloadStateStoredForTheirVideo() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val dao = AppDatabase.getInstance().videoDownloadDao()
        dao.insertConfig(VideoDownloadConfig("v1", "m", null, null, 3, null, 100, "c1", "s1", "Course", 1L, null, 0L))
        dao.insertConfig(VideoDownloadConfig("v2", "m", null, null, 2, null, 40, "c1", "s1", "Course", 2L, null, 0L))
        val done = ModuleItemViewType().apply { id = "v1" }
        val pending = ModuleItemViewType().apply { id = "v2" }
        val none = ModuleItemViewType().apply { id = "v3"; downloadState = 2 }

        // blockingGet waits for the result, and filterIsInstance drops the "header" entry.
        val cards = ModuleDownloadRepository(app.resources).updateModuleDownloadState(arrayListOf(done, pending, none, "header")).blockingGet()
            .filterIsInstance<ModuleItemViewType>()

        // v1 takes state 3 and v2 takes state 2. v3 has no stored config, so it gets -1 even
        // though it started at 2.
        assertEquals(listOf(3, 2, -1), cards.map { it.downloadState })
        assertEquals(100, cards[0].downloadProgress)
        // only a finished download is found by id
        assertNull(dao.getConfigById("v2"))
        // v2 was inserted but appears in neither lookup; only v1 is listed.
        assertEquals(listOf("v1"), dao.getAllConfigs().map { it.videoId })
    }
}
