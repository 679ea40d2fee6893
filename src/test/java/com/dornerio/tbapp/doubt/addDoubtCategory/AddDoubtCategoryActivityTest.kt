/*
 * Drives the subject-picking screen under Robolectric: the started activity gets its subjects by a
 * value set directly on its view model, the list is laid out by hand, a row is tapped, and the
 * intent sent to the tag screen is checked. That intent must carry the picked subject and the
 * unchanged doubt text. The main looper is drained after each step that posts work to it.
 */
package com.dornerio.tbapp.doubt.addDoubtCategory

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.doubt.doubtTag.DoubtTagActivity
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import doubt.category.AddDoubtCategoryViewModel
import doubt.category.AddDoubtCategoryViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddDoubtCategoryActivityTest {

    @Test
    fun aPickedSubjectGoesOnToTheTagsWithTheDoubt() {
        val app = RuntimeEnvironment.getApplication()
        // Both holders are set up from the test application before buildActivity creates the
        // activity.
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val extras = AddDoubtCategoryActivity.AddDoubtCategoryStartExtras(
            "course1", "", "What is a vector?", arrayListOf(), false, false, "Physics course", null, null
        )
        val intent = Intent(app, AddDoubtCategoryActivity::class.java).putExtra("add_doubt_category_extras", extras)
        val activity = Robolectric.buildActivity(AddDoubtCategoryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // ViewModelProvider returns the instance already stored for this activity under the same
        // class, so the value set next reaches the activity's own observers rather than a fresh
        // view model.
        val viewModel = ViewModelProvider(activity, AddDoubtCategoryViewModelFactory()).get(AddDoubtCategoryViewModel::class.java)
        viewModel.subjectsResult.value = RequestResult.Success(arrayListOf(SubjectFilter("s1", "Mechanics"), SubjectFilter("s2", "Optics")))
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.categories)
        // Without an explicit measure and layout the RecyclerView has no size and binds no rows,
        // so findViewHolderForAdapterPosition would return null.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1000, 2000)
        val next = activity.findViewById<Button>(R.id.next_button)
        // Before any subject is picked, Next must be disabled.
        assertFalse(next.isEnabled)
        // Adapter position 1 is the second subject sent, s2, so the carried extras checked below
        // must name s2.
        val optics = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Optics", optics.findViewById<TextView>(R.id.category_name).text.toString())
        // The subjects are rows one under the other, each as wide as the list, its name in its box.
        val mechanics = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(mechanics.bottom <= optics.top)
        assertEquals(list.width, optics.width)
        assertTrue(optics.findViewById<View>(R.id.category_name).width > optics.width / 2)
        optics.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)
        next.performClick()

        val tags = shadowOf(activity).nextStartedActivity
        assertEquals(DoubtTagActivity::class.java.name, tags.component?.className)
        // The forwarded extras travel under a different key from the one this activity was started
        // with.
        val carried = tags.getParcelableExtra<AddDoubtCategoryActivity.AddDoubtCategoryStartExtras>("add_doubt_extras")!!
        assertEquals("s2", carried.subjectId)
        assertEquals("What is a vector?", carried.doubtText)
    }
}
