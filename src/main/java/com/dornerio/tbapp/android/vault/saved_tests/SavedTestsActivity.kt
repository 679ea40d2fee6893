package com.dornerio.tbapp.android.vault.saved_tests

import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The saved tests (opened from the vault's grid). Its list is in no file yet: the screen shows its title.
 */
class SavedTestsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.vault_saved_tests) })
    }
}
