package com.dornerio.tbapp.android.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity

/**
 * Entry for the app's deep links ("branch" holds the link, else the intent's own link): a signed-in
 * user goes to the dashboard, anyone else to onboarding, each with the link among the extras for its
 * screens. The link goes to the program's own link handling: a link to the blog opens the dashboard
 * on the blog (OPEN_BLOG_FRAGMENT, as the blog's own dashboard launch does); a link to a course's
 * downloads (courses/{id}/downloads or downloads?courseId=) opens them over it; any other link is
 * stored as the deep link that the dashboard opens at start (after sign-in for a user not signed in).
 */
class RouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = if (AppPrefs.isLoggedIn()) DashboardActivity::class.java else OnboardingActivity::class.java
        val next = Intent(this, target)
        intent.extras?.let { next.putExtras(it) }
        val link = intent.getStringExtra("branch") ?: intent.dataString
        var downloadsOf: String? = null
        if (!link.isNullOrEmpty()) {
            val uri = Uri.parse(link)
            when (uri.lastPathSegment) {
                BLOG -> next.putExtra("OPEN_BLOG_FRAGMENT", "OPEN_BLOG")
                DOWNLOADS -> downloadsOf = uri.getQueryParameter("courseId") ?: uri.pathSegments.dropLast(1).lastOrNull()
                else -> AppPrefs.setDeepLinkUrl(link)
            }
        }
        startActivity(next)
        downloadsOf?.let { SelvoLiaDownloadActivity.start(this, it) }
        finish()
    }

    private companion object {
        const val BLOG = "blog"
        const val DOWNLOADS = "downloads"
    }
}
