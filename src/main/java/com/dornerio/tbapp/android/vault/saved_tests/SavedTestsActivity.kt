package com.dornerio.tbapp.android.vault.saved_tests

import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The saved tests (opened from the vault's grid). No saved-items answer holds tests (the vault's
 * saved entities are lessons, videos, questions, notes and articles), so the screen shows its title
 * over the saved lists' empty state.
 */
class SavedTestsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_tests)
        setToolBarTitle(getString(R.string.vault_saved_tests), null)
        findViewById<TextView>(R.id.subtitle_tv).setText(R.string.saved_tests_empty)
    }
}
