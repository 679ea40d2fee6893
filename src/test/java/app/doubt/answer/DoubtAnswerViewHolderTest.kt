/*
 * Robolectric tests of DoubtAnswerViewHolder. Each test inits AppPrefs, starts a bare
 * FragmentActivity and inflates a holder against a detached FrameLayout. It then binds a
 * DoubtItemViewType filled field by field, together with a fresh DoubtRepository, and reads the
 * views back through the data binding stored on the item view. The first test checks texts, the
 * best-answer label and the vertical layout. The second clicks a view and checks which activity is
 * started.
 */
package app.doubt.answer

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.doubt.databinding.DoubtAnwserItemBinding
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DoubtAnswerViewHolderTest {

    @Test
    fun bestAnswerToMyDoubtShowsAsBest() {
        // Robolectric gives each test a fresh application, so each test calls init again and does
        // not rely on the other test running first.
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The holder gets a FrameLayout as parent, but that FrameLayout is never added to the
        // activity, and the two false flags are passed positionally.
        val holder = DoubtAnswerViewHolder.inflate(
            LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager, false, false
        )
        val answer = DoubtItemViewType().apply {
            id = "d1"
            answerId = "a1"
            type = "answers"
            isMyDoubt = true
            user = User(id = "u2", name = "ravi kumar")
            details = Details(text = "Rayleigh scattering.")
            commentsCount = 2
            upVotes = 0
            // This answer is both on the user's own doubt and marked best, and the checks below
            // expect the best-solution string to be visible for that case.
            isBestAnswer = true
        }
        holder.bind(answer, DoubtRepository())

        // getBinding finds the binding kept on the item's root view. The !! fails the test at once
        // if the holder did not inflate through data binding.
        val binding = androidx.databinding.DataBindingUtil.getBinding<DoubtAnwserItemBinding>(holder.itemView)!!
        assertEquals("Rayleigh scattering.", binding.F.text.toString())
        assertEquals(View.VISIBLE, binding.e0.visibility)
        assertEquals(activity.getString(R.string.best_solution_doubt), binding.e0.text.toString())
        // The expected comment text is the count followed by the space_comment string, so
        // commentsCount 2 gives "2" plus that string.
        assertEquals("2" + activity.getString(R.string.space_comment), binding.D.C.text.toString())

        // The writer, the answer and its actions one under another, the answer as wide as the row allows.
        val row = holder.itemView
        // Width is fixed at exactly 1080 pixels and height is left UNSPECIFIED, so the row takes
        // the height its content needs.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, 1080, row.measuredHeight)
        val actions = row.findViewById<View>(R.id.D)
        // Order is checked through bounds: each view's bottom must not pass the top of the next
        // view down, with the last one found by id in the item view.
        assertTrue(binding.G.bottom <= binding.F.top && binding.F.bottom <= actions.top)
        // The checked text view must be wider than 540, half the row, while the whole row stays
        // shorter than 1080.
        assertTrue(binding.F.width > 540 && row.height < 1080)
    }

    @Test
    fun tappingTheImageOfAnAnswerOpensItsPreview() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = DoubtAnswerViewHolder.inflate(
            LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager, false, false
        )
        // An answer that needs no review: the server leaves requiresReview out.
        val answer = DoubtItemViewType().apply {
            id = "d1"
            answerId = "a1"
            type = "answers"
            user = User(id = "u2", name = "ravi kumar")
            details = Details(text = "See the figure.", images = listOf("fig.png"))
            commentsCount = 0
            upVotes = 0
        }
        // isMyDoubt and isBestAnswer are not set here, so they keep whatever DoubtItemViewType()
        // gives them.
        holder.bind(answer, DoubtRepository())

        val binding = androidx.databinding.DataBindingUtil.getBinding<DoubtAnwserItemBinding>(holder.itemView)!!
        // The click goes through the view's own click listener, as a tap would.
        binding.J.performClick()

        // nextStartedActivity pops the newest intent Robolectric recorded. If nothing was started
        // it is null, and reading its component throws before the assertion.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DoubtsImagesPreviewActivity::class.java.name, started.component!!.className)
    }
}
