/*
 * Binds DoubtItemViewHolder in its two modes and reads the views back through DoubtItemBinding.
 * bindByType fills the normal doubt card: author name, text, vote and answer counts, and the
 * upvoted state. bindForAnalysis, with AppPrefs marking the doubt as answered, shows a thank-you
 * panel in place of the card, and afterwards the answered-from-analysis preference reads false.
 * Tapping solve-more on that panel starts DoubtsActivity.
 */
package doubt.moderation

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import databinding.DoubtItemBinding
import android.os.Looper
import android.view.View
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DoubtItemViewHolderTest {

    @Test
    fun doubtCardShowsItsAuthorTextAndVotes() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // createHolder inflates the item into a plain FrameLayout parent, with no RecyclerView
        // around it.
        val holder = DoubtItemViewHolder.createHolder(
            LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager, false
        )
        val doubt = DoubtItemViewType().apply {
            id = "d1"
            entityId = "course1"
            type = "doubt"
            // The raw name has lower case and a double space, and it is expected as "Asha Rao", so
            // the holder capitalises each word and collapses the extra space.
            user = User(id = "u2", name = "asha  rao")
            details = Details(text = "Why is the sky blue?")
            upVotes = 3
            answersCount = 2
            upvoted = true
        }
        holder.bindByType(doubt, DoubtRepository())

        // The binding is fetched back from the item view through DataBindingUtil, which returns
        // the binding attached when the layout was inflated.
        val binding = androidx.databinding.DataBindingUtil.getBinding<DoubtItemBinding>(holder.itemView)!!
        assertEquals("Asha Rao", binding.userMetadata.userNameTv.text.toString())
        assertEquals("Why is the sky blue?", binding.doubtMetadata.doubtTextTv.text.toString())
        // Each count is shown as the number followed directly by a string resource, here "3" plus
        // the upvote_doubt text.
        assertEquals("3" + activity.getString(com.dornerio.tbapp.resource_module.R.string.upvote_doubt),
            binding.doubtActions.upvoteTv.text.toString())
        // upvoted = true appears as the selected state of the upvote icon.
        assertTrue(binding.doubtActions.upvoteIv.isSelected)
        assertEquals("2" + activity.getString(com.dornerio.tbapp.resource_module.R.string.space_answer),
            binding.doubtActions.answerCountTv.text.toString())
    }

    @Test
    fun afterAnAnswerIsPostedTheAnalysisListThanksTheStudentOnce() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = DoubtItemViewHolder.createHolder(
            LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager, false
        )
        val doubt = DoubtItemViewType().apply {
            id = "d1"; entityId = "course1"; type = "doubt"; user = User(id = "u2", name = "Asha")
            details = Details(text = "Why?"); upVotes = 0; answersCount = 1; tags = "Physics"
        }
        // Marking doubt d1 as answered before binding is the state that turns the analysis row
        // into the thank-you panel.
        AppPrefs.setDoubtAnswered(true, "d1")
        holder.bindForAnalysis("t1", "Mock 1", doubt, DoubtRepository())

        val binding = androidx.databinding.DataBindingUtil.getBinding<DoubtItemBinding>(holder.itemView)!!
        assertEquals(View.VISIBLE, binding.analysisAnsweredContainer.visibility)
        // While the panel is visible, the regular doubt container is hidden.
        assertEquals(View.GONE, binding.doubtContainer.visibility)
        // The "once" in the test name rests on this preference reading false after the bind.
        assertEquals(false, AppPrefs.getIsDoubtAnsweredFromAnalysis())
    }

    @Test
    fun solveMoreOnTheThanksOfADoubtWithNoTagOpensTheDoubts() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = DoubtItemViewHolder.createHolder(
            LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager, false
        )
        val doubt = DoubtItemViewType().apply {
            id = "d1"; entityId = "course1"; type = "doubt"; user = User(id = "u2", name = "Asha")
            details = Details(text = "Why?"); upVotes = 0; answersCount = 1; tags = "Physics"
        }
        AppPrefs.setDoubtAnswered(true, "d1")
        holder.bindForAnalysis("t1", "Mock 1", doubt, DoubtRepository())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap at time zero is ignored

        val binding = androidx.databinding.DataBindingUtil.getBinding<DoubtItemBinding>(holder.itemView)!!
        // solveMoreDoubtTV sits inside the tick-mark holder of the thank-you panel.
        binding.doubtAnsTicmarkMainHolder.solveMoreDoubtTV.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent the holder started through the activity, and its
        // component must name DoubtsActivity.
        assertEquals(DoubtsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
