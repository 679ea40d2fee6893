/*
 * Shows the exam categories loaded by the parent fragment's view model as a vertical list, and
 * reports the id of a tapped category to the activity-wide onboarding view model. onViewCreated
 * gets both view models, attaches an observer to the load result and then asks for the data. Each
 * successful result replaces the list's adapter with one built over that result's super groups.
 * The companion's create stores the given bundle as the fragment's arguments.
 */
package exams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.examprep.AllExamsViewModel
import app.onboarding2.OnboardingSharedViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.SuperGroup
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.versionC.models.OnboardingExamCategoryResponse
import databinding.ExamCategoryItemBinding
import databinding.OnboardingAllExamsFragmentBinding

/**
 * The all-exams list of the exam preparation screen, shown in its exam container: the exam
 * categories (super groups) that the screen's AllExamsViewModel loads; a tap reports the category
 * to the onboarding's shared view model. The arguments are the onboarding screen's own.
 */
class QuizClickListener : Fragment() {

    private lateinit var binding: OnboardingAllExamsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_all_exams_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other onboarding screens receive the category clicks reported
        // here through this same instance. The factory lambda runs only when no instance exists
        // yet.
        val sharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(OnboardingSharedViewModel::class, { OnboardingSharedViewModel(resources) })
        ).get(OnboardingSharedViewModel::class.java)
        // The exam preparation screen's own view model, which holds this list's load.
        val viewModel = ViewModelProvider(
            requireParentFragment(),
            ViewModelProviderFactory(AllExamsViewModel::class, { AllExamsViewModel(resources) })
        ).get(AllExamsViewModel::class.java)
        val list = view.findViewById<RecyclerView>(R.id.all_exams_rv)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and is not added twice when the view is recreated. A non-success result leaves
        // the current list unchanged.
        viewModel.allExamPageData.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // Assumes the success payload is the category response; any other type throws
                // ClassCastException at this cast.
                val categories = (result.data as OnboardingExamCategoryResponse).data.superGroup
                list.adapter = CategoryAdapter(categories) {
                    // A null id is reported as an empty string.
                    sharedViewModel.onCategoryClicked(OnboardingCategoryClickedEvent(it.id.orEmpty()))
                }
            }
        }
        // Starts the load after the observer is in place, so a result that this call posts
        // rebuilds the list.
        viewModel.getAllExamPageData(false)
    }

    private class CategoryAdapter(
        private val categories: List<SuperGroup>,
        private val onClick: (SuperGroup) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item: ExamCategoryItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.exam_category_item, parent, false)
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Rows
            // are later read by view id rather than through the binding.
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            holder.itemView.findViewById<TextView>(R.id.exam_category_title_tv).text = category.properties?.title
            // The listener is set again on every bind, so a recycled row reports the category now
            // at its position, not the one it showed before.
            holder.itemView.setOnClickListener { onClick(category) }
        }

        override fun getItemCount(): Int = categories.size
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle?): QuizClickListener =
            QuizClickListener().also { it.arguments = arguments }
    }
}
