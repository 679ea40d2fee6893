/*
 * Drives the chapter screen under Robolectric, starting from a bound SimpleCardViewHolder whose
 * click starts an activity. The started Intent is read back from the shadow application and
 * rebuilt as a real ChapterActivity, and the child fragments of its ChapterFragment are then
 * inspected. The first test starts no server: it checks the practice tab's error path, feeds the
 * notes tab a hand-set result and follows a note's click to the lesson page. The other two tests
 * write JSON under a temporary folder and serve it through a MockWebServer whose URL goes into the
 * ServerAddress.SETTING system property. They then poll the main looper, sleeping between idles,
 * until a condition holds or a deadline passes.
 */
package app.solvania

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talbelor.card.SimpleCardViewHolder

@RunWith(RobolectricTestRunner::class)
class ChapterFragmentTest {

    @Test
    fun aChapterCardOpensTheChapterPageWhosePracticeAndNotesTabsLoadThatChapterAndWhoseNotesOpen() {
        // A plain Activity acts as the launcher: the card's click starts the chapter activity from
        // it, and that start is only recorded by the shadow application, so the Intent can be
        // captured and rebuilt below.
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Every test in this class calls AppPrefs.init on the application before any card is bound
        // or screen is built.
        AppPrefs.init(launcher.application)
        // All idling goes through this shadow of the main looper; work posted to the main thread
        // runs only when it is idled.
        val looper = shadowOf(Looper.getMainLooper())
        // A chapter card of the study list opens the chapter page through the study channel.
        val card = SimpleCardViewHolder.create(LayoutInflater.from(launcher), FrameLayout(launcher), null)
        card.bind(SimpleCard(id = "c1", title = "Algebra", subjectId = "s1", chapterId = "c1"))
        card.itemView.performClick()
        looper.idle()
        // nextStartedActivity takes the latest recorded start off the shadow application's list,
        // so each Intent can be read once; the chapter card's start is taken here, before the
        // note's later one.
        val intent = shadowOf(launcher.application).nextStartedActivity
        assertEquals(ChapterActivity::class.java.name, intent.component!!.className)
        // The captured Intent, extras included, is handed to a real ChapterActivity, which is how
        // the subject and chapter ids of the card reach the practice fragment checked below.
        val activity = Robolectric.buildActivity(ChapterActivity::class.java, intent).setup().get()
        looper.idle()

        // single() fails unless the activity hosts exactly one fragment, and the cast fails unless
        // that fragment is a ChapterFragment.
        val page = activity.supportFragmentManager.fragments.single() as ChapterFragment
        val practice = page.childFragmentManager.fragments.filterIsInstance<ChapterPracticeFragment>().single()
        assertEquals("s1", practice.subjectId)
        assertEquals("c1", practice.chapterId)

        // No server answers here: the failed practice load leaves its list hidden.
        awaitError(practice.viewModel.practiceLandingLiveData, looper)
        // awaitError returns quietly after its deadline, so this assertion is what fails if the
        // practice load never ends in an error.
        assertTrue(practice.viewModel.practiceLandingLiveData.value is RequestResult.Error)
        assertEquals(View.GONE, practice.requireView().findViewById<View>(R.id.practice_rv).visibility)

        // The notes tab shares the chapter's view model and lists the rows of its notes load.
        page.requireView().findViewById<ViewPager2>(R.id.chapter_view_pager).setCurrentItem(1, false)
        looper.idle()
        val notes = page.childFragmentManager.fragments.filterIsInstance<ChapterNotesFragment>().single()
        // Identity, not equality: both tabs must hold one view model instance, so waiting on the
        // notes load below uses the very object the practice tab already used.
        assertTrue(notes.viewModel === practice.viewModel)
        // The notes load is waited out first so that its own error cannot arrive after the
        // hand-set value below and replace it.
        awaitError(notes.viewModel.drariRoLiveData, looper)
        // A section title string plus one VerticalCard gives two rows, the item count asserted
        // below.
        notes.viewModel.drariRoLiveData.value =
            RequestResult.Success(arrayListOf<Any>("Basics", VerticalCard(id = "n1", title = "Note 1")))
        looper.idle()
        val list = notes.requireView().findViewById<RecyclerView>(R.id.notes_recycler_view)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(2, list.adapter!!.itemCount)

        // A note's card opens it, on the lesson page.
        // The clock runs for the page to be laid out.
        looper.idleFor(java.time.Duration.ofMillis(100))
        // single requires exactly one laid-out child to carry a card_container, so only the note's
        // row may have one.
        val noteRow = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<View>(R.id.card_container) != null }
        val container = noteRow.findViewById<View>(R.id.card_container)
        // The card must span its row and have height, so it has been laid out before the click.
        assertTrue(container.width == noteRow.width && container.height > 0)
        container.performClick()
        // The lesson page may start only after later posts, so the shadow application is polled
        // for up to 5 seconds of wall time; if nothing starts, opened stays null and the !! below
        // fails.
        val deadline = System.currentTimeMillis() + 5_000
        var opened: android.content.Intent? = null
        while (opened == null && System.currentTimeMillis() < deadline) {
            looper.idle()
            opened = shadowOf(launcher.application).nextStartedActivity
        }
        assertEquals(LessonsExploreActivity::class.java.name, opened!!.component!!.className)
        // The note's id n1 must travel in the module_id extra.
        assertEquals("n1", opened.getStringExtra("module_id"))
    }

    /**
     * JUnit gives each test a fresh folder and removes it afterward; the server tests write the
     * JSON their server hands out under it.
     */
    @get:org.junit.Rule
    val folder = org.junit.rules.TemporaryFolder()

    /** A chapter's practice shows as its practice card (title, progress) across the list, and a tap opens the practice on its questions (its title over one count of the answered ones), which answered and moved through with Next end on its summary. */
    @Test
    fun aChaptersPracticeOpens() {
        // The practice-sections reply for subject s1 and chapter c1 is written before the server
        // starts, under the folder its dispatcher is built from.
        java.io.File(folder.root, "api/v2/study-tab/subjects/s1/chapters/c1/practice-sections.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"sections":[{"_id":"sec-1","title":"Basics","practices":[{"_id":"p1","title":"Linear equations",
               "sectionId":"sec-1","quesCount":10,"completedQuestionsCount":4,"speed":30,"accuracy":80,"accuracyStage":0,"speedStage":0,
               "studentImages":[],"type":"practice"}]}]}}""")
        val stand = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // The server's base URL goes into the system property named by ServerAddress.SETTING; the
        // finally block clears it and shuts the server down, so neither outlasts this test even
        // when an assertion fails.
        System.setProperty(ServerAddress.SETTING, stand.url("/").toString())
        try {
            Online.mark()
            val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            AppPrefs.init(launcher.application)
            val looper = shadowOf(Looper.getMainLooper())
            val card = SimpleCardViewHolder.create(LayoutInflater.from(launcher), FrameLayout(launcher), null)
            card.bind(SimpleCard(id = "c1", title = "Algebra", subjectId = "s1", chapterId = "c1"))
            card.itemView.performClick()
            looper.idle()
            val activity = Robolectric.buildActivity(ChapterActivity::class.java, shadowOf(launcher.application).nextStartedActivity).setup().get()
            val page = (activity.supportFragmentManager.fragments.single() as ChapterFragment)
                .childFragmentManager.fragments.filterIsInstance<ChapterPracticeFragment>().single()
            val list = page.requireView().findViewById<RecyclerView>(R.id.practice_rv)
            // One 20-second deadline covers both the list wait and the click wait below; the timer
            // wait later allows another 20 seconds past it.
            val deadline = System.currentTimeMillis() + 20_000
            // getChildAt(1) below reads the second row, so the wait needs at least two laid-out
            // children.
            while (list.childCount < 2 && System.currentTimeMillis() < deadline) {
                // The sleep gives wall time to work outside the main looper; idle then runs
                // whatever that work posted to the main thread.
                Thread.sleep(50)
                looper.idle()
            }
            val row = list.getChildAt(1)
            assertEquals("Linear equations", row.findViewById<android.widget.TextView>(R.id.title_tv).text.toString())
            // The row must be at least three quarters of the list's width (for a 400-pixel list,
            // at least 300), must end inside the list and must have height.
            assertTrue(row.width >= list.width * 3 / 4 && row.right <= list.width && row.height > 0)

            row.performClick()
            var opened: android.content.Intent? = null
            while (opened == null && System.currentTimeMillis() < deadline) {
                looper.idle()
                opened = shadowOf(launcher.application).nextStartedActivity
            }
            assertEquals(com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity::class.java.name, opened!!.component!!.className)

            // The practice opens on its questions, the first one's status row (number, running timer) over it.
            val question = { id: String -> """{"_id":"$id","qid":1,"en":{"value":"<p>?</p>","options":[{"prompt":"A","value":"8"},{"prompt":"B","value":"9"}],"co":"1","mco":[]}}""" }
            // The practice's files are written only after the row's click, while the server is
            // already running; they have to exist before the practice activity is built from the
            // captured Intent.
            write("api/v1/courses/practices/p1.json", """{"success":true,"data":{"practice":{"_id":"p1","quesCount":2,"title":"Linear equations","parentTitle":"Algebra","languages":["English"]}}}""")
            write("api/v1/practices/p1/questions.json", """{"success":true,"questions":[${question("q1")},${question("q2")}]}""")
            write("api/v1/practices/p1/responses.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","message":"","data":{"responses":[]}}""")
            write("api/v1/practices/p1/summary.json", """{"success":true,"data":{"summary":{"accuracy":75,"accuracyStage":1,"speed":40,"speedStage":1,"targetAccuracy":90,"targetSpeed":30}}}""")
            write("api/v1/saved-question/practice/p1.json", """{"data":{"qids":[]}}""")
            // The controller returned by setup is kept so the page can be paused, stopped and
            // destroyed at the end.
            val practicePage = Robolectric.buildActivity(com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity::class.java, opened).setup()
            val practice = practicePage.get()
            val timer = { practice.findViewById<android.widget.TextView>(com.dornerio.tbapp.R.id.timer_tv) }
            // timer() looks the view up afresh on each pass because it may not be inflated yet;
            // the wait ends once it exists and shows text, or 20 seconds past the shared deadline.
            while (timer()?.text.isNullOrEmpty() && System.currentTimeMillis() < deadline + 20_000) {
                Thread.sleep(50)
                looper.idle()
            }
            val badge = practice.findViewById<android.widget.TextView>(com.dornerio.tbapp.R.id.question_label_index)
            // The page must not have finished itself, and the badge of the first question reads 1.
            assertTrue(!practice.isFinishing && badge.text.toString() == "1")
            // The timer shows at least one digit, is on screen with width, and starts at or right
            // of the badge's right edge, so the two sit side by side.
            assertTrue(timer()!!.text.matches(Regex(".*\\d+.*")) && timer()!!.isShown && timer()!!.width > 0 && timer()!!.left >= badge.right)
            val toolbar = practice.findViewById<View>(com.dornerio.tbapp.R.id.toolbar_actionbar)
            // Collects the shown TextViews under v depth first; a hidden view yields nothing, and
            // neither do its descendants, since isShown is false for them as well.
            fun shownTexts(v: View): List<android.widget.TextView> = if (!v.isShown) emptyList() else if (v is android.widget.TextView) listOf(v)
                else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) } else emptyList()
            // The toolbar shows the practice's title over one count of the answered questions, apart from its menu; the count follows the answers.
            val toolbarReads = { count: String ->
                val texts = shownTexts(toolbar)
                val at = texts.map { IntArray(2).also { xy -> it.getLocationInWindow(xy) }.let { (x, y) -> android.graphics.Rect(x, y, x + it.width, y + it.height) } }
                assertEquals(listOf("Linear equations  |  Algebra", count), texts.map { it.text.toString() }.filter { it.startsWith("Linear") || it.endsWith("/2") })
                assertTrue(at.all { it.width() > 0 } && at.indices.all { i -> at.indices.all { j -> i == j || !android.graphics.Rect.intersects(at[i], at[j]) } })
            }
            // Before any answer the count reads 0/2, two being the practice's quesCount.
            // toolbarReads keeps only the texts that start with Linear or end in /2, and these
            // must be exactly the title line (title and parentTitle) followed by the count. Every
            // shown text must also have width, with no two of them overlapping in window
            // coordinates.
            toolbarReads("0/2")
            // Answered and moved on with Next; Next on the last question finishes on the practice's result.
            for (n in 1..2) {
                // The question on screen is the resumed fragment with a visible hint among the
                // child fragments of the page's fragments; first fails if none qualifies.
                val shown = practice.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<app.cytano.question.CytaNoQuestionFragment>().first { it.isResumed && it.userVisibleHint }
                // Indexes 0 and then 1 are answered with the same value, after which the count
                // must read 1/2 and then 2/2.
                androidx.lifecycle.ViewModelProvider(shown)[app.cytano.question.CytaNoQuestionViewModel::class.java].onAnswered(n - 1, "1")
                looper.idle()
                toolbarReads("$n/2")
                val next = practice.findViewById<View>(com.dornerio.tbapp.R.id.next_button)
                assertTrue(next.isShown && next.width > 0)
                next.performClick()
                looper.idle()
            }
            // A fresh 20-second wait for the summary dialog, independent of the earlier deadline.
            val done = System.currentTimeMillis() + 20_000
            while (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < done) {
                Thread.sleep(50)
                looper.idle()
            }
            // The cast fails unless the latest dialog is an AppCompat AlertDialog.
            val summary = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            // The summary reply's accuracy 75 and targetAccuracy 90 must print as 75.0% / 90.0% at
            // the start of the message.
            assertTrue(summary.isShowing && summary.findViewById<android.widget.TextView>(android.R.id.message)!!.text.startsWith("Accuracy: 75.0% / 90.0%"))
            summary.dismiss()
            // The question timers tick on their own threads: stopped, with the page closed.
            androidx.lifecycle.ViewModelProvider(practice)[app.mcq.html.CytaNoSharedViewModel::class.java].questionCache.values.forEach { it.stopTimer() }
            practicePage.pause().stop().destroy()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            stand.shutdown()
        }
    }

    @Test
    fun theTopicsSheetOfAChapterWithANullTitleIsHeadedTopics() {
        // The chapter reply sets properties.title to null, the case under test; the
        // practice-sections reply lets the practice tab load as in the test above.
        write("api/v2/study-tab/subjects/s1/chapters/c1.json", """{"success":true,"data":{"chapter":{"properties":{"title":null}}}}""")
        write("api/v2/study-tab/subjects/s1/chapters/c1/practice-sections.json", """{"success":true,"data":{"sections":[{"_id":"sec-1",
            "title":"Basics","practices":[{"_id":"p1","title":"Linear equations","sectionId":"sec-1","quesCount":10,"completedQuestionsCount":4,"speed":30,
            "accuracy":80,"accuracyStage":0,"speedStage":0,"studentImages":[],"type":"practice"}]}]}}""")
        val stand = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, stand.url("/").toString())
        try {
            Online.mark()
            val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            AppPrefs.init(launcher.application)
            val looper = shadowOf(Looper.getMainLooper())
            val card = SimpleCardViewHolder.create(LayoutInflater.from(launcher), FrameLayout(launcher), null)
            card.bind(SimpleCard(id = "c1", title = "Algebra", subjectId = "s1", chapterId = "c1"))
            card.itemView.performClick()
            looper.idle()
            val activity = Robolectric.buildActivity(ChapterActivity::class.java, shadowOf(launcher.application).nextStartedActivity).setup().get()
            val page = (activity.supportFragmentManager.fragments.single() as ChapterFragment)
            val practice = page.childFragmentManager.fragments.filterIsInstance<ChapterPracticeFragment>().single()
            val button = practice.requireView().findViewById<View>(R.id.topics_navigation_btn)
            val deadline = System.currentTimeMillis() + 20_000
            // The button is clicked only after it is visible and the chapter load has ended in
            // Success, so the sheet opens with the null-title chapter in place.
            while ((button.visibility != View.VISIBLE || practice.viewModel.chapterDataLiveData.value !is RequestResult.Success) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                looper.idle()
            }

            // A further second of looper time runs delayed posts before the click.
            looper.idleFor(java.time.Duration.ofSeconds(1))
            button.performClick()
            looper.idle()

            // The sheet is found by the tag it is added under in the page's child fragment
            // manager; !! fails the test if the click added nothing.
            val sheet = page.childFragmentManager.findFragmentByTag("topicListBottomSheetFragment")!!
            assertEquals("Topics", sheet.requireView().findViewById<android.widget.TextView>(com.dornerio.tbapp.R.id.topic_list_title).text.toString())
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            stand.shutdown()
        }
    }

    /**
     * Creates any missing parent folders, then writes the JSON to that path relative to the
     * temporary folder, replacing any earlier file.
     */
    private fun write(path: String, json: String) =
        java.io.File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Polls until the LiveData holds an Error or 20 seconds pass, and returns quietly either way,
     * so callers assert the result themselves; Loading or Success values keep it waiting until the
     * deadline.
     */
    private fun awaitError(data: androidx.lifecycle.LiveData<RequestResult<Any>>, looper: org.robolectric.shadows.ShadowLooper) {
        val deadline = System.currentTimeMillis() + 20_000
        while (data.value !is RequestResult.Error && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            looper.idle()
        }
    }
}
