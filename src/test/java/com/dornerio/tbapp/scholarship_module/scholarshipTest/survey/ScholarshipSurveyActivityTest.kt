package com.dornerio.tbapp.scholarship_module.scholarshipTest.survey

import android.content.Intent
import app.prefs.AppPrefs
import com.dornerio.tbapp.scholarship_module.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scholarshipsurvey.ScholarshipSurveyFragment

@RunWith(RobolectricTestRunner::class)
class ScholarshipSurveyActivityTest {

    @Test
    fun opensTheSurveyForItsScholarship() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val intent = Intent(app, ScholarshipSurveyActivity::class.java).putExtra("scholarship_id", "s1")

        val activity = Robolectric.buildActivity(ScholarshipSurveyActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as ScholarshipSurveyFragment
        assertEquals("s1", page.requireArguments().getString("scholarship_id"))
    }
}
