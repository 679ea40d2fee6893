/*
 * Drives the app's offline video downloads end to end under Robolectric. A MockWebServer answers
 * from JSON files written into a temporary folder, screens are built from the intents the app
 * starts, and the download service is built from the intents it is sent. Each test clears the
 * download rows it relies on from the shared database and opens a lesson. It taps a video's
 * download and answers the refused licence request by calling the ViewModel's private
 * onLicenseFetched itself. It then polls with waitFor, idling the main looper, until the database,
 * notifications or screens reach the expected state. Teardown destroys the service and empties
 * ExoPlayer's static download manager map.
 */
package com.dornerio.tbapp.android.downloads

import android.app.Activity
import android.content.DialogInterface
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.net.ConnectivityManager
import app.coursevideo.CourseVideoFragment
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.basecourse.ui.VideoDownloadViewModel
import app.download.courses.DownloadedCoursesFragment
import app.downloads.AppComponent
import app.lessons.LessonFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.service.VideoDownloadService
import com.google.android.exoplayer2.offline.DownloadService
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import server.DataFolderDispatcher
import server.Online

/**
 * JUnit makes a new instance for each test, so each test gets its own server and folder.
 * AppDatabase and DownloadService's static state persist across tests, so the setup and teardown
 * reset them by hand.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadCourseActivityTest {

    /**
     * JUnit creates and deletes this folder around each test, so files written through write exist
     * for one test only.
     */
    @get:Rule val folder = TemporaryFolder()
    private val server = MockWebServer()
    /**
     * Kept in a field so the pause test can wrap it in a throttling dispatcher and still answer
     * every path as the plain setup does.
     */
    private lateinit var standIn: DataFolderDispatcher

    @Before fun startStandIn() {
        standIn = DataFolderDispatcher(folder.root)
        server.dispatcher = standIn
        server.start()
        // The root URL, with the port the server bound on start, becomes ServerAddress.SETTING for
        // the app under test.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After fun stopStandIn() {
        // Cleared first, so a later test that sets no address is not left with this test's
        // shut-down server.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
        // The download service keeps its download manager for the process: the next test's
        // application starts with none (as a new process would).
        downloadService?.destroy()
        // v1 is the video every test downloads; its row is deleted here even when a test fails
        // before the end of its own steps.
        AppDatabase.getInstance().videoDownloadDao().deleteConfig("v1")
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Set when a test builds the download service and reassigned when the pause test builds a
     * second one, so teardown destroys the latest instance; null when a test never starts the
     * service.
     */
    private var downloadService: ServiceController<VideoDownloadService>? = null

    /**
     * Creates missing parent folders and overwrites any file already at the path, which is taken
     * relative to the folder's root.
     */
    private fun write(path: String, text: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(text)

    /**
     * Polls done every 20 ms for up to 20 s, idling the main looper between checks so posted work
     * runs. done runs once more inside the assertion, so a condition that consumes what it checks
     * (a taken request, a started service) must keep its first success in an outer variable, as
     * asked, start and remove do.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, done())
    }

    /**
     * Builds a new DownloadCourseActivity on each call; single() fails unless it holds exactly one
     * fragment. The wait ends once the progress container is gone, whether the page then shows the
     * list or its empty state.
     */
    private fun openDownloads(): DownloadedCoursesFragment {
        val activity = Robolectric.buildActivity(DownloadCourseActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as DownloadedCoursesFragment
        waitFor("the downloads load") { page.view?.findViewById<View>(com.dornerio.tbapp.R.id.progress_bar_container)?.visibility == View.GONE }
        return page
    }

    /**
     * Measures and lays the list out at 1080 × 1920. The list creates row views only on layout, so
     * childCount, getChildAt and findViewHolderForAdapterPosition see rows only after this call.
     * Calling it again picks up adapter changes.
     */
    private fun layOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Collects RecyclerViews depth-first in child order and does not search inside a found
     * RecyclerView, so nested lists are not returned.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens every TextView in the tree, buttons included since they subclass TextView, into its
     * text in depth-first order. The order matters where a caller takes the first matching text as
     * a row's title.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether the row's download state shows a finished download. */
    private fun downloadIcon(row: View) = row.findViewById<ImageView>(com.dornerio.tbapp.R.id.download_iv)
        ?.drawable?.let { shadowOf(it).createdFromResId == com.dornerio.tbapp.R.drawable.ic_download_complete } == true

    /**
     * One long path in which each step relies on the state the previous step left: the empty
     * downloads page, the download, the lesson row and notification, the reopened lesson, the
     * downloads pages, the offline player, then deletion.
     */
    @Test
    fun aVideoDownloadedFromItsLessonShowsUnderItsCourseAndTitleOnEachDownloadsPage() {
        val app = RuntimeEnvironment.getApplication()
        // Both are initialised before the database or any screen is touched; downloadFromLesson
        // repeats this for the other tests.
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val dao = AppDatabase.getInstance().videoDownloadDao()
        // The database outlives a test: none of its downloads, nor a row of this lesson's videos.
        (dao.getAllConfigs().map { it.videoId } + listOf("v1", "v2")).forEach { dao.deleteConfig(it) }

        // No downloads: the page shows its empty state.
        var page = openDownloads()
        // The error state stands for "no downloads" here, and the list must not be visible at the
        // same time.
        assertTrue(page.binding.errorState.root.visibility == View.VISIBLE)
        assertTrue(page.binding.recyclerView.visibility != View.VISIBLE)

        // A lesson of the course "Algebra" with two videos; the first is a video with no DRM, served as a file.
        write("api/v1/class/c1/entity/l1.json", """{"success":true,"data":{"basicClassInfo":{"titles":"Algebra"},"entity":{"_id":"l1",
            "type":"Lesson","name":"Ratios","hasAccess":true,"modules":[
            {"_id":"v1","type":"Video","name":"Ratio basics","availableForDownload":true,"duration":720000,
                "startTime":"2026-12-01T10:00:00Z","curTime":"2026-12-15T10:00:00Z"},
            {"_id":"v2","type":"Video","name":"Percent basics","availableForDownload":true}]}}}""")
        // 3,000 bytes of body for v1's video (ten characters repeated 300 times), enough for the
        // download to complete without throttling.
        write("videos/v1.mp4.json", "0123456789".repeat(300))
        Online.mark()
        // A plain activity acts as the launcher. Under Robolectric, LessonsExploreActivity.start
        // only records the intent, which is read back from the shadow and built as the lesson
        // screen.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LessonsExploreActivity.start(caller, "c1", "l1")
        val lesson = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // single() asserts that the lesson screen holds one fragment, the LessonFragment whose
        // list and ViewModel the test drives.
        val lessonPage = lesson.supportFragmentManager.fragments.single() as LessonFragment
        // Looked up and laid out again on every call, because the fragment's view and the list's
        // rows change as data arrives; it returns null until the view exists.
        val rows = { lessonPage.view?.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.explore_lessons_rv)?.let { layOut(it) } }
        // Waiting for v2's title means the list has been filled from the lesson file, so v1's row
        // can be picked.
        waitFor("the lesson's videos show") { rows()?.let { "Percent basics" in texts(it) } == true }

        // The first video's download asks for its offline licence, which the licence server's stand-in
        // always refuses; the test begins behind that check, handing on the licence that it would
        // give, then the download service starts (as the system starts it).
        val video = (0 until rows()!!.childCount).map { rows()!!.getChildAt(it) }.single { "Ratio basics" in texts(it) }
        // The video's row shows its length.
        assertTrue(texts(video).toString(), "12 mins" in texts(video))
        // The row's download control starts the request for v1's offline licence.
        video.findViewById<View>(com.dornerio.tbapp.R.id.download_state_view).performClick()
        var asked = false
        // takeRequest waits up to 10 ms per poll and removes each request it returns, so unrelated
        // requests taken meanwhile are dropped. asked stays true after the first match, which the
        // re-check in waitFor's assertion needs.
        waitFor("the licence is asked for") { asked = asked || server.takeRequest(10, TimeUnit.MILLISECONDS)?.path.orEmpty().startsWith("/api/v2/entity/v1/offline"); asked }
        // Counts any toast shown, not only the refusal's text.
        waitFor("the refusal shows") { ShadowToast.shownToastCount() > 0 }
        // With the lesson fragment as owner, ViewModelProvider returns the instance already stored
        // for that owner and class rather than a new one.
        val downloads = ViewModelProvider(lessonPage).get(VideoDownloadViewModel::class.java)
        // The private onLicenseFetched is found by name and exact parameter type, so renaming it
        // or changing its parameter breaks this test only at run time. The response pairs video id
        // v1 with the server URL of its video.
        VideoDownloadViewModel::class.java.getDeclaredMethod("onLicenseFetched", VideoLicenseResponse::class.java)
            .apply { isAccessible = true }
            .invoke(downloads, VideoLicenseResponse(VideoLicenseResponse.Data("v1", server.url("/videos/v1.mp4").toString())))
        // Cached on first sight: nextStartedService removes the intent it returns, so a second
        // call would give null.
        var start: Intent? = null
        waitFor("the download is handed to the service") { start = start ?: shadowOf(app).nextStartedService; start != null }
        // create() then startCommand with flags 0 and startId 1 runs the service on the intent the
        // app started. The same controller later takes the delete intent with startId 2.
        downloadService = Robolectric.buildService(VideoDownloadService::class.java, start).create().startCommand(0, 1)
        // 3 is the isDownloaded value all these tests wait for once v1 has fully downloaded.
        waitFor("the video is downloaded") { dao.getConfig("v1")?.isDownloaded == 3 }
        // The open lesson redraws the video's row as downloaded.
        waitFor("the lesson's row shows the download done") {
            (0 until rows()!!.childCount).map { rows()!!.getChildAt(it) }.any { "Ratio basics" in texts(it) && downloadIcon(it) }
        }

        // Its notification names it and says that it is downloaded.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .mapNotNull { it.contentView?.apply(app, FrameLayout(app))?.let { view -> texts(view) } }
        // Each notification's RemoteViews are inflated into a throwaway FrameLayout and flattened
        // to texts, skipping notifications without a content view. One view's texts must equal
        // exactly the title followed by the status, with no other text.
        assertTrue(notifications.toString(), listOf("Ratio basics", "Download complete") in notifications)

        // The lesson reopened shows the video as downloaded, the other as not.
        val reopened = Robolectric.buildActivity(LessonsExploreActivity::class.java, Intent(lesson.intent)).setup().get()
        // reopened, built from a copy of the lesson's intent, is a second activity instance that
        // loads its rows anew; single() expects only its LessonFragment.
        val reopenedPage = reopened.supportFragmentManager.fragments.single() as LessonFragment
        val reopenedRows = { reopenedPage.view?.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.explore_lessons_rv)?.let { layOut(it) } }
        waitFor("the reopened lesson's videos show") { reopenedRows()?.let { "Percent basics" in texts(it) } == true }
        // Keys each row by its first text containing "basics", its title, and maps it to the
        // finished-download check; rows without such a text are left out.
        val icons = (0 until reopenedRows()!!.childCount).map { reopenedRows()!!.getChildAt(it) }
            .filter { "basics" in texts(it).joinToString() }.associate { texts(it).first { t -> "basics" in t } to downloadIcon(it) }
        assertEquals(mapOf("Ratio basics" to true, "Percent basics" to false), icons)

        // The downloads: the course by its name with its one video; a tap opens its videos, the video by its title.
        page = openDownloads()
        // A new downloads activity, which now lists v1's course; it is laid out so the first row's
        // view holder exists.
        val list = layOut(page.binding.recyclerView)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Algebra", row.findViewById<TextView>(com.dornerio.tbapp.R.id.course_name_tv).text.toString())
        // The count line gives the number of the course's downloaded videos, one here.
        assertEquals("1 Video", row.findViewById<TextView>(com.dornerio.tbapp.R.id.course_count_tv).text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The course row's tap starts SelvoLiaDownloadActivity from the downloads page's activity,
        // carrying the course id as course_id.
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(SelvoLiaDownloadActivity::class.java.name, started.component!!.className)
        assertEquals("c1", started.getStringExtra("course_id"))
        val videos = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, started).setup().get()
        var videoList: RecyclerView? = null
        waitFor("the course's downloaded videos show") {
            // The video list is found as the first list holding exactly one item, so the wait also
            // fails if the list shows none or more than one.
            videoList = lists(videos.window.decorView).firstOrNull { it.adapter?.itemCount == 1 }
            videoList != null
        }
        // Laid out before its first row, v1's, is read.
        val videoRow = layOut(videoList!!).getChildAt(0)
        assertTrue(texts(videoRow).toString(), "Ratio basics" in texts(videoRow))
        // The download keeps the video's length, which its row shows in its date line.
        val length = videoRow.findViewById<TextView>(com.dornerio.tbapp.R.id.lesson_date)
        // The lesson file gave duration 720000, and 720000 / 60000 = 12, shown as "12 mins".
        assertEquals("12 mins", length.text.toString())
        // Width is set only after layOut; zero would mean the date line takes no room even though
        // it is marked visible.
        assertTrue(length.visibility == View.VISIBLE && length.width > 0)
        assertTrue(downloadIcon(videoRow))

        // A tap plays it under its course's name.
        videoRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The player is started from the course's video list activity, with the course and module
        // names as extras.
        val player = shadowOf(videos).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, player.component!!.className)
        assertEquals("Algebra", player.getStringExtra("course_name"))
        assertEquals("Ratio basics", player.getStringExtra("module_name"))

        // A protected download keeps its offline licence in its row (the licence stand-in refuses
        // every licence, so the test stores it): offline, the player is handed the video with that licence.
        val keySetId = byteArrayOf(7, 1, 9)
        // Three arbitrary bytes, checked only to reach the player unchanged. v1's stored row is
        // copied with a licence URL on the server and those bytes as Base64 without line wrapping
        // (three bytes become four characters), then written back through insertConfig. The player
        // must decode them to the same bytes.
        dao.insertConfig(dao.getConfig("v1")!!.copy(licenseUrl = server.url("/licence").toString(),
            assetKeyId = android.util.Base64.encodeToString(keySetId, android.util.Base64.NO_WRAP)))
        // Offline, the video page plays the download from the device: its title, no error, the downloaded video in the player.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // An empty NetworkCapabilities on the active network has no transports and no internet
        // capability, so code that checks capabilities sees the device as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val screen = Robolectric.buildActivity(CourseVideoActivity::class.java, player).setup().get()
        // single() again: the video page must hold only its CourseVideoFragment.
        val playing = screen.supportFragmentManager.fragments.single() as CourseVideoFragment
        val playerView = playing.requireView().findViewById<StyledPlayerView>(com.dornerio.tbapp.R.id.player_view)
        // The player receives its media item asynchronously; the wait ends once one is set.
        waitFor("the download plays") { playerView.player?.currentMediaItem != null }
        // The offline item's URI is still the video's server URL that the download started from.
        assertEquals(server.url("/videos/v1.mp4").toString(), playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The DRM configuration must carry Widevine, the stored licence URL and the decoded key
        // set id.
        val drm = playerView.player!!.currentMediaItem!!.localConfiguration!!.drmConfiguration!!
        assertEquals(com.google.android.exoplayer2.C.WIDEVINE_UUID, drm.scheme)
        assertEquals(server.url("/licence").toString(), drm.licenseUri.toString())
        assertTrue(keySetId.contentEquals(drm.keySetId))
        assertEquals("Ratio basics", playing.binding.titleTv.text.toString())
        assertEquals(View.GONE, playing.binding.errorLayout.visibility)
        // The player view must have been laid out with a real size, not merely attached.
        assertTrue(playerView.width > 0 && playerView.height > 0)

        // On the course's downloads, the video's delete, once confirmed, removes the download: the downloads are empty.
        videoRow.findViewById<View>(com.dornerio.tbapp.R.id.download_state_view).performClick()
        // videoRow is the row from the course's video list, which is still open; its control now
        // asks "Delete this download?". ShadowDialog returns the most recently shown dialog, and
        // the cast fails unless it is an androidx AlertDialog.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Delete this download?" in texts(confirm.window!!.decorView))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var remove: Intent? = null
        // Cached the same way as start, since nextStartedService consumes the intent.
        waitFor("the removal is handed to the service") { remove = remove ?: shadowOf(app).nextStartedService; remove != null }
        // Sent to the same service instance as the download, with startId 2.
        downloadService!!.withIntent(remove).startCommand(0, 2)
        // -1 is the isDownloaded value these tests wait for whenever a download is removed,
        // cancelled or taken off after failing.
        waitFor("the download is removed") { dao.getConfig("v1")?.isDownloaded == -1 }
        // The deleted download leaves the open page, which says there are none.
        waitFor("the deleted download leaves the page") { videoList!!.adapter!!.itemCount == 0 }
        // The open course page empties itself without being reopened, then shows its empty text.
        assertEquals(View.VISIBLE, videos.findViewById<View>(com.dornerio.tbapp.R.id.empty_downloads_tv).visibility)
        // A new downloads page shows the empty state again, as at the start.
        assertTrue(openDownloads().binding.errorState.root.visibility == View.VISIBLE)
    }

    /** Opens lesson l1 of course c1 (videos v1 and v2) and taps v1's download; the service is started with it as the system would. */
    private fun downloadFromLesson(): () -> RecyclerView? {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val dao = AppDatabase.getInstance().videoDownloadDao()
        (dao.getAllConfigs().map { it.videoId } + listOf("v1", "v2")).forEach { dao.deleteConfig(it) }
        // Unlike the first test's lesson, this one has no duration or times, and no video file is
        // written here. A caller that wants the download to succeed writes videos/v1.mp4.json
        // before calling, as the pause test does.
        write("api/v1/class/c1/entity/l1.json", """{"success":true,"data":{"basicClassInfo":{"titles":"Algebra"},"entity":{"_id":"l1",
            "type":"Lesson","name":"Ratios","hasAccess":true,"modules":[
            {"_id":"v1","type":"Video","name":"Ratio basics","availableForDownload":true},
            {"_id":"v2","type":"Video","name":"Percent basics","availableForDownload":true}]}}}""")
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LessonsExploreActivity.start(caller, "c1", "l1")
        val lesson = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val lessonPage = lesson.supportFragmentManager.fragments.single() as LessonFragment
        val rows = { lessonPage.view?.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.explore_lessons_rv)?.let { layOut(it) } }
        waitFor("the lesson's videos show") { rows()?.let { "Percent basics" in texts(it) } == true }
        // Taps v1's download control; videoRow fails unless exactly one laid-out row holds v1's
        // title.
        videoRow(rows).findViewById<View>(com.dornerio.tbapp.R.id.download_state_view).performClick()
        var asked = false
        // The same sticky check as in the first test, since takeRequest removes each request it
        // returns.
        waitFor("the licence is asked for") { asked = asked || server.takeRequest(10, TimeUnit.MILLISECONDS)?.path.orEmpty().startsWith("/api/v2/entity/v1/offline"); asked }
        waitFor("the refusal shows") { ShadowToast.shownToastCount() > 0 }
        // The licence server's stand-in refuses every licence: the test hands on the one it would give.
        VideoDownloadViewModel::class.java.getDeclaredMethod("onLicenseFetched", VideoLicenseResponse::class.java)
            .apply { isAccessible = true }
            .invoke(ViewModelProvider(lessonPage).get(VideoDownloadViewModel::class.java),
                VideoLicenseResponse(VideoLicenseResponse.Data("v1", server.url("/videos/v1.mp4").toString())))
        var start: Intent? = null
        waitFor("the download is handed to the service") { start = start ?: shadowOf(app).nextStartedService; start != null }
        // Stored in downloadService so the caller can send later intents to it and teardown
        // destroys it.
        downloadService = Robolectric.buildService(VideoDownloadService::class.java, start).create().startCommand(0, 1)
        // Returned so callers can find v1's row again after the download has changed it.
        return rows
    }

    /**
     * Reads the rows anew on each call and picks the single laid-out row with v1's title; it
     * throws if there is none or more than one.
     */
    private fun videoRow(rows: () -> RecyclerView?) = (0 until rows()!!.childCount).map { rows()!!.getChildAt(it) }.single { "Ratio basics" in texts(it) }

    @Test
    fun aFailedDownloadIsStartedAgainFromItsRowAndLeavesTheCoursesDownloads() {
        val app = RuntimeEnvironment.getApplication()
        // The video is not served: its download fails (the manager tries again 5 times over 10 s: here at once).
        AppComponent[app].downloadManager().minRetryCount = 0
        // No video file is written before this call, so v1's download has no video to fetch.
        val rows = downloadFromLesson()
        val dao = AppDatabase.getInstance().videoDownloadDao()
        // The failure is checked twice: first the notification's "Download failed" text, then the
        // row's removal from the database.
        waitFor("the download fails") {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .any { it.contentView?.apply(app, FrameLayout(app))?.let { view -> "Download failed" in texts(view) } == true }
        }
        waitFor("the failed download is taken off") { dao.getConfig("v1")?.isDownloaded == -1 }

        // The course's downloads list no video.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelvoLiaDownloadActivity.start(caller, "c1")
        val videos = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val none = { videos.findViewById<View>(com.dornerio.tbapp.R.id.empty_downloads_tv)?.visibility == View.VISIBLE }
        // The wait ends on whichever comes first, the empty text or a list with items. If a
        // download is listed, the assertion below fails instead of the wait timing out.
        waitFor("the course's downloads show") { none() || lists(videos.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 } }
        assertTrue("the course's downloads say there are none", none())

        // The row's download icon starts it again: its licence is asked for.
        videoRow(rows).findViewById<View>(com.dornerio.tbapp.R.id.download_state_view).performClick()
        // rows still reads the lesson screen that downloadFromLesson opened. A fresh flag is used
        // because downloadFromLesson already took the first licence request.
        var asked = false
        waitFor("the licence is asked for again") { asked = asked || server.takeRequest(10, TimeUnit.MILLISECONDS)?.path.orEmpty().startsWith("/api/v2/entity/v1/offline"); asked }
    }

    @Test
    fun pauseInTheDownloadNotificationShowsResumeWhichCarriesTheDownloadOn() {
        val app = RuntimeEnvironment.getApplication()
        // The video is served slowly (about 6 s), so that it can be paused while it downloads.
        write("videos/v1.mp4.json", "0123456789".repeat(30_000))
        // 30,000 × 10 = 300,000 bytes. The running server's dispatcher is replaced: standIn
        // answers every request, and video bodies are throttled to 5,000 bytes per 100 ms, so
        // 300,000 / 5,000 = 60 steps of 100 ms = 6 s.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = standIn.dispatch(request)
                .apply { if (request.path!!.startsWith("/videos/")) throttleBody(5_000, 100, TimeUnit.MILLISECONDS) }
        }
        downloadFromLesson()
        val dao = AppDatabase.getInstance().videoDownloadDao()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The download's notification (expanded) and the texts it shows.
        val shown = { notifications.allNotifications.mapNotNull { it.bigContentView?.apply(app, FrameLayout(app)) } }
        // shown inflates fresh copies of the expanded bigContentView, where the Pause and Resume
        // controls are found. tap picks the one visible control showing that action across all
        // notifications (single fails on none or several) and clicks it. It then returns the
        // service intent the app sent, cached as start is.
        val tap = { action: String ->
            shown().mapNotNull { it.findViewById<TextView>(if (action == "Pause") com.dornerio.tbapp.R.id.pause_tv else com.dornerio.tbapp.R.id.resume_tv) }
                .single { it.text.toString() == action && it.visibility == View.VISIBLE }.performClick()
            var sent: Intent? = null
            waitFor("$action is handed to the service") { sent = sent ?: shadowOf(app).nextStartedService; sent != null }
            sent!!
        }
        // 2 together with a Pause control means the download is under way, so it can be paused
        // before the 6 s body ends.
        waitFor("the download's progress shows") { dao.getConfig("v1")?.isDownloaded == 2 && shown().any { "Pause" in texts(it) } }
        // The pause intent goes to the running service with startId 2.
        downloadService!!.withIntent(tap("Pause")).startCommand(0, 2)
        // Its downloads paused, the service stops itself: the system destroys it and takes its notification away
        // (DownloadService.onDestroy skips Service.onDestroy, where the host would).
        waitFor("the paused service stops itself") { shadowOf(downloadService!!.get()).stopSelfResultId == 2 }
        // stopSelfResultId 2 means the service stopped itself with the start id of the pause
        // intent. destroy() returns the controller, whose get() still yields the service, so its
        // last foreground notification id can be read and cancelled.
        app.getSystemService(NotificationManager::class.java).cancel(shadowOf(downloadService!!.destroy().get()).lastForegroundNotificationId)
        waitFor("the paused download shows Resume") { shown().any { "Ratio basics" in texts(it) && "Resume" in texts(it) } }
        // Checked once Resume shows: the throttled body had not completed when the download
        // paused.
        assertTrue(dao.getConfig("v1")?.isDownloaded != 3)
        // Resume goes to a new service instance, built as a stopped service would be started.
        // Reassigning downloadService lets teardown destroy this instance.
        downloadService = Robolectric.buildService(VideoDownloadService::class.java, tap("Resume")).create().startCommand(0, 1)
        waitFor("the download is carried on to its end") { dao.getConfig("v1")?.isDownloaded == 3 }
        // Once the download completes, no expanded notification offers Resume any more.
        assertTrue(shown().none { "Resume" in texts(it) })
    }

    @Test
    fun aPausedDownloadsLessonRowShowsItsIconWhoseTapCancelsIt() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val dao = AppDatabase.getInstance().videoDownloadDao()
        (dao.getAllConfigs().map { it.videoId } + listOf("v1", "v2")).forEach { dao.deleteConfig(it) }
        // v1's download paused from its notification: the device keeps it queued (ExoPlayer's STATE_QUEUED), 40% done.
        dao.insertConfig(VideoDownloadConfig("v1", null, null, null, 0, null, 40, "c1", null, "Algebra", System.currentTimeMillis(), null, 0L))
        // The paused row is already stored when this lesson file is written, so the lesson's first
        // load draws v1 from it.
        write("api/v1/class/c1/entity/l1.json", """{"success":true,"data":{"basicClassInfo":{"titles":"Algebra"},"entity":{"_id":"l1",
            "type":"Lesson","name":"Ratios","hasAccess":true,"modules":[
            {"_id":"v1","type":"Video","name":"Ratio basics","availableForDownload":true},
            {"_id":"v2","type":"Video","name":"Percent basics","availableForDownload":true}]}}}""")
        Online.mark()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LessonsExploreActivity.start(caller, "c1", "l1")
        val lesson = Robolectric.buildActivity(LessonsExploreActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val lessonPage = lesson.supportFragmentManager.fragments.single() as LessonFragment
        val rows = { lessonPage.view?.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.explore_lessons_rv)?.let { layOut(it) } }
        waitFor("the lesson's videos show") { rows()?.let { "Percent basics" in texts(it) } == true }

        // The paused video's row shows an icon on the row, beside its title.
        val row = videoRow(rows)
        val icon = row.findViewById<ImageView>(com.dornerio.tbapp.R.id.download_iv)
        // A view's bounds in window coordinates: the top-left from getLocationInWindow plus width
        // and height, so views in different parents can be compared.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val title = row.findViewById<TextView>(com.dornerio.tbapp.R.id.module_title_tv)
        // The icon must be drawn with a real size and lie wholly inside its row's bounds.
        assertTrue("${at(icon)} in ${at(row)}", icon.isShown && icon.width > 0 && icon.height > 0 && at(row).contains(at(icon)))
        // Rect.intersects is false for rects that only share an edge, so the icon may touch the
        // title but not overlap it.
        assertTrue("${at(icon)} ${at(title)}", !android.graphics.Rect.intersects(at(icon), at(title)))

        // Its tap reaches the row's action: the paused download is cancelled.
        row.findViewById<View>(com.dornerio.tbapp.R.id.download_state_view).performClick()
        // The tap goes to the row's download control, not to the icon view. Cancelling sets
        // isDownloaded to -1.
        waitFor("the paused download is cancelled") { dao.getConfig("v1")?.isDownloaded == -1 }
        // The row then shows the not-downloaded icon, whose tap offers the download.
        waitFor("the row shows the video not downloaded") {
            // The icon is identified by the drawable resource Robolectric records it was created
            // from.
            videoRow(rows).findViewById<ImageView>(com.dornerio.tbapp.R.id.download_iv)?.drawable
                ?.let { shadowOf(it).createdFromResId == com.dornerio.tbapp.R.drawable.ic_download_video_light_mode } == true
        }
    }
}
