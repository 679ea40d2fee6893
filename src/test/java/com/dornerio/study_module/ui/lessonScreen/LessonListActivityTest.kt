/*
 * Starts LessonListActivity through its start helper and inspects the ChapterLessonFragment it
 * hosts, in two cases. In the first, the test waits for the attempted-lessons load to fail and
 * checks that the empty state replaces the shimmer and the list. In the second, a mock web server
 * answers from JSON files in a temporary folder. The test waits for a lesson card, checks its
 * title and size, taps it, and follows the started intent into LessonsExploreActivity until its
 * heading shows the lesson name.
 */
package com.dornerio.study_module.ui.lessonScreen

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.lessons.chapter.ChapterLessonFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonListActivityTest {

    @Test
    fun opensTheAttemptedLessonsPageAndShowsTheEmptyStateWhenTheLoadFails() {
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AppPrefs.init(launcher.application)
        LessonListActivity.start(launcher)
        // The start helper's intent is read back from the launcher's shadow, so the activity gets
        // the extras the helper set.
        val activity = Robolectric.buildActivity(
            LessonListActivity::class.java, shadowOf(launcher).nextStartedActivity
        ).setup().get()

        // single() fails if the activity hosts no fragment or more than one.
        val page = activity.supportFragmentManager.fragments.single() as ChapterLessonFragment
        assertEquals(
            activity.getString(com.dornerio.tbapp.resource_module.R.string.completed_lessons_title),
            activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString()
        )
        // Beside it no other title (the application's label).
        assertTrue(activity.findViewById<androidx.appcompat.widget.Toolbar>(com.dornerio.study_module.R.id.toolbar_actionbar).title.isNullOrEmpty())

        // No server answers here: the failed load ends the shimmer and shows the empty state.
        val deadline = System.currentTimeMillis() + 20_000
        // Each round idles the main looper so posted results reach the live data. After 20 seconds
        // the loop falls through and the next assertion fails.
        while (page.viewModel.attemptedLessonsLiveData.value !is RequestResult.Error &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(page.viewModel.attemptedLessonsLiveData.value is RequestResult.Error)
        assertEquals(View.GONE, page.binding.shimmerLayout.visibility)
        assertEquals(View.VISIBLE, page.binding.emptyStateContainer.visibility)
        assertEquals(View.GONE, page.binding.recyclerView.visibility)
    }

    /**
     * The rule creates a fresh folder before each test and deletes it after, so files written in
     * one test never reach another.
     */
    @get:org.junit.Rule
    val folder = TemporaryFolder()

    /** A completed lesson shows as a card across the list, and a tap opens it in its section (the class the lesson page asks). */
    @Test
    fun aCompletedLessonOpensInItsSection() {
        // Paths are relative to the folder root. The test relies on DataFolderDispatcher answering
        // each request from the matching .json file.
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // The lesson carries sectionId sec-1, the class under which the entity file below is
        // written, so opening it must request class sec-1, entity les-2.
        write("api/v2/study-tab/attempted-lessons.json", """{"success":true,"data":{"lessons":[{"_id":"les-2","title":"Vectors basics","sectionId":"sec-1"}]}}""")
        write("api/v1/class/sec-1/entity/les-2.json", """{"success":true,"data":{"entity":{"_id":"les-2","type":"Lesson","name":"Vectors basics","hasAccess":true,"modules":[]}}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // ServerAddress.SETTING points requests at the mock server. It is cleared in finally so
        // later tests are not left aimed at a closed server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            AppPrefs.init(launcher.application)
            LessonListActivity.start(launcher)
            val activity = Robolectric.buildActivity(LessonListActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            val list = (activity.supportFragmentManager.fragments.single() as ChapterLessonFragment).binding.recyclerView
            // One deadline covers both waits below, so the heading wait only gets what is left of
            // the 20 seconds.
            val deadline = System.currentTimeMillis() + 20_000
            while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val card = list.getChildAt(0)
            assertEquals("Vectors basics", card.findViewById<TextView>(R.id.title_tv).text.toString())
            // Across the list, less its margins.
            assertTrue(card.width >= list.width * 3 / 4 && card.right <= list.width && card.height > 0)

            // The tap goes to card_container rather than the card's root view.
            card.findViewById<View>(R.id.card_container).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric records started activities without launching them, so the lesson page is
            // built from the recorded intent.
            val lesson = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            // The heading is looked up afresh, null-safely, on each call, because the view may not
            // exist or be filled yet.
            val heading = { lesson.window.decorView.findViewById<TextView>(R.id.lesson_heading_tv)?.text?.toString() }
            while (heading() != "Vectors basics" && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals("Vectors basics", heading())
        } finally {
            // Cleanup runs even when an assertion fails.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
