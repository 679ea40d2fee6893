package com.dornerio.tbapp.doubt.doubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.doubt.answer.DoubtsFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.google.gson.Gson

/**
 * Hosts DoubtsFragment for the doubts in the intent's bundle; the analysis subject to start on
 * travels as JSON. A bundle of type "global" opens the global doubts, titled in the toolbar.
 */
class DoubtsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val bundle = intent.getParcelableExtra<DoubtsBundle>("doubts_bundle") ?: DoubtsBundle()
        val information = intent.getStringExtra("doubts_information")?.let {
            Gson().fromJson(it, DoubtsOnAnalysisResultInformation::class.java)
        }
        val fragment = DoubtsFragment.newInstance(bundle, bundle.entityType == "global", information)
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
    }

    companion object {
        fun start(context: Context, doubtsBundle: DoubtsBundle, information: DoubtsOnAnalysisResultInformation?) {
            val intent = Intent(context, DoubtsActivity::class.java).putExtra("doubts_bundle", doubtsBundle)
            information?.let { intent.putExtra("doubts_information", Gson().toJson(it)) }
            context.startActivity(intent)
        }
    }
}
