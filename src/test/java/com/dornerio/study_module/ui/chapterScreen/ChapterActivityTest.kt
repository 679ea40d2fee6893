/*
 * Starts ChapterActivity through its start helper and checks that it hosts a single
 * ChapterFragment. It then posts two refresh events to the default EventBus while the activity is
 * started. After pause and stop a recorder is registered, so it sees only what is posted during
 * destroy, and the test expects just the notes reload.
 */
package com.dornerio.study_module.ui.chapterScreen

import app.solvania.ChapterFragment
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChapterActivityTest {

    /**
     * This EventBus delivers to methods named onEvent by parameter type, so seen records the enum
     * of each RefreshFragment posted while registered.
     */
    class Reloads {
        val seen = mutableListOf<ClassToReload>()
        fun onEvent(event: RefreshFragment) { seen.add(event.enum) }
    }

    @Test
    fun repostsOnlyTheNotesReloadItSawWhileStarted() {
        val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ChapterActivity.start(app, ChapterPageBundle())
        // The intent the start helper sent is taken from the launcher's shadow, so the activity is
        // built with the extras it set.
        val controller = Robolectric.buildActivity(
            ChapterActivity::class.java, shadowOf(app).nextStartedActivity
        ).setup()
        assertTrue(controller.get().supportFragmentManager.fragments.single() is ChapterFragment)

        EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_FRAGMENT))
        EventBus.getDefault().post(RefreshFragment(ClassToReload.NOTES_RELOAD))
        controller.pause().stop()
        val reloads = Reloads()
        // Registering after stop and unregistering right after destroy confines the recorder to
        // events posted during destroy.
        EventBus.getDefault().register(reloads)
        controller.destroy()
        EventBus.getDefault().unregister(reloads)

        assertEquals(listOf(ClassToReload.NOTES_RELOAD), reloads.seen)
    }
}
