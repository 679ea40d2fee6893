package com.dornerio.tbapp.scholarship_module.scholarshipTest

import android.content.Intent
import android.widget.TextView
import com.dornerio.tbapp.scholarship_module.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScholarshipTestDetailActivityTest {

    @Test
    fun showsTheTestItWasOpenedFor() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScholarshipTestDetailActivity::class.java)
            .putExtra("test_id", "t1")
            .putExtra("test_name", "Scholarship Test 1")
        val activity = Robolectric.buildActivity(ScholarshipTestDetailActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as TextView
        assertEquals("Scholarship Test 1", page.text.toString())
    }
}
