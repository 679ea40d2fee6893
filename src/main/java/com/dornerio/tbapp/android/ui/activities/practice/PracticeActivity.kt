/*
 * Hosts PracticeFragment and feeds it. onCreate finds or adds the fragment, registers itself as
 * its listener, sends the current data (empty at first) and starts a load. reload runs the
 * repository call in lifecycleScope and counts the attempt whether it failed or not. On failure it
 * keeps the last good sections and chapters, and it then always sends the data to the fragment
 * again. onChapterOpened sets a flag that makes the next onResume reload once.
 */
package com.dornerio.tbapp.android.ui.activities.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.practise.PracticeFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.misc.Chapter
import com.dornerio.tbapp.models.misc.PracticeSection
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.repo.repositories.PracticeRepository
import kotlinx.coroutines.launch
import practice.PracticeContract
import toolbarext.setupTitle

/**
 * A practice course, opened from the practice courses list and the course cards: its subjects,
 * each opening to its chapters (android.practise.PracticeFragment), loaded here for the course
 * (PracticeRepository) and handed to the page; the page's retry loads them again. Back from a
 * chapter's practice, they load again (the subjects' progress).
 */
class PracticeActivity : BaseActivity(), PracticeContract.PracticeDataListener {

    private lateinit var fragment: PracticeFragment
    /**
     * Counts finished loads, successful or not; both attempt getters return this one number.
     */
    private var loadAttempts = 0
    /**
     * Null until the first successful load.
     */
    private var sections: ArrayList<PracticeSection>? = null
    /**
     * The same map instance goes to every setData; it is cleared and refilled in place.
     */
    private val chaptersByName = HashMap<String, Chapter>()
    /**
     * Set by the fragment's listener call and consumed by the next onResume.
     */
    private var chapterOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)
        toolbar.setupTitle(intent.getStringExtra(EXTRA_COURSE_NAME), "").setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
        // After recreation the restored fragment is reused. commit is asynchronous, so on a first
        // start the setData below reaches the fragment before it is attached.
        fragment = supportFragmentManager.findFragmentById(R.id.frameLayout) as? PracticeFragment
            ?: PracticeFragment().also { supportFragmentManager.beginTransaction().replace(R.id.frameLayout, it).commit() }
        fragment.setListener(this)
        showData()
        // Runs on every onCreate, so a rotation loads the subjects again.
        reload()
    }

    /** Until the subjects come the page shows its loading state, then its error state after a failed load. */
    private fun showData() {
        fragment.setData(sections, chaptersByName, intent.getStringExtra(EXTRA_FROM), null)
    }

    override fun onResume() {
        super.onResume()
        if (chapterOpened) {
            // Cleared before reloading, so one return from a chapter causes one reload.
            chapterOpened = false
            reload()
        }
    }

    override fun onChapterOpened() {
        chapterOpened = true
    }

    override fun getSectionsLoadAttempts(): Int = loadAttempts

    override fun getChaptersLoadAttempts(): Int = loadAttempts

    override fun reload() {
        val courseId = intent.getStringExtra(EXTRA_COURSE_ID).orEmpty()
        lifecycleScope.launch {
            // Any exception becomes a null result and is handled like a failed load.
            val result = try {
                PracticeRepository().getPracticeSections(courseId)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Counted before the data is applied; a failed first load leaves the count at 1 with
            // sections still null.
            loadAttempts++
            result?.let {
                sections = it.first
                chaptersByName.clear()
                chaptersByName.putAll(it.second)
            }
            showData()
        }
    }

    companion object {
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_COURSE_NAME = "courseName"
        private const val EXTRA_FROM = "from"

        fun start(context: Context, courseInfo: CourseInfo, from: String = "") {
            // The course's _id and text become the id and toolbar title; from defaults to an empty
            // string.
            context.startActivity(
                Intent(context, PracticeActivity::class.java)
                    .putExtra(EXTRA_COURSE_ID, courseInfo._id)
                    .putExtra(EXTRA_COURSE_NAME, courseInfo.text)
                    .putExtra(EXTRA_FROM, from)
            )
        }
    }
}
