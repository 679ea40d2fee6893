/*
 * Binds attempted tests into TestSeriesSectionItemHolder rows, with list updates diffed by
 * TestSeriesSectionDiffCallback. Holders are created in attempted-test mode and share one
 * SectionRepository built from the context's resources.
 */
package app.testseries.live

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.testseries.TestSeriesSectionItemHolder
import app.testseries.sections.TestSeriesSectionDiffCallback
import app.testseries3.SectionRepository
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class JallaRixAdapter(private val context: Context) : ListAdapter<Any, TestSeriesSectionItemHolder>(
    TestSeriesSectionDiffCallback()
) {

    private val sectionRepository = SectionRepository(context.resources)

    override fun onBindViewHolder(holder: TestSeriesSectionItemHolder, position: Int) {
        // The element type is Any, but every item must be a TestSeriesSectionTest or the cast
        // throws during binding.
        holder.bindTestSeriesTest(getItem(position) as TestSeriesSectionTest)
    }

    /**
     * viewType is not used, so every row gets the same kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestSeriesSectionItemHolder =
        TestSeriesSectionItemHolder.create(
            parent.context,
            LayoutInflater.from(parent.context),
            parent,
            null,
            sectionRepository = sectionRepository,
            isAttemptedTest = true
        )
}
