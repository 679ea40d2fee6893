/*
 * The first test builds a LiveCoachingViewHolder2 through its factory and binds card data holding
 * one course. It then measures and lays out the inner RecyclerView by hand, so the per-course
 * LiveCoachingViewHolder is created and bound. The second test binds one LiveCoachingViewHolder
 * twice, first with no progress and then with progress, to check that the second bind shows the
 * progress views again.
 */
package app.dashboard.livecoaching

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import binding.LiveCoachingCardBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.response.CourseProgress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveCoachingViewHolder2Test {

    @Test
    fun eachCourseGetsACardWithItsTitleAndProgress() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Uses a Material Components theme for the card layout.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // The listener does nothing; it is only needed as an argument.
        val listener = object : CourseModuleListener {
            override fun onModuleClicked(bundle: SelvoLiaModuleBundle) {}
            override fun onScheduleCtaClicked() {}
        }
        val holder = LiveCoachingViewHolder2.factory.create(LayoutInflater.from(activity), FrameLayout(activity), listener)
        val course = LiveCoaching().apply {
            titles = "Quant batch"
            // 3 of 8 is 0.375, shown as "37.5%", while the progress bar below is expected to hold
            // the raw count 3, not the percentage.
            courseProgress = CourseProgress(3, 8)
            state = LiveCoaching.STATE_COURSE_ONGOING
        }

        holder.bind(LiveCoachingCardData(arrayListOf(course), "goal1"))
        val list = holder.itemView.findViewById<RecyclerView>(R.id.liveCoachingRv)
        // The holder is never attached to a window, so the inner list does not lay itself out.
        // Measuring it at exactly 1080 wide and at most 1920 tall, then laying it out, makes it
        // create and bind the holder at position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)

        val card = list.findViewHolderForAdapterPosition(0) as LiveCoachingViewHolder
        // getBinding returns the binding attached to a root that was inflated through data
        // binding, so the card's views can be reached by name.
        val binding = DataBindingUtil.getBinding<LiveCoachingCardBinding>(card.itemView)!!
        assertEquals("Quant batch", binding.courseTitleTv.text.toString())
        assertEquals("37.5%", binding.progressPercentTv.text.toString())
        assertEquals(3, binding.courseProgressBar.progress)
    }

    @Test
    fun aRecycledCardShowsTheProgressOfItsNewCourse() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val listener = object : CourseModuleListener {
            override fun onModuleClicked(bundle: SelvoLiaModuleBundle) {}
            override fun onScheduleCtaClicked() {}
        }
        val card = LiveCoachingViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        // The first bind leaves courseProgress unset; the second bind must bring the progress
        // views back, so state left by an earlier course must not stick.
        card.bind(LiveCoaching().apply { titles = "New batch"; state = LiveCoaching.STATE_COURSE_ONGOING }, listener, null)
        card.bind(LiveCoaching().apply {
            titles = "Quant batch"
            courseProgress = CourseProgress(3, 8)
            state = LiveCoaching.STATE_COURSE_ONGOING
        }, listener, null)

        val binding = DataBindingUtil.getBinding<LiveCoachingCardBinding>(card.itemView)!!
        assertEquals(View.VISIBLE, binding.progressPercentTv.visibility)
        assertEquals(View.VISIBLE, binding.courseProgressBar.visibility)
        assertEquals("37.5%", binding.progressPercentTv.text.toString())
    }
}
