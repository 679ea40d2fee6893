package com.dornerio.tbapp.android.router

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity

/**
 * Entry for the app's deep links ("branch" holds the link): a signed-in user goes to the
 * dashboard, anyone else to onboarding, each with the link among the extras for its screens.
 */
class RouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = if (AppPrefs.isLoggedIn()) DashboardActivity::class.java else OnboardingActivity::class.java
        val next = Intent(this, target)
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }
}
