/*
 * Checks the onboarding row for an exam that was not found: binding it to
 * OnboardingSharedViewModel and tapping its request button shows ExamRequestDialog, and sending a
 * name from that dialog ends, with no reachable server, in an Error result while the send button
 * stays usable.
 */
package onboarding.ui.adapter

import android.os.Looper.getMainLooper
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.onboarding2.OnboardingSharedViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import dialogs.ExamRequestDialog
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestExamRowTest {

    @Test
    fun theNotFoundRowOpensTheRequestDialogWhichSendsTheExamName() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // The factory builds the shared view model with the activity's resources, and the provider
        // keeps it in the activity's store.
        val viewModel = ViewModelProvider(
            activity,
            ViewModelProviderFactory(OnboardingSharedViewModel::class, { OnboardingSharedViewModel(activity.resources) })
        ).get(OnboardingSharedViewModel::class.java)
        // The row is created on its own, with a throwaway FrameLayout as the parent it inflates
        // against.
        val holder = RequestSearchSubtitleViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity))
        holder.bind(viewModel)

        holder.itemView.findViewById<TextView>(R.id.requestNewExamButton).performClick()
        shadowOf(getMainLooper()).idle()

        // By this point the shared view model already holds an exam list.
        assertNotNull(viewModel.examList.value)
        // The dialog is found by its tag in the activity's fragment manager, where the tap put it.
        val dialog = activity.supportFragmentManager.findFragmentByTag(ExamRequestDialog.TAG) as ExamRequestDialog
        val form = dialog.requireView()
        // The name carries spaces on both sides.
        form.findViewById<EditText>(R.id.exam_name_et).setText("  State police constable ")
        form.findViewById<Button>(R.id.request_exam_btn).performClick()

        // No host resolves under test: the request fails and the dialog keeps its form.
        val deadline = System.currentTimeMillis() + 20_000
        // Idles the main looper so the failed result is delivered, giving up after 20 seconds.
        while (viewModel.newExamResult.value !is RequestResult.Error && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.newExamResult.value is RequestResult.Error)
        // The button is still enabled after the failure, which lets the user send again.
        assertTrue(form.findViewById<Button>(R.id.request_exam_btn).isEnabled)
    }
}
