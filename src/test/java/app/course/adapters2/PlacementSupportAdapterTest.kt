/*
 * Checks that PlacementSupportAdapter puts each PlacementSupportDataItem's name into its row's
 * description_text view, in list order. A RecyclerView gets a linear layout manager and the
 * adapter and is fed two items. It is then measured and laid out at 1000 by 2000 pixels so it
 * creates its child rows.
 */
package app.course.adapters2

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.PlacementSupportDataItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlacementSupportAdapterTest {

    @Test
    fun eachPlacementSupportRowShowsItsName() {
        // Wrapping the application in an AppCompat theme lets views inflated from this context
        // resolve AppCompat theme attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = PlacementSupportAdapter(context)
        list.adapter = adapter

        adapter.submitList(listOf("Resume reviews", "Mock interviews").map { PlacementSupportDataItem().apply { name = it } })
        // A RecyclerView attaches no children until it has been measured and laid out, so without
        // these two calls childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.description_text).text.toString() }
        assertEquals(listOf("Resume reviews", "Mock interviews"), names)
    }
}
