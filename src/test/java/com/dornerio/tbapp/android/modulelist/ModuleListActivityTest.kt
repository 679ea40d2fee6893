package com.dornerio.tbapp.android.modulelist

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.UnpurchasedModuleListFragment

@RunWith(RobolectricTestRunner::class)
class ModuleListActivityTest {

    @Test
    fun aNotPurchasedSectionOpensTheUnpurchasedModuleList() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.application = context
        val bundle = ModuleListBundle("Algebra", "c1", "s1", false, false, 499, null)
        val intent = Intent(context, ModuleListActivity::class.java)
            .putExtra("moduleListBundle", bundle)
            .putExtra("sectionBundle", SelvoLiaSectionBundle("c1", "s1"))
        val activity = Robolectric.buildActivity(ModuleListActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl)
        assertTrue(page is UnpurchasedModuleListFragment)
        assertEquals(bundle, page!!.requireArguments().getParcelable<ModuleListBundle>("moduleListBundle"))
    }
}
