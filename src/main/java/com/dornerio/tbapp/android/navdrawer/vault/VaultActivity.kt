package com.dornerio.tbapp.android.navdrawer.vault

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.referral.viewmodel2.VaultFragment
import app.ui.ext.replaceFragmentWithoutAnimation
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.UserLibraryBundle

/**
 * The vault (the user's library): hosts VaultFragment (the saved kinds' grid and the recently saved
 * items). The library type the router passes is kept in the intent.
 */
class VaultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = com.dornerio.tbapp.R.id.frameLayout })
        if (supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.frameLayout) == null) {
            replaceFragmentWithoutAnimation(this, com.dornerio.tbapp.R.id.frameLayout, VaultFragment.newInstance())
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VaultActivity::class.java))
        }

        fun start(context: Context, bundle: UserLibraryBundle) {
            context.startActivity(Intent(context, VaultActivity::class.java).putExtra("library_type", bundle.type))
        }

        fun launch(context: Context, bundle: UserLibraryBundle) {
            start(context, bundle)
        }
    }
}
