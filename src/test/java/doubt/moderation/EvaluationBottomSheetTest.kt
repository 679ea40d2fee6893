/*
 * Exercises EvaluationBottomSheet shown through a FragmentActivity's fragment manager. It checks
 * the layout order and labels and that Submit with nothing chosen only shows a toast. It also
 * checks that the options act as a single-choice group, that a failing post hides the progress bar
 * and brings Submit back, and that a sheet recreated with its activity dismisses itself.
 */
package doubt.moderation

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        // Idling runs the pending show transaction, so the sheet's view and binding exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The reasons stand one under another, Submit (with its word) under them.
        val b = sheet.binding
        // An exact width with an unspecified height lets the sheet take its natural height, so the
        // vertical order of the options can be compared.
        b.root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))
        b.root.layout(0, 0, 1080, b.root.measuredHeight)
        assertTrue(b.firstOption.bottom <= b.secondOption.top && b.secondOption.bottom <= b.otherOption.top)
        assertTrue(b.otherFeedbackText.bottom <= b.submitButton.top)
        assertEquals("Submit", b.submitButton.text.toString())
        assertEquals("The answer is incorrect", b.firstOption.text.toString())

        // Nothing is checked yet, so Submit must stop at the toast.
        sheet.binding.submitButton.performClick()
        assertEquals("Please select an option.", ShadowToast.getTextOfLatestToast())

        // Checking otherOption after firstOption must uncheck the first, so only one verdict can
        // be chosen at a time.
        sheet.binding.firstOption.isChecked = true
        sheet.binding.otherOption.isChecked = true
        assertFalse(sheet.binding.firstOption.isChecked)
        assertTrue(sheet.binding.otherOption.isChecked)
    }

    @Test
    fun aVerdictWhosePostFailsGivesSubmitBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // answerId a1 gives the post an answer to report on.
        val sheet = EvaluationBottomSheet.newInstance(Bundle(), DoubtRepository(), DoubtItemViewType().apply { answerId = "a1" })
        sheet.show(activity.supportFragmentManager, "evaluation")
        shadowOf(Looper.getMainLooper()).idle()

        sheet.binding.firstOption.isChecked = true
        sheet.binding.submitButton.performClick()
        // Submit hides as soon as a verdict is sent.
        assertEquals(View.GONE, sheet.binding.submitButton.visibility)
        // No server answers here, so the post fails.
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds, idling the main looper each round so the failure callback
        // posted to it can run.
        while (sheet.binding.submitButton.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, sheet.binding.submitButton.visibility)
        // Along with Submit coming back, the progress bar is hidden again.
        assertEquals(View.GONE, sheet.binding.progressBar.visibility)
    }

    @Test
    fun aSheetRecreatedWithItsScreenClosesForItHasNoDoubtToSubmit() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The repository and doubt go in as objects beside an empty Bundle, and after recreation
        // this sheet is expected to have no doubt and close.
        EvaluationBottomSheet.newInstance(Bundle(), DoubtRepository(), DoubtItemViewType())
            .show(controller.get().supportFragmentManager, "evaluation")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys and rebuilds the activity, and the fragment manager restores the
        // sheet from its saved state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // No fragment under the tag means the restored sheet dismissed itself.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("evaluation"))
    }
}
