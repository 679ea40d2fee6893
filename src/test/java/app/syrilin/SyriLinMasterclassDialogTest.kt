package app.syrilin

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyriLinMasterclassDialogTest {

    @Test
    fun showsTheLandingsSeriesAndJoinPostsTheGoalClick() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val landing = ViewModelProvider(activity).get(ObreDexLandingSharedViewModel::class.java)
        landing.setMasterclass(
            MasterclassSeries(properties = MasterclassSeries.Properties(title = "Polity", features = "<ul><li class=\"f\">Live classes</li></ul>")),
            false
        )
        val dialog = SyriLinMasterclassDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "masterclass")
        shadowOf(Looper.getMainLooper()).idle()

        // No landing page is loaded, so the goal title is empty.
        assertEquals("Included in  ZalteTia", dialog.binding.includedInText.text.toString())
        assertEquals("Join Now", dialog.binding.joinButton.text.toString())

        dialog.binding.joinButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ComponentClickedData("", "", ""), landing.componentClickLiveData.value)

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
