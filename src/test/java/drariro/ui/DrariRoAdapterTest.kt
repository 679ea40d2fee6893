/*
 * Checks that DrariRoAdapter, given one ExternalResource, builds a row whose click hands that same
 * resource to onExternalResourceClick. The holder is created and bound by hand, with no
 * RecyclerView.
 */
package drariro.ui

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrariRoAdapterTest {

    @Test
    fun anExternalLinkRowHandsItsResourceToTheListenerOnClick() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clicked = mutableListOf<ExternalResource>()
        val adapter = DrariRoAdapter(object : DrariRoAdapter.ResourceClickListener {
            override fun onResourceUrlClick(resourceUrl: ResourceUrl) {}
            override fun onExternalResourceClick(externalResource: ExternalResource) { clicked.add(externalResource) }
        }, true)
        val link = ExternalResource("https://example.org/notes", "Read more", android.R.attr.selectableItemBackground)
        adapter.submitList(listOf(link))
        // Runs pending main-looper tasks so the submitted list is in place before the first item's
        // view type is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()

        // Exactly one click reached the listener, carrying the same resource that was submitted.
        assertEquals(listOf(link), clicked)
    }
}
