/*
 * Robolectric test that binds the "view all" row holder to a SelectDemoViewAll and to a listener
 * that counts onViewAll calls. It performs one click on the row's item view and expects exactly
 * one call, so a click anywhere on the whole row reaches the listener once.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import adapter.DemoRowClickListener
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewAllViewHolderTest {

    @Test
    fun tappingTheRowOpensTheFullDemoList() {
        // The set-up FragmentActivity serves both as the holder's context and as the source of its
        // inflater.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var opened = 0
        val holder = ViewAllViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity))

        holder.bind(SelectDemoViewAll(), object : DemoRowClickListener {
            override fun onViewAll() { opened++ }
        })
        holder.itemView.performClick()

        assertEquals(1, opened)
    }
}
