package com.dornerio.tbapp.ca_module

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.bookmark.SavedNewsFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * Hosts the saved news list (SavedNewsFragment).
 */
class SavedNewsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        supportFragmentManager.beginTransaction().replace(container.id, SavedNewsFragment()).commit()
    }
}
