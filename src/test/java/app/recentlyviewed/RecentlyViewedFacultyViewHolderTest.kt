package app.recentlyviewed

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentlyViewedFacultyViewHolderTest {

    /**
     * Binds one RecentlyViewedFacultyViewHolder twice, as a recycled row would be. The first
     * educator has 25 selections and the second has none, so the count text must be cleared rather
     * than left over from the earlier bind.
     */
    @Test
    fun aRowReusedForAnEducatorWithoutSelectionsShowsNoCount() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = RecentlyViewedFacultyViewHolder.create(LayoutInflater.from(context), FrameLayout(context))
        holder.bind(RecentlyViewedFacultyData("f1", facultyName = "Asha Rao", selections = 25), null)
        holder.bind(RecentlyViewedFacultyData("f2", facultyName = "Vikram Sen"), null)

        val count = holder.itemView.findViewById<TextView>(com.dornerio.tbapp.base_tb_super.R.id.selections_tv)
        // An empty string here means the rebind overwrote the earlier 25 instead of skipping the
        // view when selections is absent.
        assertEquals("", count.text.toString())
    }
}
