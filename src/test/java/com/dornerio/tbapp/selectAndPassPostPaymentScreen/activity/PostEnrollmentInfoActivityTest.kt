package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import com.dornerio.tbapp.payment.R
import de.greenrobot.event.EventBus
import events.PostEnrollmentEvent
import fragments.PostEnrollmentInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostEnrollmentInfoActivityTest {

    @Test
    fun handsTheLaunchExtrasToItsPageAndPostsTheCloseEvent() {
        val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PostEnrollmentInfoActivity.launch(app, "c1", "Course", "10 AM", 2, "icon", true)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(PostEnrollmentInfoActivity::class.java, intent).setup()

        val page = controller.get().supportFragmentManager
            .findFragmentById(R.id.select_post_payment_fragment_container) as PostEnrollmentInfoFragment
        assertEquals("Course", page.requireArguments().getString("course_title"))
        assertEquals(2, page.requireArguments().getInt("state"))

        EventBus.getDefault().removeStickyEvent(PostEnrollmentEvent::class.java)
        controller.destroy()
        assertNotNull(EventBus.getDefault().getStickyEvent(PostEnrollmentEvent::class.java))
    }
}
