/*
 * Hosts a current-affairs screen. `start` records analytics for an optional launch section, then
 * opens the activity with a plain intent. On creation the activity reads an "id" query parameter
 * from the intent's data URI, shows a new CurrentAffairsFragment and stops any text-to-speech
 * handler. On each start it attaches a loading helper. If the first fragment is the cards fragment
 * and a speech handler still exists, it scrolls to the handler's current note number and copies
 * that number into the current news item.
 */
package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import app.bookmark.CurrentAffairsFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.ca_module.CAHelper
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.CALoadingHelper
import en.CaLaunchData
import app.prefs.AppPrefs

class CAActivity : NewsReaderActivity() {

    companion object Launcher {
        fun start(context: Context, section: CaLaunchData?) {
            // Analytics runs only for a non-null section, and the section is not passed to the
            // activity through the intent.
            section?.let {
                Analytics.track(it, context)
            }
            val intent = Intent(context, CAActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var startPosition = 0
    private var startNoteIndex = 0
    /**
     * A value of -1 marks "no pending position", and onCreate resets these fields on every
     * creation.
     */
    private var pendingPosition = -1
    private var pendingNoteIndex = -1
    private var queryId: String? = null

    /**
     * Only an intent carrying a data URI can set queryId; otherwise it stays null.
     */
    private fun readIdFromIntent() {
        intent?.data?.let {
            try {
                queryId = it.getQueryParameter("id")
                queryId?.let {
                    Log.d("CAAPP", "ID = $it")
                }
            } catch (e: Exception) { }
        }
    }

    private fun stopTtsHandler() {
        if (ttsHandler != null) {
            ttsHandler!!.stopMediaPlayingCompletely(true)
            // Nulling the handler after stopping it makes onStart's null check skip the scroll
            // sync.
            ttsHandler = null
        }
    }

    private fun resetState() {
        showCardsFragment()
        stopTtsHandler()
    }

    private fun showCardsFragment() {
        // The replace is skipped while finishing, and commitAllowingStateLoss lets it go through
        // even after state has been saved.
        if (!isFinishing) {
            val currentAffairsFragment = CurrentAffairsFragment.Factory.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.ca_container_fl, currentAffairsFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ca)
        startPosition = 0
        startNoteIndex = 0
        pendingPosition = -1
        pendingNoteIndex = -1
        FirebaseCrashlytics.getInstance().setCustomKey("email", AppPrefs.email)
        FirebaseCrashlytics.getInstance().setCustomKey("mobile", AppPrefs.mobile)
        readIdFromIntent()
        resetState()
    }

    override fun onResume() {
        super.onResume()
        CAHelper.isInBackground = false
    }

    override fun onStart() {
        super.onStart()
        CALoadingHelper.attach(this, Loader("loader"), false)
        // Only fragments[0] is checked, so any other fragment at index 0 skips the sync.
        if (supportFragmentManager.fragments.size > 0 && supportFragmentManager.fragments[0] is CurrentAffairsFragment) {
            fragment = supportFragmentManager.fragments[0] as Fragment
            if (ttsHandler != null) {
                (supportFragmentManager.fragments[0] as CurrentAffairsFragment)
                    .scrollToPosition(ttsHandler!!.currentNoteNum)
                if (currentNews != null) {
                    currentNews!!.pos = ttsHandler!!.currentNoteNum
                }
            }
        }
    }

}
