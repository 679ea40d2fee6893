package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The passes screen.
 */
class PassesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Passes" })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PassesActivity::class.java))
        }

        fun launch(context: Context) {
            start(context)
        }
    }
}
