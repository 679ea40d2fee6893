/*
 * Checks that ViewMoreViewHolder resets its header on each bind. A holder first bound to an item
 * with showViewMore = false, then rebound to one built without that argument, must end with its
 * container VISIBLE. The ContextThemeWrapper gives the inflated views an AppCompat light theme.
 */
package app.search

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewMoreViewHolderTest {

    @Test
    fun aHeaderReusedForASectionWithMoreResultsOffersViewAll() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = ViewMoreViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context))
        holder.bind(ViewMoreItemViewType(R.string.tests, "tests", showViewMore = false))
        holder.bind(ViewMoreItemViewType(R.string.test_series, "testSeries"))

        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.container).visibility)
    }
}
