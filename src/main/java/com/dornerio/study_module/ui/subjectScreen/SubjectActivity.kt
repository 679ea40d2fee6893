/*
 * Opens a subject screen and hosts a SubjectFragment for it. The SubjectPageBundle comes either
 * from the caller or is built from a subject id and a default screen name. While started, the
 * activity listens on the default EventBus for lesson-explore close events. If any arrived, it
 * posts one such event when destroyed, so the close carries on past this screen.
 */
package com.dornerio.study_module.ui.subjectScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.studybinding.SubjectBinding
import app.ui.ext.replaceFragment
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import subjects.SubjectFragment
import de.greenrobot.event.EventBus

class SubjectActivity : BaseActivity() {
    private lateinit var binding: SubjectBinding
    private var subjectId = ""

    // set once lesson explore has been closed; the close event is re-posted in onDestroy
    private var lessonExploreClosed = false

    companion object SubjectLauncher {
        private val TAG = SubjectActivity::class.java.simpleName

        fun start(context: Context, pageBundle: SubjectPageBundle) {
            val bundle = Bundle().apply {
                putParcelable("pageBundle", pageBundle)
            }

            val intent = Intent(context, SubjectActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Works like start, but builds the bundle here, with its second argument fixed to true.
         */
        fun startWithSubject(context: Context, subjectId: String, defaultScreen: String) {
            val bundle = Bundle().apply {
                putParcelable(
                    "pageBundle",
                    SubjectPageBundle(subjectId, true, defaultScreen)
                )
            }

            val intent = Intent(context, SubjectActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun init() {
        setupViews()
        initFragment()
    }

    private fun setupViews() {

    }

    private fun initFragment() {
        // If the intent carries no bundle, no fragment is shown.
        val pageBundle = intent?.getParcelableExtra<SubjectPageBundle>("pageBundle")
        pageBundle?.let {
            replaceFragment(
                this,
                binding.subjectContainer.id,
                SubjectFragment.newInstance(it)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before init, so that initFragment can use subjectContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.subject_activity)
        init()
    }

    override fun onDestroy() {
        // This runs after onStop has unregistered the activity, so the post is not delivered back
        // to it.
        if (lessonExploreClosed) {
            EventBus.getDefault().post(EventLessonExplore.OnClose())
        }
        super.onDestroy()
    }

    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        // Repeated close events collapse into this one flag and lead to a single post later.
        lessonExploreClosed = true
    }

    override fun onStart() {
        super.onStart()
        // Only events posted between onStart and onStop set the flag.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
