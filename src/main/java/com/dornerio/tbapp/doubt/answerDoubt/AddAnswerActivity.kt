package com.dornerio.tbapp.doubt.answerDoubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/**
 * The screen where an answer to one doubt is written: it hosts the answer form
 * (AnswerDoubtFragment) for the doubt in the start extras.
 */
class AddAnswerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val bundle = intent.getParcelableExtra<DoubtBundle>("doubt_bundle") ?: return finish()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, AnswerDoubtFragment.newInstance(bundle))
                .commit()
        }
    }

    companion object {
        fun start(context: Context, doubtBundle: DoubtBundle) {
            context.startActivity(Intent(context, AddAnswerActivity::class.java).putExtra("doubt_bundle", doubtBundle))
        }
    }
}
