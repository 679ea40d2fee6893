/*
 * Shows exam info for a target slug. Launch puts the slug and an optional child page into the
 * intent, and on a fresh start onCreate reads them and adds ExamInfoAndUpdatesFragment for the
 * slug. When a child page was also given, it asks that fragment to open it with a title built from
 * both values.
 */
package com.dornerio.tbapp.exam_pages.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.ext.addFragmentAnimated
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.exam_pages.R
import com.dornerio.tbapp.exam_pages.fragments.ExamInfoAndUpdatesFragment

class ExamInfoActivity : BaseActivity() {

    private var targetSlug: String? = null

    private var childPage: String? = null

    fun readIntentExtras() {
        targetSlug = intent.getStringExtra("target_slug")
        childPage = intent.getStringExtra("childPage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_info)
        readIntentExtras()
        // The fragment stays null when the slug is missing or state is being restored, and that
        // skips both the add and the child page step below.
        val fragment = targetSlug?.takeIf { savedInstanceState == null }?.let {
            ExamInfoAndUpdatesFragment.newInstance(
                it
            )
        }
        if (fragment != null) {
            addFragmentAnimated(
                this,
                R.id.fragmentContainer,
                fragment,
                "ExamInfoAndUpdatesFragment"
            )
        }
        if (childPage != null && targetSlug != null && fragment != null) {
            // For example, slug "ssc" and child page "syllabus" give the title "ssc - syllabus".
            fragment.openZaltetiaPage(targetSlug!!, childPage!!, "$targetSlug - $childPage")
        }
    }

    companion object {
        fun launch(context: Context, slug: String, childPage: String?) {
            context.startActivity(
                Intent(
                    context,
                    ExamInfoActivity::class.java
                ).also {
                    it.putExtra("target_slug", slug)
                    it.putExtra("childPage", childPage)
                }
            )
        }
    }


}
