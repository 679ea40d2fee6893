package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import pyp.dashboard.adapter.PypSectionsFragment

/** The previous years' papers dashboard: hosts its page, PypSectionsFragment. */
class PreviousYearPaperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, PypSectionsFragment()).commitNow()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PreviousYearPaperActivity::class.java))
        }
    }
}
