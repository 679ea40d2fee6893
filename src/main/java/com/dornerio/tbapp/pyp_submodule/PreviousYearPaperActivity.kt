package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R

/**
 * The previous years' papers dashboard (its page, pyp.dashboard.adapter.PypSectionsFragment, is not
 * in the build yet); it shows the page's title.
 */
class PreviousYearPaperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.prev_papers) })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PreviousYearPaperActivity::class.java))
        }
    }
}
