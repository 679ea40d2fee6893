package com.dornerio.tbapp.android.ui.activities.examscreen.discussion

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.doubt.answer.DoubtsFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.tabs.TabLayout
import databinding.DoubtItemBinding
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExamDoubtActivityTest {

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

    @Test
    fun anExamsDiscussionOpensItsPostsUnderTheExamsTitle() {
        File(folder.root, "api/v2/doubt@entityType=target&entityId=exam1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"doubts":[{"_id":"d1","entityType":"target","entityId":"exam1",
               "details":{"text":"Is the tier 2 syllabus changed?"},"user":{"_id":"u2","name":"Asha"},"likes":3,"answersCount":1,"on":"2024-03-05T10:00:00Z"}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the exam screen's "Discussion" tile (SpecificExamFragment) opens it.
        ExamDoubtActivity.start(host, "exam1", "SSC CGL")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ExamDoubtActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("SSC CGL", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as DoubtsFragment
        assertTrue(page.isResumed)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf(R.string.all_posts, R.string.my_posts).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // The first tab lists the exam's posts.
        val list = page.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.galde_dex_rv)
        val deadline = System.currentTimeMillis() + 20_000
        fun doubtRow() = (0 until (list.adapter?.itemCount ?: 0)).asSequence()
            .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .mapNotNull { DataBindingUtil.getBinding<DoubtItemBinding>(it) }.firstOrNull()
        while (doubtRow() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        }
        assertEquals("Is the tier 2 syllabus changed?", doubtRow()!!.doubtMetadata.doubtTextTv.text.toString())
    }
}
