/*
 * Binds a StrengthsAndWeaknessesViewHolder to an item holding Strong and Weak chapter lists and no
 * Average, using a hand-made LifecycleOwner that is already RESUMED and a new
 * TestAnalysis2ViewModel. It checks that the average tab is hidden, that the weak tab reads Weak,
 * and that the chapter list holds three rows: two chapter rows with a divider between them. Only
 * the two Strong chapters can give that count, since Weak's single chapter would yield one row.
 */
package app.testanalysis.strengths

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.test.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import test.analysis.TestAnalysis2ViewModel

@RunWith(RobolectricTestRunner::class)
class StrengthsAndWeaknessesViewHolderTest {

    @Test
    fun theFirstCategoryTheTestHasShowsItsChaptersWithADividerBetween() {
        val context = RuntimeEnvironment.getApplication()
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, and the state is set straight to RESUMED
            // so that LiveData observers tied to this owner are active during bind.
            val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val holder = StrengthsAndWeaknessesViewHolder.create(LayoutInflater.from(context), FrameLayout(context))
        val item = StrengthsAndWeaknessesItem(
            hashMapOf(
                "Strong" to listOf<Any>(ChapterItem("Algebra", emptyList(), 80), ChapterItem("Ratios", emptyList(), 75)),
                "Weak" to listOf<Any>(ChapterItem("Geometry", emptyList(), 20))
            ),
            hasWeak = true, hasStrong = true, hasAverage = false
        )

        holder.bind(item, owner, TestAnalysis2ViewModel())

        val view = holder.itemView
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.average_tab).visibility)
        assertEquals("Weak", view.findViewById<TextView>(R.id.weak_tab).text.toString())
        // The rows are read from the adapter's currentList, so they are checked without any layout
        // pass.
        val rows = (view.findViewById<RecyclerView>(R.id.chapters_rv).adapter as ChapterAnalysisAdapter).currentList
        assertEquals(listOf("ChapterDetailsItem", "AddDividerItem", "ChapterDetailsItem"), rows.map { it.javaClass.simpleName })
    }
}
