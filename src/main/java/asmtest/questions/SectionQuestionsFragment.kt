/*
 * Shows one section's questions as a vertical list driven by the activity-scoped
 * AsmTestSharedViewModel. The section number arrives through the fragment arguments. When the view
 * is created, the fragment wires up the view model, list, observers and buttons, then asks for the
 * section's questions, fetching only when fewer have been loaded than the section holds. Loading,
 * success and error results from dalvaBexQuestions switch between the loading, list, no-network
 * and server-error panels. A successful result submits the section's list from instructionMap to
 * the adapter.
 */
package asmtest.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.asmtest.AsmTestSharedViewModel
import app.ui.binding.FragmentAsmSinglePageBinding
import app.ui.util.ThrottleListeners
import app.ui.util.ViewUtils
import app.ui.util.ToastUtils
import app.questionnavigation.ASMTestQuestionNavigationAdapter

class SectionQuestionsFragment : BaseFragment() {

    companion object SectionQuestionsFactory {

        /**
         * The number is stored under the same key that readArguments reads back. A fragment built
         * without this factory has no arguments and stays on section 0.
         */
        fun newInstance(sectionNumber: Int): SectionQuestionsFragment {
            val fragment = SectionQuestionsFragment()
            val bundle = Bundle()
            bundle.putInt("section_number", sectionNumber)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var sectionNumber: Int = 0
    /**
     * Cleared by the first successful result, so later Loading results, such as one from a retry,
     * no longer hide the list behind the loading panel.
     */
    private var loadingEnabled = true

    private lateinit var binding: FragmentAsmSinglePageBinding
    private lateinit var sharedViewModel: AsmTestSharedViewModel
    private lateinit var adapter: ASMTestQuestionNavigationAdapter

    private fun readArguments() {
        arguments?.apply {
            sectionNumber = getInt("section_number")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_asm_test_single_page_comp_questions_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        refreshQuestions()
    }

    private fun setupSaveButton() {
        ThrottleListeners.setThrottledClickListener(binding.saveAndNextMb) {
            ToastUtils.showToast(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.answers_saved)
            )
        }
    }

    private fun init() {
        // Order matters here. sectionNumber is read first, the view model must exist before the
        // adapter is built with it, and the adapter must exist before the observers that call
        // notifyDataSetChanged can fire.
        readArguments()
        initViewModel()
        setupRecycler()
        observeViewModel()
        initNetworkContainer()
        setupSaveButton()
    }

    private fun initNetworkContainer() {
        ThrottleListeners.setThrottledClickListener(binding.noNetworkState.retry) { retry() }
        ThrottleListeners.setThrottledClickListener(binding.errorState.retry) { retry() }
    }

    private fun retry() {
        refreshQuestions()
    }

    private fun initViewModel() {
        // Scoped to the activity, so every section fragment of the test shares the same questions
        // and error LiveData.
        sharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The fragment instance can outlive its view, so an adapter made earlier is reused and
        // reattached to the new RecyclerView instead of being rebuilt.
        if (!::adapter.isInitialized) {
            adapter = ASMTestQuestionNavigationAdapter(
                sharedViewModel = sharedViewModel,
                viewPager = null
            )
        }
        binding.recyclerView.adapter = adapter
    }

    private fun refreshQuestions() {

        // Missing section details count as 0 for both values. For example, with 20 questions and
        // 12 fetched, all 20 are requested starting from question 0. With 20 of 20 fetched, or no
        // details at all, nothing is fetched and the existing rows are just redrawn.
        val totalQuestionsCount = sharedViewModel.getSectionDetails(sectionNumber)?.totalQuestionsCount ?: 0
        val fetchedQuestionCount = sharedViewModel.getSectionDetails(sectionNumber)?.questionsFetchedCount ?: 0

        if (fetchedQuestionCount != totalQuestionsCount) {
            sharedViewModel.getASMTestDalvaBexQuestionsData(
                sectionNo = sectionNumber,
                fromQuestion = 0,
                questionCount = totalQuestionsCount
            )
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    private fun observeViewModel() {
        // Observed with the view lifecycle, so callbacks stop when the view is destroyed and a
        // recreated view registers again. LiveData delivers its latest stored value on
        // registering.
        sharedViewModel.dalvaBexQuestions.observe(viewLifecycleOwner) { handleResult(it) }
        sharedViewModel.postErrorLiveData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
    }

    private fun handleResult(dalvaBexQuestionsResponse: RequestResult<*>) {
        when (dalvaBexQuestionsResponse) {
            is RequestResult.Loading<*> -> {
                showLoadingIfNeeded()
            }
            is RequestResult.Success<*> -> {
                showSuccess()
            }
            is RequestResult.Error<*> -> {
                handleError(dalvaBexQuestionsResponse)
            }
        }
    }

    private fun handleError(dalvaBexQuestionsResponse: RequestResult.Error<*>) {
        val error = dalvaBexQuestionsResponse.error
        // When a connection is present the failure is treated as a server error; without one, the
        // no-network panel and toast are shown.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(error)
        else
            onNetworkError(error)
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        ViewUtils.setupStateView(binding.noNetworkState.stateView)
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(error: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        ViewUtils.setupStateView(binding.errorState.stateView)

        val errorMessage = NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    private fun showLoadingIfNeeded() {
        if (loadingEnabled)
            showLoading()
    }

    private fun showSuccess() {
        // A section with no entry in instructionMap submits nothing, but the loading panel is
        // still hidden and the list shown.
        val instructionsList = sharedViewModel.instructionMap[sectionNumber] as List<Any>?
        if (instructionsList != null)
            adapter.submitList(instructionsList)
        hideLoading()
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        // The list is hidden while loading; hideLoading shows it again along with the save button.
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        loadingEnabled = false
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE

        binding.recyclerView.visibility = View.VISIBLE
        binding.saveAndNextMb.visibility = View.VISIBLE
    }
}
