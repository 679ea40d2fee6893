/*
 * Drives CourseVideoActivity through its static launchers and checks the single
 * CourseVideoFragment it hosts. The checks cover which ids reach its view model, the error and
 * retry path, the lesson modules bottom sheet, the live-class question reminder and the replay
 * chat pane. Each launcher is called on a plain caller activity, and the intent it starts is read
 * from the caller's shadow and used to build the video activity. The main looper is idled so
 * fragment transactions and posted work have run before anything is read. Some tests set view
 * model LiveData directly to drive the screen.
 */
package app.coursevideo

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardAdapter
import app.emi.PrinoVexViewModel
import app.events.Event
import app.livechat.ui.ReplayChatFragment
import app.lessons.LessonsExploreViewModel2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment.LessonModulesExploreBottomSheet
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.network.RequestResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CourseVideoActivityTest {

    /**
     * Runs every task due now on the main looper; called after each step that posts work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Launches module video-1 under series series-1 of type masterClassSeries and lesson lesson-1,
     * then builds the activity from the intent the caller tried to start.
     */
    private fun openLessonVideo(): CourseVideoActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseVideoActivity.startLesson(caller, "video-1", "series-1", "masterClassSeries", "lesson-1", "Algebra")
        // nextStartedActivity removes the intent it returns, so each launcher call is matched by
        // exactly one read.
        val activity = Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()
        idle()
        return activity
    }

    /** Waits (up to 20 s) for the screen's own request to fail: no host resolves under the tests. */
    private fun awaitError(page: CourseVideoFragment) {
        val end = System.currentTimeMillis() + 20_000
        // Sleeping before each idle gives background work time to fail before its result is
        // delivered.
        while (page.viewModel.entityResult.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    @Test
    fun aLessonVideoOpensTheVideoScreenWhichAsksItsParentForTheModuleAndOffersRetryOnFailure() {
        val activity = openLessonVideo()

        // single() also asserts that the activity hosts exactly one fragment.
        val page = activity.supportFragmentManager.fragments.single() as CourseVideoFragment
        // The view model was asked for the module under its lesson's parent.
        assertEquals("video-1", page.viewModel.moduleId)
        assertEquals("series-1", page.viewModel.parentId)
        assertEquals("masterClassSeries", page.viewModel.parentType)
        assertEquals("lesson-1", page.viewModel.lessonId)

        // Until the request has failed, the error layout cannot be checked.
        awaitError(page)
        assertEquals(View.VISIBLE, page.binding.errorLayout.visibility)

        // A loaded module shows its name in place of the error.
        val details = Gson().fromJson("""{"entity":{"name":"Linear equations"}}""", CourseModuleDetailsData::class.java)
        // Setting a LiveData value on the main thread notifies active observers at once, so no
        // idle is needed before the checks.
        page.viewModel.entityResult.value = RequestResult.Success(details)
        assertEquals(View.GONE, page.binding.errorLayout.visibility)
        assertEquals("Linear equations", page.binding.titleTv.text.toString())

        // Retry asks for the module again.
        page.binding.retryBtn.performClick()
        // Right after the click the result is no longer the Success set above, so retry replaced
        // it before any new answer could arrive.
        assertTrue(page.viewModel.entityResult.value !is RequestResult.Success)
    }

    @Test
    fun aCourseVideoIsAskedOfItsCourse() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A course video takes the course id as both course id and parent id, whereas a lesson's
        // parent is its series.
        CourseVideoActivity.startCourseVideo(caller, "course-9", "video-2", "lesson-3", "Physics")
        val activity = Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()
        idle()

        val page = activity.supportFragmentManager.fragments.single() as CourseVideoFragment
        assertEquals("course-9", page.viewModel.courseId)
        assertEquals("course-9", page.viewModel.parentId)
        assertEquals("video-2", page.viewModel.moduleId)
    }

    @Test
    fun theLessonModulesSheetOpensAnotherVideoOfTheSeriesButNotThePlayingOne() {
        val activity = openLessonVideo()
        val page = activity.supportFragmentManager.fragments.single() as CourseVideoFragment

        // The sheet is added to the fragment's child fragment manager under MODULES_SHEET_TAG, and
        // idling lets that transaction run.
        page.binding.modulesBtn.performClick()
        idle()
        val sheet = page.childFragmentManager.findFragmentByTag(CourseVideoFragment.MODULES_SHEET_TAG)
            as LessonModulesExploreBottomSheet
        assertTrue(sheet.requireView().findViewById<RecyclerView>(R.id.modules_recycler).adapter is DashboardAdapter)
        // A ViewModelProvider scoped to the sheet returns the sheet's own
        // LessonsExploreViewModel2, so clicks go through the instance the sheet uses.
        val lessonModules = ViewModelProvider(sheet)[LessonsExploreViewModel2::class.java]

        // Another video module of the lesson opens in a new video screen, under the same series.
        lessonModules.onModuleClicked(SelvoLiaModuleBundle().apply { moduleId = "video-2"; clickTag = "Video" })
        // A different video module starts a new CourseVideoActivity carrying the new module id and
        // the current parent and lesson ids.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, next.component!!.className)
        assertEquals("video-2", next.getStringExtra("module_id"))
        assertEquals("series-1", next.getStringExtra("parent_id"))
        assertEquals("lesson-1", next.getStringExtra("lesson_id"))

        // The video already playing only closes the sheet.
        lessonModules.onModuleClicked(SelvoLiaModuleBundle().apply { moduleId = "video-1"; clickTag = "Video" })
        idle()
        // No intent was started, and the sheet is gone once idling has let its dismissal run.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(page.childFragmentManager.findFragmentByTag(CourseVideoFragment.MODULES_SHEET_TAG))
    }

    @Test
    fun theLessonModulesSheetOpenWhenThePhoneTurnsIsShownAgainForTheSameLesson() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseVideoActivity.startLesson(caller, "video-1", "series-1", "masterClassSeries", "lesson-1", "Algebra")
        // The controller is kept so the same activity can be recreated, as on a configuration
        // change.
        val controller = Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        idle()
        (controller.get().supportFragmentManager.fragments.single() as CourseVideoFragment).binding.modulesBtn.performClick()
        idle()

        // recreate saves the activity's state, destroys it and builds a new one from that state,
        // and the fragment manager restores the fragments, including the open sheet.
        val activity = controller.recreate().get()
        idle()

        val page = activity.supportFragmentManager.fragments.single() as CourseVideoFragment
        val sheet = page.childFragmentManager.findFragmentByTag(CourseVideoFragment.MODULES_SHEET_TAG) as LessonModulesExploreBottomSheet
        // The restored sheet still holds lesson-1 in its arguments and has rebuilt its list
        // adapter.
        assertEquals("lesson-1", sheet.requireArguments().getString("lessonId"))
        assertTrue(sheet.requireView().findViewById<RecyclerView>(R.id.modules_recycler).adapter is DashboardAdapter)
    }

    /** The lesson modules sheet gets the goal title and the paid flag that the launchers are handed. */
    @Test
    fun theLaunchersGoalAndPaidFlagReachTheLessonModulesSheet() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Runs one launcher, opens the resulting screen, taps the modules button and returns the
        // arguments the sheet was created with.
        fun sheetArgsAfter(start: () -> Unit): android.os.Bundle {
            start()
            val activity = Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(caller).nextStartedActivity)
                .setup().get()
            idle()
            val page = activity.supportFragmentManager.fragments.single() as CourseVideoFragment
            page.binding.modulesBtn.performClick()
            idle()
            return page.childFragmentManager.findFragmentByTag(CourseVideoFragment.MODULES_SHEET_TAG)!!.requireArguments()
        }

        val fromLesson = sheetArgsAfter {
            CourseVideoActivity.startFromLesson(caller, "course-1", "video-1", "lesson-1", goalId = "goal-1", goalName = "Banking")
        }
        // startFromLesson passes goalName on as the sheet's goalTitle.
        assertEquals("Banking", fromLesson.getString("goalTitle"))
        val scheduled = sheetArgsAfter {
            CourseVideoActivity.startScheduled(caller, "course-1", "video-1", "lesson-1", "Maths", goalId = "goal-1", goalName = "Banking")
        }
        // startScheduled does the same with its goalName.
        assertEquals("Banking", scheduled.getString("goalTitle"))
        val paid = sheetArgsAfter { CourseVideoActivity.start(caller, "course-1", "video-1", "lesson-1", false, isSuper = true) }
        // start with isSuper true sets the sheet's isDalteVia flag.
        assertTrue(paid.getBoolean("isDalteVia"))
    }

    @Test
    fun aQuestionPublishedInTheLiveClassShowsItsReminderForFiveSeconds() {
        val activity = openLessonVideo()
        val page = activity.supportFragmentManager.fragments.single() as CourseVideoFragment
        // This is the activity-scoped PrinoVexViewModel, the one whose ongoing question the
        // fragment shows.
        val poll = ViewModelProvider(activity)[PrinoVexViewModel::class.java]

        // A question not yet published shows nothing.
        poll.setOngoingQuestion(OngoingQuestion(true, Gson().fromJson("{}", Que::class.java)))
        idle()
        assertEquals(View.GONE, page.binding.detailCard.visibility)

        // A question holding a publishedQuestion object shows the reminder card.
        poll.setOngoingQuestion(OngoingQuestion(true, Gson().fromJson("""{"publishedQuestion":{}}""", Que::class.java)))
        idle()
        assertEquals(View.VISIBLE, page.binding.detailCard.visibility)

        // idleFor advances the main looper's clock by 5 seconds and runs the work that falls due,
        // which hides the card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, page.binding.detailCard.visibility)
    }

    @Test
    fun aClassWithAChatReplayShowsItsRoomBesideTheVideoUntilChatIsUnavailable() {
        val activity = openLessonVideo()
        val page = activity.supportFragmentManager.fragments.single() as CourseVideoFragment

        // An Event carrying room-7 adds a ReplayChatFragment under CHAT_TAG whose arguments hold
        // that room name.
        page.viewModel.chatRoomEvent.value = Event(Pair("room-7", false))
        idle()
        val chat = page.childFragmentManager.findFragmentByTag(CourseVideoFragment.CHAT_TAG) as ReplayChatFragment
        assertEquals("room-7", chat.requireArguments().getString(ReplayChatFragment.roomNameKey))
        assertEquals(View.VISIBLE, page.binding.chatContainer.visibility)

        // An unavailable-chat event hides the chat container again.
        page.viewModel.chatUnavailableEvent.value = Event(true)
        idle()
        assertEquals(View.GONE, page.binding.chatContainer.visibility)
    }
}
