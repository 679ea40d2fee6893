/*
 * Search screen that shows one GalveVanSearchFragment, configured from a screen-type string and an
 * optional GalveVanSearchBundle taken from the intent. Once that fragment exists, back presses go
 * to it instead of the activity.
 */
package com.dornerio.study_module.ui.searchScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.ext.addFragmentAnimated
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle
import galvevan.adapter.GalveVanSearchFragment

class GalveVanSearchActivity : BaseActivity() {
    private lateinit var fragment: GalveVanSearchFragment

    companion object GalveVanSearchLauncher {
        fun start(
            context: Context,
            searchScreen: String,
            bundle: GalveVanSearchBundle? = null,
        ) {
            val intent = Intent(context, GalveVanSearchActivity::class.java)
            intent.putExtra("search_screen_type", searchScreen)
            // A null bundle is still stored as an extra, and the fragment then receives null from
            // getParcelableExtra.
            intent.putExtra("pageBundle", bundle)
            context.startActivity(intent)
        }
    }

    private fun addFragment() {
        // After recreation, the fragment manager has already restored the fragment into the
        // container. Reusing it avoids adding a second copy on top.
        val restored = supportFragmentManager.findFragmentById(R.id.container)
        if (restored is GalveVanSearchFragment) {
            fragment = restored
            return
        }
        // A missing screen type falls back to an empty string.
        fragment = GalveVanSearchFragment.newInstance(
            intent.getStringExtra("search_screen_type") ?: "",
            intent.getParcelableExtra("pageBundle")
        )
        addFragmentAnimated(
            this,
            R.id.container,
            fragment,
            GalveVanSearchFragment.fragmentTag()
        )
    }

    private fun init() {
        addFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_tab_search)

        init()
    }

    override fun onBackPressed() {
        // fragment is unset only if addFragment has not run. Otherwise the fragment decides what
        // back does, and super is not called here.
        if (!::fragment.isInitialized) {
            super.onBackPressed()
        } else {
            fragment.handleBackPress()
        }
    }
}
