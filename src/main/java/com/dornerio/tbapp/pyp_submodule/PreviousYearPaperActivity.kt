package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import pyp.dashboard.adapter.PypSectionsFragment

/** The previous years' papers dashboard: hosts its page, PypSectionsFragment, under a toolbar with a back. */
class PreviousYearPaperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar that the page titles (setToolBarTitle), its back closing the page, over the page.
        setContentView(R.layout.activity_fragment_container)
        findViewById<ImageView>(R.id.toolbar_navigation_iv).apply {
            setImageResource(R.drawable.ic_menu_back)
            contentDescription = getString(R.string.abc_action_bar_up_description)
            setOnClickListener { finish() }
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, PypSectionsFragment()).commitNow()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PreviousYearPaperActivity::class.java))
        }
    }
}
