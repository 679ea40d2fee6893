/*
 * Exercises LessonsExploreViewModel2 together with the practice and notes row holders that call
 * into it. It also checks the view model's completion, course-status and live-status results over
 * a lesson put straight into lessonRepo. Rows are inflated under an AppCompat theme and bound with
 * the shared view model, a fresh VideoDownloadViewModel and a lifecycle owner already RESUMED.
 * idleFor advances the main looper's clock to drive the auto-start countdown. JUnit creates a new
 * test instance per test, so each test gets its own activity and view model and no LiveData value
 * carries over.
 */
package app.lessons

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.basecourse.ui.NotesItemViewHolder
import app.basecourse.ui.PracticeModuleViewHolder
import app.basecourse.ui.VideoDownloadViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LessonsExploreViewModel2Test {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val viewModel = LessonsExploreViewModel2(activity.resources)
    /**
     * createUnsafe skips LifecycleRegistry's main-thread checks; setting RESUMED up front makes
     * any observer a holder registers during bind active at once.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Inflates a practice row into a throwaway FrameLayout parent and binds it immediately, so an
     * auto-starting item's countdown is already running when this returns.
     */
    private fun practiceRow(item: PracticeModuleItemViewType): PracticeModuleViewHolder {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = PracticeModuleViewHolder.create(
            context, LayoutInflater.from(context), FrameLayout(context), activity.supportFragmentManager)
        holder.bind(viewModel, item, VideoDownloadViewModel(activity.application, SelvoLiaRepo2()), owner)
        return holder
    }

    /**
     * entityPos is zero-based for display: the first test expects entityPos 2 to show as "3".
     * clickTag is what a tap or an auto-start publishes to viewModel.clickTag.
     */
    private fun practiceItem(shouldStart: Boolean) = PracticeModuleItemViewType().apply {
        title = "Percentages practice"
        metaData = "20 questions"
        cta = "Start"
        entityPos = 2
        this.shouldStart = shouldStart
        selvoLiaModuleBundle.isActive = true
        selvoLiaModuleBundle.clickTag = "practice"
    }

    @Test
    fun practiceRowShowsTheModuleAndATapOpensItThroughTheLessonViewModel() {
        val item = practiceItem(shouldStart = false)
        val holder = practiceRow(item)

        assertEquals("Percentages practice", holder.binding.Z.text.toString())
        assertEquals("20 questions", holder.binding.G.text.toString())
        assertEquals("3", holder.binding.C.text.toString())
        assertEquals("Start", holder.binding.H.text.toString())

        holder.binding.I.performClick()

        // A tap hands over the row's own bundle object, checked by identity, and publishes its
        // clickTag.
        assertSame(item.selvoLiaModuleBundle, viewModel.selvoLiaLiveData)
        assertEquals("practice", viewModel.clickTag.value)
    }

    @Test
    fun anAutoStartingRowOpensItsModuleUnlessTheStudentCancelsIt() {
        val started = practiceItem(shouldStart = true)
        practiceRow(started)
        // Five seconds of looper time lets the countdown run out, after which the bundle is handed
        // over and flagged as auto-started.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertSame(started.selvoLiaModuleBundle, viewModel.selvoLiaLiveData)
        assertTrue(started.selvoLiaModuleBundle.fromAutoStart)

        val cancelled = practiceItem(shouldStart = true).apply { selvoLiaModuleBundle.clickTag = "second" }
        val holder = practiceRow(cancelled)
        // Advancing 1.5 s puts the click below in the middle of the countdown, before it would
        // have fired.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, holder.binding.B.visibility)
        holder.binding.f0.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)

        assertEquals(View.GONE, holder.binding.B.visibility)
        // clickTag still holds practice from the first row, so the cancelled row published
        // nothing, and the cancellation is reported with type Practice.
        assertEquals("practice", viewModel.clickTag.value)
        val params: LessonAutoStartCancelledParams? = viewModel.autoStartCancelledLive.value
        assertEquals("Practice", params?.type)
    }

    @Test
    fun aRowReusedDuringItsCountdownForAnotherModuleOpensNothing() {
        // Binds an auto-starting row, then rebinds the same holder mid-countdown to a row that
        // does not auto-start, as a RecyclerView does when it recycles a holder.
        val holder = practiceRow(practiceItem(shouldStart = true))
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS)
        holder.bind(viewModel, practiceItem(shouldStart = false).apply { selvoLiaModuleBundle.clickTag = "other" },
            VideoDownloadViewModel(activity.application, SelvoLiaRepo2()), owner)
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)

        // Nothing was tapped here, so a non-null clickTag could only come from the old countdown
        // surviving the rebind.
        assertNull(viewModel.clickTag.value)
        assertEquals(View.GONE, holder.binding.B.visibility)
    }

    @Test
    fun aNotesRowReusedForAnUnreadNoteShowsItsNumberAndNoTick() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = NotesItemViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context), activity.supportFragmentManager)
        val note = { seen: Boolean, pos: Int -> NotesItemViewType().apply { title = "Notes $pos"; cta = "Read"; entityPos = pos; isSeen = seen } }
        // The second bind must undo the seen state left by the first: the unread note at entityPos
        // 1 shows "2" and no completion drawable.
        holder.bind(viewModel, note(true, 0), VideoDownloadViewModel(activity.application, SelvoLiaRepo2()), owner)
        holder.bind(viewModel, note(false, 1), VideoDownloadViewModel(activity.application, SelvoLiaRepo2()), owner)

        assertEquals(View.VISIBLE, holder.binding.notesPositionTextView.visibility)
        assertEquals("2", holder.binding.notesPositionTextView.text.toString())
        assertNull(holder.binding.completionImage.drawable)
    }

    @Test
    fun theLessonIsCompleteOnlyWhenEveryRowHasBeenSeen() {
        // With no lesson loaded, the live status is null and checkCompletion leaves completionLive
        // unset.
        assertNull(viewModel.lessonRepo.getLiveStatus())
        viewModel.checkCompletion()
        assertNull(viewModel.completionLive.value)

        val rows = listOf(ModuleItemViewType().apply { isSeen = true }, ModuleItemViewType())
        setLesson(rows)
        // With one of two rows seen, completionLive stays null rather than turning false, while
        // courseStatusLive does become false.
        viewModel.checkCompletion()
        viewModel.fetchCourseStatus()
        assertNull(viewModel.completionLive.value)
        assertFalse(viewModel.courseStatusLive.value!!)

        rows[1].isSeen = true
        viewModel.checkCompletion()
        viewModel.fetchCourseStatus()
        assertTrue(viewModel.completionLive.value!!)
        assertTrue(viewModel.courseStatusLive.value!!)
    }

    @Test
    fun aLiveLessonIsDueWithinTheHourLaterOrOver() {
        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // Formats the time a given number of minutes from now as UTC yyyy-MM-dd'T'HH:mm:ss'Z',
        // used for the lesson's start and end.
        fun at(minutes: Long) = format.format(java.util.Date(System.currentTimeMillis() + minutes * 60_000))

        setLesson(listOf(ModuleItemViewType().apply { isSeen = true }, ModuleItemViewType()), at(30), at(90))
        viewModel.fetchLiveStatus()
        val soon = viewModel.liveStatusLive.value!!
        assertTrue(soon.isLiveIn1Hr)
        // With the start 30 minutes ahead, the remaining time must fall between 25 and 30 minutes
        // in ms. This allows for time passing and for the milliseconds the format drops.
        assertTrue(soon.time!! in 25 * 60_000L..30 * 60_000L)

        // A start three hours ahead is outside the hour, so a "will be live on" announcement is
        // shown in place of the metadata.
        setLesson(emptyList(), at(180), at(240))
        viewModel.fetchLiveStatus()
        val later = viewModel.liveStatusLive.value!!
        assertFalse(later.isLiveIn1Hr)
        assertFalse(later.shouldShowMetaData)
        assertTrue(later.status!!.startsWith("Lesson will be live on"))

        // With both times in the past, the metadata counts the seen rows: one of two gives "1 of 2
        // completed".
        setLesson(listOf(ModuleItemViewType().apply { isSeen = true }, ModuleItemViewType()), at(-120), at(-60))
        viewModel.fetchLiveStatus()
        val over = viewModel.liveStatusLive.value!!
        assertTrue(over.shouldShowMetaData)
        assertEquals("1 of 2 completed", over.completedEntitiesMetaData)
    }

    /** Puts a loaded lesson in the repository, as getLessonDetails keeps it. */
    private fun setLesson(rows: List<Any>, start: String? = null, end: String? = null) {
        val lesson = com.dornerio.tbapp.models.course.lesson.LessonResponse().apply {
            moduleList = rows
            startTime = start
            endTime = end
        }
        // Setting lesson directly means no request is made, so each calculation reads only these
        // rows and times.
        viewModel.lessonRepo.lesson = lesson
    }
}
