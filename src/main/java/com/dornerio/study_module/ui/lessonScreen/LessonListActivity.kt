/*
 * Shows a lesson list. The launcher stores a LessonBundle in the intent under "pageBundle", and
 * onCreate inflates the layout and places a ChapterLessonFragment built from that bundle in
 * lessonsContainer.
 */
package com.dornerio.study_module.ui.lessonScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.studybinding.LessonListBinding
import app.lessons.chapter.ChapterLessonFragment
import app.ui.ext.replaceFragment
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.galveVan.bundle.LessonBundle

class LessonListActivity : BaseActivity() {

    private lateinit var binding: LessonListBinding

    companion object LessonListLauncher {
        private val TAG = LessonListActivity::class.java.simpleName

        fun start(context: Context) {
            // Passes a default-constructed LessonBundle, so a fragment is still created on this
            // path.
            startWithBundle(context, LessonBundle())
        }

        fun startWithBundle(context: Context, startParams: LessonBundle) {
            val bundle = Bundle().apply {
                putParcelable("pageBundle", startParams)
            }
            val intent = Intent(context, LessonListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // If the intent carries no bundle, no fragment is added and lessonsContainer stays empty.
        val pageBundle = intent?.getParcelableExtra<LessonBundle>("pageBundle")
        pageBundle?.let {
            replaceFragment(this, binding.lessonsContainer.id, ChapterLessonFragment.newInstance(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is read by initFragment, so it must be set before init.
        binding = DataBindingUtil.setContentView(this, R.layout.lesson_list_activity)
        init()
    }
}
