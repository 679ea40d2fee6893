/*
 * Checks that rebinding a MockTestWhatWillYouGetViewHolder replaces the rows of mainContentLayout
 * rather than adding to them. The row is created with a plain FrameLayout as parent and bound to
 * two MockTest objects parsed from JSON, each holding one main content value.
 */
package app.viewholders

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.MockTest
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MockTestWhatWillYouGetViewHolderTest {

    @Test
    fun aRowBoundToAnotherMockTestShowsThatTestsContents() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = MockTestWhatWillYouGetViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity))
        val test = { json: String -> Gson().fromJson(json, MockTest::class.java) }
        row.bind(test("""{"mainContents":[{"value":"500 tests"}]}"""))
        row.bind(test("""{"mainContents":[{"value":"All India rank"}]}"""))

        val rows = row.itemView.findViewById<LinearLayout>(R.id.mainContentLayout)
        // If rows were appended, two binds of one item each would leave 2 children. Exactly 1
        // child means the first test's row was cleared.
        assertEquals(1, rows.childCount)
        assertEquals("All India rank", rows.getChildAt(0).findViewById<TextView>(R.id.whatsIncludeTv).text.toString())
    }
}
