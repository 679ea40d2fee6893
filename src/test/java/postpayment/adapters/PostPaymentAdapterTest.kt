/*
 * Checks PostPaymentAdapter, the list adapter for the screen shown after a payment. The first test
 * shows that each row model gets its own view holder class and that its text is bound: a
 * PostPaymentSelectTitle for "Maths" reads "You are enrolled in Maths". The second test attaches
 * the adapter to a laid-out RecyclerView that uses PostPaymentSpacingDecoration. It then shows
 * that submitting a one-row list leaves exactly one row on screen.
 */
package postpayment.adapters

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import com.dornerio.tbapp.payment.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import paymentui.PostPaymentSelectTitleViewHolder
import paymentui.PostPaymentStartLearningViewHolder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PostPaymentAdapterTest {

    @Test
    fun eachRowOfTheScreenAfterAPaymentGetsItsHolder() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = PostPaymentAdapter()
        adapter.submitList(listOf<Any>(PostPaymentSelectTitle("Maths"), PostPaymentStartLearning("Maths", "c1")))
        // The submitted list is only in effect once the main looper has run, so getItemViewType is
        // called after idling it.
        ShadowLooper.idleMainLooper()
        val parent = FrameLayout(app)

        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points, and
        // they reach the adapter's own create and bind code.
        val title = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(title, 0)
        val start = adapter.createViewHolder(parent, adapter.getItemViewType(1))
        adapter.bindViewHolder(start, 1)

        assertEquals(PostPaymentSelectTitleViewHolder::class, title::class)
        // The title holder puts the course name into a fixed sentence instead of showing it bare.
        assertEquals("You are enrolled in Maths", title.itemView.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals(PostPaymentStartLearningViewHolder::class, start::class)
        assertEquals("Maths", start.itemView.findViewById<TextView>(R.id.course_name_tv).text.toString())
    }

    @Test
    fun aShorterListReplacesTheRowsOfTheSpacedList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = PostPaymentAdapter()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(PostPaymentSpacingDecoration(activity))
            this.adapter = adapter
        }
        // Setting the list as the activity's content attaches it to a window, so it measures and
        // lays out its children.
        activity.setContentView(list)
        adapter.submitList(listOf<Any>(PostPaymentSelectTitle("Maths"), PostPaymentStartLearning("Maths", "c1")))
        ShadowLooper.idleMainLooper()

        adapter.submitList(listOf<Any>(PostPaymentSelectTitle("Physics")))
        // the list is diffed off the main thread
        repeat(100) { if (adapter.itemCount > 1) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        // Moving the main looper's clock on by a second runs the layout and animation work that is
        // still posted. After that, only the remaining row is a child.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(1, list.childCount)
        assertEquals("You are enrolled in Physics", list.getChildAt(0).findViewById<TextView>(R.id.title_tv).text.toString())
    }
}
