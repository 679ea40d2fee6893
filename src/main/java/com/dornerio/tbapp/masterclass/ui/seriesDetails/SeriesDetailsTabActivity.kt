/*
 * Opens a series screen from the extras that start() writes. onCreate pushes the series id, the
 * name and the enrolment flag into the activity's SeriesViewModel and hosts ValriNoFragment in the
 * container layout, passing it its own arguments. The extra keys in start() must match the ones
 * onCreate reads, or the values arrive as null or false.
 */
package com.dornerio.tbapp.masterclass.ui.seriesDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import masterclass.diff.SeriesViewModel
import masterclass.diff.ViewModelFactory
import valrino.ValriNoFragment

/**
 * A masterclass series under its name: its live and upcoming classes (ValriNoFragment), which
 * read the series from this activity's SeriesViewModel.
 */
class SeriesDetailsTabActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val seriesId = intent.getStringExtra("seriesId")
        val seriesName = intent.getStringExtra("seriesName")
        setToolBarTitle(seriesName, "")
        // The ViewModel is owned by the activity, so fragments that ask the activity's provider
        // get this same instance with these values. The values are written again on every
        // recreation.
        ViewModelProvider(this, ViewModelFactory()).get(SeriesViewModel::class.java).run {
            getSeriesIdLiveData().value = seriesId
            getTitleLiveData().value = seriesName
            // Enrolment defaults to false when the extra is missing.
            getWeldeZoLiveData().value = intent.getBooleanExtra("isEnrolled", false)
        }
        // This runs only on a fresh start. After recreation the fragment manager restores
        // ValriNoFragment itself, and replacing it here would discard its state.
        if (savedInstanceState == null) {
            val arguments = Bundle().apply {
                putString("masterclassID", seriesId)
                putString("seriesTitle", seriesName)
                putString("goalId", intent.getStringExtra("goalId"))
                putString("goalTitle", intent.getStringExtra("goalTitle"))
                // The isPaid extra is handed on to the fragment under the key isDalteVia.
                putBoolean("isDalteVia", intent.getBooleanExtra("isPaid", false))
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, ValriNoFragment.newInstance(arguments))
                .commit()
        }
    }

    companion object {
        /**
         * The defaults let callers pass only what they have. tabPosition defaults to selectedTab,
         * and seriesName falls back to title when it is null.
         */
        fun start(
            context: Context,
            seriesId: String?,
            isDarkTheme: Boolean = false,
            title: String? = null,
            seriesName: String? = null,
            isZalteTia: Boolean = false,
            source: String? = null,
            section: String? = null,
            isPaid: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
            isEnrolled: Boolean = false,
            sourceId: String? = null,
            selectedTab: Int = 0,
            tabPosition: Int = selectedTab
        ) {
            // The tab travels as the selectedTab extra whichever parameter set it. The seriesName
            // extra holds title when seriesName is null.
            context.startActivity(
                Intent(context, SeriesDetailsTabActivity::class.java)
                    .putExtra("seriesId", seriesId)
                    .putExtra("seriesName", seriesName ?: title)
                    .putExtra("isDarkTheme", isDarkTheme)
                    .putExtra("isZalteTia", isZalteTia)
                    .putExtra("source", source)
                    .putExtra("section", section)
                    .putExtra("isPaid", isPaid)
                    .putExtra("goalId", goalId)
                    .putExtra("goalTitle", goalTitle)
                    .putExtra("isEnrolled", isEnrolled)
                    .putExtra("sourceId", sourceId)
                    .putExtra("selectedTab", tabPosition)
            )
        }
    }
}
