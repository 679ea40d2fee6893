package com.dornerio.tbapp.android.ui.activities.quizzes

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.quizzes.QuizzesFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import toolbarext.setupTitle

/**
 * The all-quizzes screen: under a toolbar (its action bar, titled with the exam's name, with a back
 * and the list's search), the quizzes list, handed the launch extras (exam, category, filter flags).
 */
class QuizzesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)
        toolbar.setupTitle(intent.getStringExtra("exam_name"), "")
        findViewById<ImageView>(R.id.toolbar_navigation_iv).apply {
            setImageResource(R.drawable.ic_menu_back)
            contentDescription = getString(R.string.abc_action_bar_up_description)
            setOnClickListener { finish() }
        }
        setSupportActionBar(toolbar)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, QuizzesFragment.newInstance(intent.extras ?: Bundle()))
                .commitNow()
        }
    }
}
