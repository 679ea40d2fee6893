package com.dornerio.tbapp.onboarding.versionC

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.onboarding.examcategories.ExamCategoriesFragment
import app.onboarding.examprep.OnboardingExamPrepFragment
import app.onboarding2.OnboardingSharedViewModel
import app.prefs.AppPrefs
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2

/**
 * The launcher. Opened from the launcher, a signed-in user goes on to the dashboard; otherwise
 * this is the onboarding flow, which starts with the exam preparation screen. The intent's extras
 * are that screen's arguments. A tapped exam category opens its exams (back returns); once the
 * chosen exams are saved, a signed-in student goes on to the dashboard (which opens the page the
 * server suggested), anyone else to the sign-in.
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
        val sharedViewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(OnboardingSharedViewModel::class, { OnboardingSharedViewModel(resources) })
        ).get(OnboardingSharedViewModel::class.java)
        sharedViewModel.categoryClickEvent.observe(this) { event ->
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ExamCategoriesFragment.newInstance(event.superGroupId))
                .addToBackStack(null)
                .commit()
        }
        sharedViewModel.targetsResult.observe(this) { result ->
            when (result) {
                is RequestResult.Success -> {
                    if (AppPrefs.isLoggedIn()) DashboardActivity.start(this) else startActivity(Intent(this, LoginActivityV2::class.java))
                    finish()
                }
                is RequestResult.Error ->
                    Toast.makeText(this, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show()
                else -> {}
            }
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
