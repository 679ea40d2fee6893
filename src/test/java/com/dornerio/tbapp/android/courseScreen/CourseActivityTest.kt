package com.dornerio.tbapp.android.courseScreen

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import course.curriculum.CourseCurriculumFragment
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class CourseActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theCoursePageShowsTheCourseItsSubjectsAndAboutAndASubjectOpensItsCurriculum() {
        write(
            "api/v2_1/products/c1.json",
            """{"success":true,"data":{"product":{"_id":"c1","titles":"Maths Foundation","shortDesc":"From numbers to algebra",
               "isDemoModuleAvail":true,"classInfo":{"marketingTags":{"learnSkill":[]},"testimonials":[],"faqs":[]},
               "classProperties":{"instructors":[]}}}}"""
        )
        write("api/v1/products/c1/subjects.json", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Algebra"}]}}""")
        write("api/v2.2/classes/c1/demo.json", """{"success":true}""")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // As a course card opens it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.start(from, "Maths Foundation", "c1", false, 0, "")
        val activity = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.course_screen_rv)
        idleUntil { "Algebra" in texts(list) && "From numbers to algebra" in texts(list) }

        val overview = list.getChildAt(0)
        assertEquals("Maths Foundation", overview.findViewById<TextView>(R.id.course_title_tv).text)
        assertEquals(View.VISIBLE, overview.findViewById<View>(R.id.demo_tag_tv).visibility)
        val subject = list.getChildAt(1)
        assertEquals("Algebra", subject.findViewById<TextView>(R.id.subject_name_tv).text)
        assertTrue(texts(list).toString(), "From numbers to algebra" in texts(list))

        // The row takes a tap only 600 ms after the clock's start (a throttled listener).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        subject.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.single() as CourseCurriculumFragment
        assertEquals("s1", page.requireArguments().getString("subject_id"))
        assertEquals(View.GONE, list.visibility)
    }
}
