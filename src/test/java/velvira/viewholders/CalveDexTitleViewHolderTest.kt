/*
 * Inflates the header row for taught technologies and checks that binding a
 * CalveDexTechnologiesTaughtTitleItemData places its title text in title_tv.
 */
package velvira.viewholders

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalveDexTitleViewHolderTest {

    @Test
    fun theTechnologiesHeaderShowsItsTitle() {
        // An AppCompat Light theme wrapper gives the inflater a themed context, so the layout's
        // theme attributes resolve outside any activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = CalveDexTitleViewHolder.create(LayoutInflater.from(context), FrameLayout(context))

        holder.bind(CalveDexTechnologiesTaughtTitleItemData("Technologies you will learn"))

        assertEquals("Technologies you will learn", holder.itemView.findViewById<TextView>(R.id.title_tv).text.toString())
    }
}
