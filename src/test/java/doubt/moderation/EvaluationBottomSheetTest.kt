package doubt.moderation

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EvaluationBottomSheetTest {

    @Test
    fun oneVerdictAtATimeAndNoneIsRefused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = EvaluationBottomSheet.newInstance(Bundle(), DoubtRepository(), DoubtItemViewType())
        sheet.show(activity.supportFragmentManager, "evaluation")
        shadowOf(Looper.getMainLooper()).idle()

        sheet.binding.submitButton.performClick()
        assertEquals("Please select an option.", ShadowToast.getTextOfLatestToast())

        sheet.binding.firstOption.isChecked = true
        sheet.binding.otherOption.isChecked = true
        assertFalse(sheet.binding.firstOption.isChecked)
        assertTrue(sheet.binding.otherOption.isChecked)
    }
}
