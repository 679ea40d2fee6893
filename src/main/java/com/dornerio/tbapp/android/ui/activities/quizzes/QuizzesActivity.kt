package com.dornerio.tbapp.android.ui.activities.quizzes

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.quizzes.QuizzesFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/** The all-quizzes screen: the quizzes list, handed the launch extras (exam, category, filter flags). */
class QuizzesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, QuizzesFragment.newInstance(intent.extras ?: Bundle()))
                .commitNow()
        }
    }
}
