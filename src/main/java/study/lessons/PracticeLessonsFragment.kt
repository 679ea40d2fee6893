/*
 * Shows a subject's practice lessons in a vertical list fed by SubjectTabViewModel. onViewCreated
 * reads the subject id from the "pageBundle" argument, builds the view model, requests practice
 * data, prepares the RecyclerView and its MelriRel adapter, then observes practiceData. A Loading
 * result hides the list and shows the progress container, and a Success result hides the progress
 * and empty-state views and submits the items. While started, the fragment is registered on the
 * EventBus, and an OnClose event requests the data again.
 */
package study.lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.studybinding.FragmentPracticeLessonsBinding
import app.galvevan.SubjectRepository
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.RequestResult
import melrirel.ItemSpacingDecoration
import melrirel.MelriRel
import com.dornerio.tbapp.ui.R as UiR

class PracticeLessonsFragment : Fragment() {
    lateinit var viewModel: SubjectTabViewModel
    /**
     * readArguments stores pageBundle?.subjectId.toString(), so a missing bundle or id becomes the
     * text "null" rather than null, and loadChapters still sends a request with it.
     */
    private var subjectId: String? = ""
    private var adapter: MelriRel? = null

    private lateinit var binding: FragmentPracticeLessonsBinding

    companion object {
        private val TAG = PracticeLessonsFragment::class.java.simpleName

        fun newInstance(bundle: Bundle?): PracticeLessonsFragment {
            val fragment = PracticeLessonsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readArguments() {
        val pageBundle = arguments?.getParcelable<SubjectLessonsBundle>("pageBundle")
        subjectId = pageBundle?.subjectId.toString()
    }

    private fun setupAdapter() {
        adapter = MelriRel(requireContext(), parentFragmentManager, null, requireActivity())
        binding!!.recyclerView.adapter = adapter
    }

    private fun loadChapters() {
        subjectId?.let {
            viewModel.loadPracticeData(
                ChapterRequest(
                    subjectId = it
                ))
        }
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed, and a new
        // observer receives the current LiveData value once the view is started.
        viewModel.practiceData.observe(viewLifecycleOwner, Observer {
            onPageResult(this@PracticeLessonsFragment,it)
        })
    }

    private fun onPageResult(
        fragment: PracticeLessonsFragment,
        pageData: RequestResult<Any>
    ) {
        fragment.handleResult(pageData)
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Results other than Loading and Success, errors among them, leave the views in their
        // current state.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> showItems(result.data as List<Any>)
            else -> {}
        }
    }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        // The progress and empty-state containers are found by id in the inflated view rather than
        // through the binding, and each call does nothing if the view or the id is absent.
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun initViewModel() {
        // The factory lambda runs only when this fragment's ViewModelStore has no
        // SubjectTabViewModel yet, so the repository is built once per store and not on every view
        // creation.
        viewModel = run {
            ViewModelProvider(
                this,
                ViewModelProviderFactory(SubjectTabViewModel::class) {
                    val repository = SubjectRepository(resources)
                    SubjectTabViewModel(repository)
                })[SubjectTabViewModel::class.java]
        }
    }

    private fun initViews() {
            binding!!.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            // Item animations are turned off so that resubmitted lists swap in without change
            // animations.
            binding!!.recyclerView.itemAnimator = null
            binding!!.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
    }

    private fun showItems(itemModels: List<Any>) {
        hideLoading()
        adapter?.submitList(itemModels)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_practice_lessons, container, false)
        return binding?.root
    }

    /**
     * EventBus invokes this on the main thread for each posted OnClose, but only while the
     * fragment is registered between onStart and onStop.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
    }

    private fun retry() {
        loadChapters()
    }

    /**
     * Arguments are read before the view model is built and the load starts, so the request
     * carries the subject id. Observing last still gets the result, because LiveData hands its
     * latest value to a new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModel()
        loadChapters()
        initViews()
        setupAdapter()
        observeData()
    }

    override fun onStart() {
        super.onStart()
        // register with the event bus
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // unregister from the event bus
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }
}
