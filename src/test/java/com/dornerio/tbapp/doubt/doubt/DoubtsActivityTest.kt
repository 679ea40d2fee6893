/*
 * Exercises the doubt feed and single-doubt pages end to end under Robolectric against a
 * MockWebServer whose responses are JSON files the tests write into a temporary folder. Setup
 * publishes the server's address under ServerAddress.SETTING and initialises the app holders.
 * Without online() the app sees no internet and its requests fail, as the first test relies on.
 * Tests find views by their visible text and walk parents to reach cards and click targets. They
 * poll with idleUntil while background requests finish, then check both the screen and the
 * requests the server recorded. Teardown destroys the pages kept in opened, clears the property
 * and stops the server.
 */
package com.dornerio.tbapp.doubt.doubt

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.tabs.TabLayout
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher

@RunWith(RobolectricTestRunner::class)
class DoubtsActivityTest {

    /**
     * Each test gets a fresh folder, and the files written into it are what DataFolderDispatcher
     * answers from.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        // The dispatcher is set before the server starts, and the server's root URL, with the port
        // it bound, is published before any test builds an activity.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        AppContextHolder.init(app)
        AppPrefs.init(app)
    }

    /** The pages a test opened, closed after it (their EventBus subscribers with them). */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun stopStandIn() {
        // Pages are destroyed before the property is cleared and the server shut down. Only
        // controllers added by start() and openDoubtPage() are closed here; activities a test
        // builds directly are left open.
        opened.forEach { it.pause().stop().destroy() }
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates missing parent folders and overwrites any earlier file at the same path, which the
     * answer test uses to change a response partway through.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Gives the currently active network the INTERNET capability on the connectivity shadow;
     * without this, the app's requests fail.
     */
    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Polls for at most 20 seconds: each round drains the main looper, then sleeps 20 ms so work
     * on other threads can finish. On timeout it returns silently, and the assertion that follows
     * reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects the text of every visible TextView, depth-first in child order. A view that is not
     * VISIBLE hides its whole subtree, even children that are themselves visible. EditText content
     * counts, since EditText is a TextView.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Same walk as texts, but keeps only visible TextViews with the given id; used to read every
     * answer date on screen.
     */
    private fun View.all(id: Int): List<TextView> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView && this.id == id -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(id) }
        else -> emptyList()
    }

    /**
     * Returns the first visible TextView, depth-first, whose text equals the string exactly, or
     * null; tests then walk its parents to reach a card or a click target.
     */
    private fun View.find(text: String): View? = when {
        visibility != View.VISIBLE -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * Builds one doubt's JSON with the given id, text and answer count, always written by user u2
     * and tagged with subject s1. Other tests add fields by string replacement, so the key order
     * and spacing here matter.
     */
    private fun doubt(id: String, text: String, answers: Int) =
        """{"_id":"$id","entityId":"e1","details":{"text":"$text"},"user":{"_id":"u2","name":"Asha"},"likes":1,
           "answersCount":$answers,"on":"2024-05-01T10:00:00Z","tags":[{"_id":"s1","name":"Physics","type":"subject"}]}"""

    /**
     * Calls online() before building the feed page so its first requests can reach the server, and
     * records the controller for teardown.
     */
    private fun start(): DoubtsActivity {
        online()
        val intent = Intent(app, DoubtsActivity::class.java).putExtra("doubts_bundle", DoubtsBundle("", "global"))
        return Robolectric.buildActivity(DoubtsActivity::class.java, intent).setup().also { opened += it }.get()
    }

    @Test
    fun globalDoubtsOpenOnThreeTabsAndOfflineShowTheNetworkState() {
        // This page is built without online() and is not added to opened, so the feed's request
        // fails.
        val intent = Intent(app, DoubtsActivity::class.java).putExtra("doubts_bundle", DoubtsBundle("", "global"))
        val activity = Robolectric.buildActivity(DoubtsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf(R.string.all_doubts_title, R.string.my_doubts_title, R.string.your_answers).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // The global feed has no subject filter button.
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.filter_button).visibility)
        // Offline (Robolectric reports no internet) the first tab's request fails into its network state.
        val network = activity.findViewById<View>(R.id.network_state_container)
        // Up to 200 rounds, each a 100 ms sleep and a main-looper drain, about 20 seconds.
        repeat(200) {
            if (network.visibility != View.VISIBLE) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(View.VISIBLE, network.visibility)
    }

    /**
     * The h1000dp qualifier sets a screen height of 1000dp for the layout checks below.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aTappedDoubtOpensItsPageWithItsAnswers() {
        // Two feed files are written, one with @skip=0 holding both doubts and one holding none;
        // the doubt page then reads d1 and its two answers.
        write("api/v2/doubts/global@skip=0.json", """{"success":true,"data":{"doubts":[${doubt("d1", "Why is the sky blue?", 2)},${doubt("d2", "What is inertia?", 0)}]}}""")
        write("api/v2/doubts/global.json", """{"success":true,"data":{"doubts":[]}}""")
        write("api/v1/doubt/d1.json", """{"success":true,"data":{"doubt":${doubt("d1", "Why is the sky blue?", 2)}}}""")
        write("api/v2/doubt/d1/answer.json", """{"success":true,"data":{"answers":[
            {"_id":"a1","did":"d1","details":{"text":"Rayleigh scattering."},"user":{"_id":"u3","name":"Ravi"},"likes":2,"commentsCount":0,"on":"2024-05-02T10:00:00Z"},
            {"_id":"a2","did":"d1","details":{"text":"Blue light scatters most."},"user":{"_id":"u4","name":"Meena"},"likes":0,"commentsCount":0,"on":"2024-05-03T10:00:00Z"}]}}""")
        val list = start().findViewById<View>(android.R.id.content)
        idleUntil { list.find("What is inertia?") != null }

        // Both doubts are on screen, one below the other, each card as wide as the list (and the
        // list as wide as the screen); the doubt's text sits in its tap area, below the writer.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // at(v) is a view's top y in window coordinates, so views under different parents can be
        // compared. The list is the nearest RecyclerView above the second doubt's text.
        val rv = generateSequence(list.find("What is inertia?")) { it.parent as? View }.first { it is RecyclerView }
        // Each card is the nearest ancestor of its text with the id doubt_cl.
        val cards = listOf("Why is the sky blue?", "What is inertia?").map { q ->
            generateSequence(list.find(q)) { it.parent as? View }.first { it.id == R.id.doubt_cl }
        }
        assertEquals(list.width, rv.width)
        cards.forEach { assertTrue(it.width == rv.width && it.height > 0 && at(it) + it.height <= at(rv) + rv.height) }
        assertTrue(at(cards[1]) >= at(cards[0]) + cards[0].height)
        val text = list.find("Why is the sky blue?")!!
        assertTrue(text.height > 0 && at(text) > at(list.find("Asha")!!))
        // Taps the nearest ancestor of the doubt text that has a click listener, as a finger on
        // the text would.
        generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity also removes the intent from the shadow's queue.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DoubtActivity::class.java.name, opened.component!!.className)
        // The recorded intent is replayed into a real DoubtActivity so the page can be built and
        // checked.
        val page = Robolectric.buildActivity(DoubtActivity::class.java, opened).setup().get().findViewById<View>(android.R.id.content)
        idleUntil { texts(page).contains("Blue light scatters most.") }
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("Why is the sky blue?", "Rayleigh scattering.", "Blue light scatters most.")))
        // The doubt and its answers fill the page's width, below its toolbar.
        val answers = page.findViewById<RecyclerView>(R.id.doubt_rv)
        val toolbar = page.findViewById<View>(R.id.toolbar_actionbar)
        // getChildAt(1) is the second child view currently attached to the answers list.
        assertTrue(answers.width == page.width && at(answers) >= at(toolbar) + toolbar.height && answers.getChildAt(1).width == page.width)

        // The page's "Answer doubt" (a debounced tap: the clock runs first) opens the answer form;
        // the answer posted shows on the page.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        page.find(app.getString(R.string.answer_doubt))!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can still take
        // it on the next line.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val form = shadowOf(app).nextStartedActivity
        assertEquals(AddAnswerActivity::class.java.name, form.component!!.className)
        val answering = Robolectric.buildActivity(AddAnswerActivity::class.java, form).setup().get()
        // The form's first EditText may appear only after setup, so it is polled for before text
        // is typed.
        val field = answering.findViewById<View>(android.R.id.content).let { c ->
            idleUntil { c.firstOf(EditText::class.java) != null }
            c.firstOf(EditText::class.java)!!
        }
        field.setText("Short waves scatter more.")
        shadowOf(Looper.getMainLooper()).idle()
        // Before posting, the answers file is rewritten with a third answer appended inside the
        // array, because the only "]}}" in it closes that array. Once the page fetches its answers
        // again, the new one is there.
        write("api/v2/doubt/d1/answer.json", File(folder.root, "api/v2/doubt/d1/answer.json").readText().replace("]}}",
            """,{"_id":"a3","did":"d1","details":{"text":"Short waves scatter more."},"user":{"_id":"me","name":"Kiran"},"likes":0,"commentsCount":0,"on":"2024-05-04T10:00:00Z"}]}}"""))
        answering.findViewById<View>(R.id.post_button).performClick()
        idleUntil { answering.isFinishing && texts(page).contains("Short waves scatter more.") }
        // takeRequest with a zero timeout returns null as soon as the recorded queue is empty,
        // which ends the sequence; any stops at the first matching POST.
        assertTrue(generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .any { it.method == "POST" && it.requestUrl!!.encodedPath == "/api/v2/doubt/d1/answer" })
        assertTrue(answering.isFinishing)
        assertTrue(texts(page).toString(), texts(page).contains("Short waves scatter more."))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun replyOnAnAnswerOpensTheCommentFormWhoseCommentPosts() {
        write("api/v1/doubt/d1.json", """{"success":true,"data":{"doubt":${doubt("d1", "Why is the sky blue?", 1)}}}""")
        write("api/v2/doubt/d1/answer.json", """{"success":true,"data":{"answers":[
            {"_id":"a1","did":"d1","details":{"text":"Rayleigh scattering."},"user":{"_id":"u3","name":"Ravi"},"likes":6,"commentsCount":2,"on":"2024-05-02T10:00:00Z"}]}}""")
        write("api/v2/doubt/d1/answer/a1.json", """{"success":true,"data":{"doubt":${doubt("d1", "Why is the sky blue?", 1)}}}""")
        write("api/v2/comment.json", """{"success":true,"data":{"_id":"c1"}}""")
        val posted = mutableListOf<String>()
        // The old dispatcher still answers every request; the wrapper only copies the body of each
        // call to /api/v2/comment. The body is cloned so that reading it leaves the recorded
        // buffer intact.
        val standIn = server.dispatcher
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                standIn.dispatch(request.also { if (it.requestUrl!!.encodedPath == "/api/v2/comment") posted += it.body.clone().readUtf8() })
        }
        online()
        // A bare FragmentActivity is the caller for DoubtActivity.start; the intent it starts is
        // taken from that caller's shadow and built into the page.
        val caller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        DoubtActivity.start(caller, com.dornerio.tbapp.models.bundles.activities.DoubtBundle(doubtId = "d1"))
        val page = Robolectric.buildActivity(DoubtActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get().findViewById<View>(android.R.id.content)
        idleUntil { page.find(app.getString(R.string.doubt_reply)) != null }

        // The answer's actions are apart, each with its word, and Reply a target of a finger's size.
        val row = page.findViewById<View>(R.id.answer_reply_tv).parent as ViewGroup
        // Only visible TextView children of the reply's row count as actions; each must start at
        // least 8 pixels right of the previous one's right edge.
        val actions = (0 until row.childCount).map { row.getChildAt(it) }.filter { it.visibility == View.VISIBLE && it is TextView }
        assertTrue(actions.zipWithNext().all { (a, b) -> b.left >= a.right + 8 })
        val reply = page.findViewById<TextView>(R.id.answer_reply_tv)
        // The reply target must measure at least 48 pixels each way; on failure, the message shows
        // the measured size.
        assertTrue("${reply.width}x${reply.height}", reply.width >= 48 && reply.height >= 48)
        reply.performClick()
        val form = shadowOf(app).nextStartedActivity
        assertEquals(com.dornerio.tbapp.doubt.addComment.AddCommentActivity::class.java.name, form.component!!.className)
        val commenting = Robolectric.buildActivity(com.dornerio.tbapp.doubt.addComment.AddCommentActivity::class.java, form).setup().get()
        val field = commenting.findViewById<View>(android.R.id.content).let { c ->
            idleUntil { c.firstOf(EditText::class.java) != null }
            c.firstOf(EditText::class.java)!!
        }
        field.setText("Shorter waves scatter more.")
        shadowOf(Looper.getMainLooper()).idle()
        commenting.findViewById<View>(R.id.submit_button).performClick()
        idleUntil { commenting.isFinishing }
        // The comment request can arrive after the form finishes, so the recorded bodies are
        // polled separately; single() then requires exactly one comment request.
        idleUntil { posted.isNotEmpty() }
        assertTrue(posted.toString(), posted.single().contains("Shorter waves scatter more."))
    }

    /** The doubt d1 (asked by u2) with one answer a1 (by u3), opened as a doubt card opens it. */
    private fun openDoubtPage(): View {
        // entityType is added as the doubt's first key by replacing its opening brace.
        write("api/v1/doubt/d1.json", """{"success":true,"data":{"doubt":${doubt("d1", "Why is the sky blue?", 1).replaceFirst("{", "{\"entityType\":\"Product\",")}}}""")
        write("api/v2/doubt/d1/answer.json", """{"success":true,"data":{"answers":[
            {"_id":"a1","did":"d1","details":{"text":"Rayleigh scattering."},"user":{"_id":"u3","name":"Ravi"},"likes":0,"commentsCount":0,"isBestAnswer":false,"on":"2024-05-02T10:00:00Z"}]}}""")
        online()
        val caller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        DoubtActivity.start(caller, com.dornerio.tbapp.models.bundles.activities.DoubtBundle(doubtId = "d1"))
        // This page is kept in opened so teardown destroys it; the caller activity is not kept.
        val page = Robolectric.buildActivity(DoubtActivity::class.java, shadowOf(caller).nextStartedActivity).setup().also { opened += it }.get().findViewById<View>(android.R.id.content)
        idleUntil { page.find("Rayleigh scattering.") != null }
        return page
    }

    /**
     * Drains the recorded requests, waiting up to 2 seconds for each, so it returns only after 2
     * quiet seconds.
     */
    private fun requests() = generateSequence { server.takeRequest(2, java.util.concurrent.TimeUnit.SECONDS) }.toList()

    @Test
    @Config(qualifiers = "h1000dp")
    fun theAskerMarksABestAnswerAndThePageShowsIt() {
        // u2 is the writer in doubt(), so the signed-in user is the doubt's asker.
        AppPrefs.setUserId("u2")
        write("api/v2/doubt/d1/answer/a1/mark-best.json", """{"success":true}""")
        val page = openDoubtPage()
        val mark = page.find(app.getString(R.string.mark_as_best_solution))
        assertTrue(mark != null && mark.width > 0 && mark.height > 0)
        // Advances the main looper clock by 2 seconds before the tap, as with the debounced Answer
        // doubt tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        mark!!.performClick()
        idleUntil { page.find(app.getString(R.string.best_solution_doubt)) != null }

        // The label reads on its fill.
        val label = page.find(app.getString(R.string.best_solution_doubt)) as TextView
        // The label's fill is the GradientDrawable's default color or, failing that, the centre
        // pixel of a BitmapDrawable; any other background type fails the cast.
        val fill = when (val d = label.background) {
            is android.graphics.drawable.GradientDrawable -> d.color!!.defaultColor
            else -> (d as android.graphics.drawable.BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        }
        // The text color must have a contrast ratio of at least 4.5 against that fill.
        assertTrue(label.width > 0 && androidx.core.graphics.ColorUtils.calculateContrast(label.currentTextColor, fill) >= 4.5)
        assertTrue(requests().any { it.method == "PUT" && it.requestUrl!!.encodedPath == "/api/v2/doubt/d1/answer/a1/mark-best" })
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun reportingAnAnswerPostsTheAnswersId() {
        // This user id is neither the doubt's writer, u2, nor the answer's, u3.
        AppPrefs.setUserId("me")
        write("api/v2/entity-report.json", """{"success":true}""")
        val reports = mutableListOf<String>()
        val standIn = server.dispatcher
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                standIn.dispatch(request.also { if (it.requestUrl!!.encodedPath == "/api/v2/entity-report") reports += it.body.clone().readUtf8() })
        }
        val page = openDoubtPage()
        page.findViewById<View>(R.id.answer_options_iv).performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // The menu item is looked up with R.string.report as its id, and its click listener is
        // called directly on the popup's shadow.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.string.report))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        dialog.firstOf(android.widget.RadioButton::class.java)!!.isChecked = true
        dialog.findViewById<View>(R.id.report_button).performClick()
        idleUntil { reports.isNotEmpty() }

        // Exactly one report must be sent, and its JSON must carry a1 as entityId.
        assertTrue(reports.toString(), reports.single().contains("\"entityId\":\"a1\""))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aDoubtCardsOptionsAndAddToMyDoubtsOpenTheirActions() {
        AppPrefs.setUserId("me")
        // The card JSON gets addedToMyDoubt set to false by inserting it before answersCount.
        val card = doubt("d1", "Why is the sky blue?", 0).replace("\"answersCount\"", "\"addedToMyDoubt\":false,\"answersCount\"")
        write("api/v2/doubts/global@skip=0.json", """{"success":true,"data":{"doubts":[$card]}}""")
        write("api/v2/doubts/global.json", """{"success":true,"data":{"doubts":[]}}""")
        write("api/v2/doubt/d1/add.json", """{"success":true}""")
        val list = start().findViewById<View>(android.R.id.content)
        idleUntil { list.find("Why is the sky blue?") != null }
        // The row is the ancestor of the doubt text whose parent is the RecyclerView, that is, the
        // list item itself.
        val row = generateSequence(list.find("Why is the sky blue?")) { it.parent as? View }.first { it.parent is RecyclerView }

        // Both are pictures a finger can find on the card: options offers Report, the other adds the doubt to My doubts.
        val options = row.findViewById<View>(R.id.options_iv)
        val add = row.findViewById<View>(R.id.add_to_my_doubt_iv)
        assertTrue("${options.width}x${options.height} ${add.width}x${add.height}",
            options.width > 0 && options.height > 0 && add.width > 0 && add.height > 0 && add.isShown && options.isShown)
        // Only that one: the similar doubt card's add to My doubts (which this card never binds) stays hidden.
        assertTrue(!row.findViewById<View>(R.id.add_to_my_doubts_view).isShown)
        options.performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(popup.menu.findItem(R.string.report) != null)
        add.performClick()
        // requestCount counts every request the server has received, feed pages included, so the
        // wait lasts until the icon is selected and at least three requests have arrived.
        idleUntil { add.isSelected && server.requestCount > 2 }
        assertTrue(add.isSelected)
        assertTrue(requests().any { it.method == "POST" && it.requestUrl!!.encodedPath == "/api/v2/doubt/d1/add" })
    }

    /**
     * Returns this view or its first descendant of the given type, depth-first; unlike find and
     * texts, it ignores visibility.
     */
    private fun <T : View> View.firstOf(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstOf(type) }
        else -> null
    }

    /**
     * The h2000dp qualifier gives a 2000dp tall screen for the two answered doubts.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun yourAnswersListTheAnsweredDoubtsWithTheStudentsAnswer() {
        AppPrefs.setUserId("me")
        // This response's data is a bare array of answers, each naming its doubt by did; the
        // doubts d1 and d2 are served at their own paths.
        write("api/v2/doubts/myanswers@skip=0.json", """{"success":true,"data":[
            {"_id":"a1","did":"d1","details":{"text":"Rayleigh scattering."},"user":{"_id":"me","name":"Kiran"},"on":"2024-05-02T10:00:00Z"},
            {"_id":"a2","did":"d2","details":{"text":"Newton's first law."},"user":{"_id":"me","name":"Kiran"},"on":"2024-05-03T10:00:00Z"}]}""")
        write("api/v2/doubts/myanswers.json", """{"success":true,"data":[]}""")
        write("api/v1/doubt/d1.json", """{"success":true,"data":{"doubt":${doubt("d1", "Why is the sky blue?", 2)}}}""")
        write("api/v1/doubt/d2.json", """{"success":true,"data":{"doubt":${doubt("d2", "What is inertia?", 1)}}}""")
        val activity = start()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Tab index 2 is the third tab, Your answers, as the first test's tab titles show.
        tabs.getTabAt(2)!!.select()
        val content = activity.findViewById<View>(android.R.id.content)
        idleUntil { texts(content).contains("Newton's first law.") }

        assertTrue(texts(content).toString(), texts(content).containsAll(
            listOf("Why is the sky blue?", "Rayleigh scattering.", "What is inertia?", "Newton's first law.", "Kiran")))
        // Each answer's date is told as time ago (as the doubts' own), not the server's date.
        val dates = content.all(R.id.answer_date_tv).map { it.text.toString() }
        // Each date must match the whole pattern: a bullet, a space, one or more digits and d,
        // such as "• 12d".
        assertTrue(dates.toString(), dates.size == 2 && dates.all { Regex("\u2022 \\d+d").matches(it) })
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun theWritersDeleteAsksAndDeletesTheDoubt() {
        // The signed-in user is u2, the writer of both doubts, so the card's options are expected
        // to offer Delete.
        AppPrefs.setUserId("u2")
        write("api/v2/doubts/global@skip=0.json", """{"success":true,"data":{"doubts":[${doubt("d1", "Why is the sky blue?", 2)},${doubt("d2", "What is inertia?", 0)}]}}""")
        write("api/v2/doubts/global.json", """{"success":true,"data":{"doubts":[]}}""")
        // The doubt's own path answers the DELETE.
        write("api/v2/doubt/d1.json", """{"success":true}""")
        val list = start().findViewById<View>(android.R.id.content)
        idleUntil { list.find("What is inertia?") != null }
        val card = generateSequence(list.find("Why is the sky blue?")) { it.parent as? View }.first { it.parent is RecyclerView }
        card.findViewById<View>(R.id.options_iv).performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.string.delete))
        shadowOf(Looper.getMainLooper()).idle()

        // The delete dialog (the report dialog's layout) asks, with Cancel and DELETE under its question.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        val question = dialog.find(app.getString(R.string.are_you_sure_want_to_delete))!!
        val delete = dialog.find(app.getString(R.string.delete_caps))!!
        assertTrue(delete.height > 0 && IntArray(2).also { delete.getLocationInWindow(it) }[1] > IntArray(2).also { question.getLocationInWindow(it) }[1])
        delete.performClick()
        // Polls the recorded requests with a 2 second wait each; any stops at the first DELETE to
        // /api/v2/doubt/d1, and 2 quiet seconds end the search as false.
        val deleted = generateSequence { server.takeRequest(2, java.util.concurrent.TimeUnit.SECONDS) }
            .any { it.method == "DELETE" && it.requestUrl!!.encodedPath == "/api/v2/doubt/d1" }
        assertTrue(deleted)
    }
}
