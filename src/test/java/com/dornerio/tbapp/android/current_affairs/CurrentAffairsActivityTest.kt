package com.dornerio.tbapp.android.current_affairs

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CurrentAffairsActivityTest {

    @Test
    fun aStartBundleOpensItsTabWithTheLoadingStateEnded() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val bundle = CurrentAffairsStartBundleWrapper().apply {
            startTab = 2
            setShouldStartQuiz(true)
            setDate(Date())
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CurrentAffairsActivity.start(caller, bundle)
        val intent = shadowOf(caller).nextStartedActivity

        val activity = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup().get()

        assertEquals(2, activity.findViewById<ViewPager>(R.id.pager).currentItem)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
    }
}
