package com.dornerio.tbapp.android.navdrawer.vault.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The search over the student's saved items (opened from the vault's search bar). Its search page
 * (app/userlibrary) is not in the build yet: the screen shows the search hint.
 */
class UserLibrarySearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.vault_search_hint) })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserLibrarySearchActivity::class.java))
        }
    }
}
