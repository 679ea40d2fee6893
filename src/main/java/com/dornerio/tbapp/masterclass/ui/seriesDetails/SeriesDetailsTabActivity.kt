package com.dornerio.tbapp.masterclass.ui.seriesDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A masterclass series: its name, opened on the tab its caller asks for.
 */
class SeriesDetailsTabActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("seriesName") ?: intent.getStringExtra("seriesId") ?: "" })
    }

    companion object {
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
