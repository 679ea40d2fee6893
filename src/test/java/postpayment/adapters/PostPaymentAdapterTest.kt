package postpayment.adapters

import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import com.dornerio.tbapp.payment.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import paymentui.PostPaymentSelectTitleViewHolder
import paymentui.PostPaymentStartLearningViewHolder

@RunWith(RobolectricTestRunner::class)
class PostPaymentAdapterTest {

    @Test
    fun eachRowOfTheScreenAfterAPaymentGetsItsHolder() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = PostPaymentAdapter()
        adapter.submitList(listOf<Any>(PostPaymentSelectTitle("Maths"), PostPaymentStartLearning("Maths", "c1")))
        ShadowLooper.idleMainLooper()
        val parent = FrameLayout(app)

        val title = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(title, 0)
        val start = adapter.createViewHolder(parent, adapter.getItemViewType(1))
        adapter.bindViewHolder(start, 1)

        assertEquals(PostPaymentSelectTitleViewHolder::class, title::class)
        assertEquals("You are enrolled in Maths", title.itemView.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals(PostPaymentStartLearningViewHolder::class, start::class)
        assertEquals("Maths", start.itemView.findViewById<TextView>(R.id.course_name_tv).text.toString())
    }
}
