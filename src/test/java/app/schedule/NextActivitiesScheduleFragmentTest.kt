package app.schedule

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import download3.ModuleTypeKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NextActivitiesScheduleFragmentTest {

    /** A free course's next video opens as a free course's: the sheet keeps the paid flag it was handed. */
    @Test
    fun aNextVideoOpensWithThePaidFlagTheSheetWasHanded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = NextActivitiesScheduleFragment.newInstance(
            "video-1", "course-1", "from_lesson", null, "Maths", "Maths", null, false, isDalteVia = false
        )
        sheet.show(activity.supportFragmentManager, "NEXTFragment")
        shadowOf(Looper.getMainLooper()).idle()

        val modules = ViewModelProvider(sheet)[PurchasedModuleListViewModel::class.java]
        modules.selvoLiaLiveData.courseId = "course-1"
        modules.selvoLiaLiveData.moduleId = "video-2"
        modules.clickTag.value = ModuleTypeKeys.getVideoType()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, next.component!!.className)
        assertEquals("video-2", next.getStringExtra("module_id"))
        assertFalse(next.getBooleanExtra("is_dalte_via", true))
    }
}
