/*
 * Binds a section heading of the solutions list through data binding, setting two text views
 * directly from the item. The layout id doubles as the view type, and create inflates that same
 * layout, so an adapter that switches on getViewType gets a matching holder from create.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionDetailsBaseBinding
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.test.R

/** A section heading of the test's solutions: the section's name and its question count. */
class TestSolutionSectionViewHolder(private val binding: SectionDetailsBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TestSolutionSectionItem) {
        binding.sectionNameTv.text = item.sectionName
        // The question count is shown exactly as the item holds it, with no formatting added here.
        binding.sectionDetailsTv.text = item.questionCount
    }

    companion object {
        @JvmStatic
        fun getViewType(): Int = R.layout.item_solution_section

        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestSolutionSectionViewHolder =
            TestSolutionSectionViewHolder(DataBindingUtil.inflate(inflater, getViewType(), parent, false))
    }
}
