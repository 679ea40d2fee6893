package com.dornerio.tbapp.android.navdrawer.vault

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.UserLibraryBundle

/**
 * The vault (the user's library): all of it, or the saved items of one type.
 */
class VaultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Vault\n" + (intent.getStringExtra("library_type") ?: "") })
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
