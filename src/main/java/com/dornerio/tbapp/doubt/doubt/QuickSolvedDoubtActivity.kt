/*
 * Shows the quick-solved doubt screen inside a container view built in code and passes along the
 * doubt bundle from the intent. start builds that intent, and setActionBarTitle lets the hosted
 * screen rename the page.
 */
package com.dornerio.tbapp.doubt.doubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import appreciation.QuickSolvedDoubtFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/**
 * Hosts QuickSolvedDoubtFragment for a doubt saved as a draft.
 */
class QuickSolvedDoubtActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no layout file, so the id is made at runtime to give the fragment transaction a
        // container to target.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // If the extra is missing, a default DoubtBundle is used instead of null.
        val bundle = intent.getParcelableExtra<DoubtBundle>("doubt_bundle") ?: DoubtBundle()
        supportFragmentManager.beginTransaction().replace(container.id, QuickSolvedDoubtFragment.newInstance(bundle)).commit()
    }

    /** The screen's title (the similar question's page sets "Question"). */
    fun setActionBarTitle(titleRes: Int) {
        title = getString(titleRes)
        // This step is skipped when there is no action bar; the activity title above is still set.
        supportActionBar?.title = title
    }

    companion object {
        fun start(context: Context, doubtBundle: DoubtBundle) {
            context.startActivity(Intent(context, QuickSolvedDoubtActivity::class.java).putExtra("doubt_bundle", doubtBundle))
        }
    }
}
