package com.dornerio.tbapp.onboarding.versionC

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.onboarding.examprep.OnboardingExamPrepFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity

/**
 * The launcher. Opened from the launcher, a signed-in user goes on to the dashboard; otherwise
 * this is the onboarding flow, which starts with the exam preparation screen. The intent's extras
 * are that screen's arguments.
 */
class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.action == Intent.ACTION_MAIN && AppPrefs.isLoggedIn()) {
            DashboardActivity.start(this)
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, OnboardingExamPrepFragment.newInstance(intent.extras))
                .commit()
        }
    }

    companion object {
        private const val FROM_LOGIN = "from_login"

        fun start(context: Context, launchFromChallengeFragment: Boolean, launchFromEducatorOnboarding: Boolean) {
            val intent = Intent(context, OnboardingActivity::class.java)
                .putExtra("launch_from_challenge_fragment", launchFromChallengeFragment)
                .putExtra("launch_from_educator_onboarding", launchFromEducatorOnboarding)
            context.startActivity(intent)
        }

        /** After sign-in, for a student with no target exams yet. */
        fun launch(context: Context, fromLogin: Boolean) {
            context.startActivity(Intent(context, OnboardingActivity::class.java).putExtra(FROM_LOGIN, fromLogin))
        }
    }
}
