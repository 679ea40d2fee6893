/*
 * Checks the book-now row shown for a skill course. Its button must carry the request_now text and
 * sit to the right of the line, in a row shorter than a quarter of 1920 px. A click, once the
 * looper clock has moved past the click guard, must add a fragment tagged LeadGenerationFragment.
 * AppPrefs and AppContextHolder are initialised before the holder is created.
 */
package app.select.holders

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkillBookNowViewHolderTest {

    @Test
    fun requestNowOpensTheLeadForm() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = SkillBookNowViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), activity.supportFragmentManager)

        holder.bind(Any(), isSkillCourse = true)
        val button = holder.itemView.findViewById<android.widget.TextView>(com.dornerio.tbapp.select.R.id.request_button)
        assertEquals(activity.getString(com.dornerio.tbapp.select.R.string.request_now), button.text.toString())
        // The line and the button stand side by side in a row as tall as its content.
        holder.itemView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        // AT_MOST 1920 lets the row take its content height; 1920 / 4 = 480 px is the bound the
        // height must stay under.
        holder.itemView.layout(0, 0, 1080, holder.itemView.measuredHeight)
        val line = holder.itemView.findViewById<android.view.View>(com.dornerio.tbapp.select.R.id.book_now_tv)
        assertTrue(line.width > 0 && button.left >= line.right && holder.itemView.height < 1920 / 4)
        // the click guard ignores taps within its interval of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        // performClick runs the click listener directly, without touch dispatch.
        button.performClick()
        // Idling runs whatever the click posted to the main looper before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("LeadGenerationFragment"))
    }
}
