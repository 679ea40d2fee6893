/*
 * Hosts a chapter screen. The launcher stores a ChapterPageBundle in the intent under
 * "pageBundle", and onCreate inflates the layout and places a ChapterFragment built from that
 * bundle in the container. While started, the activity is registered on the default EventBus and
 * records three kinds of events as boolean flags. When it is destroyed, it posts one new event for
 * each flag that was set, so those signals reach other subscribers after this screen closes.
 */
package com.dornerio.study_module.ui.chapterScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.studybinding.ChapterBinding
import app.solvania.ChapterFragment
import app.ui.ext.replaceFragment
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import de.greenrobot.event.EventBus

class ChapterActivity : BaseActivity() {
    private lateinit var binding: ChapterBinding
    private var title = ""
    private var subtitle = ""

    // set once lesson explore has been closed; the close event is re-posted in onDestroy
    private var lessonExploreClosed = false

    // set once study practice has been closed; the close event is re-posted in onDestroy
    private var studyPracticeClosed = false

    // set when a notes reload was requested; the reload event is re-posted in onDestroy
    private var notesReloadPending = false

    companion object ChapterLauncher {
        private val TAG = ChapterActivity::class.java.simpleName

        /**
         * The key "pageBundle" must match the key that initFragment reads back.
         */
        fun start(context: Context, startParams: ChapterPageBundle) {
            val bundle = Bundle().apply {
                putParcelable("pageBundle", startParams)
            }

            val intent = Intent(context, ChapterActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // If the intent carries no bundle, no fragment is added and the container stays empty.
        val pageBundle = intent?.getParcelableExtra<ChapterPageBundle>("pageBundle")
        pageBundle?.let {
            replaceFragment(this, binding.chapterContainer.id, ChapterFragment.newInstance(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before init, because initFragment reads binding.chapterContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.chapter_activity)
        init()
    }

    override fun onDestroy() {
        // onStop has already unregistered this activity by the time onDestroy runs, so it does not
        // receive the events it re-posts here.
        if (lessonExploreClosed) {
            EventBus.getDefault().post(EventLessonExplore.OnClose())
        }
        if (studyPracticeClosed) {
            EventBus.getDefault().post(EventStudyPractice.OnClose())
        }
        if (notesReloadPending) {
            EventBus.getDefault().post(RefreshFragment(ClassToReload.NOTES_RELOAD))
        }
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread for each matching post while the activity is
     * registered. It only sets the flag, so several closes still lead to a single post in
     * onDestroy.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        lessonExploreClosed = true
    }

    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        studyPracticeClosed = true
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Other ClassToReload values are ignored and leave the flag unchanged.
        if (refreshFragment.enum == ClassToReload.NOTES_RELOAD) {
            notesReloadPending = true
        }
    }

    override fun onStart() {
        super.onStart()
        // Because registration runs from onStart to onStop, only events posted while the activity
        // is started change the flags.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }
}
