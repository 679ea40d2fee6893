package app.doubt.answer

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.doubt.databinding.DoubtAnwserItemBinding
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DoubtAnswerViewHolderTest {

    @Test
    fun bestAnswerToMyDoubtShowsAsBest() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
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
            isBestAnswer = true
        }
        holder.bind(answer, DoubtRepository())

        val binding = androidx.databinding.DataBindingUtil.getBinding<DoubtAnwserItemBinding>(holder.itemView)!!
        assertEquals("Rayleigh scattering.", binding.F.text.toString())
        assertEquals(View.VISIBLE, binding.e0.visibility)
        assertEquals(activity.getString(R.string.best_solution_doubt), binding.e0.text.toString())
        assertEquals("2" + activity.getString(R.string.space_comment), binding.D.C.text.toString())
    }
}
