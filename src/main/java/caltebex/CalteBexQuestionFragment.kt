/*
 * Lists the similar questions held in the activity-scoped SimilarDoubtSharedViewModel in a
 * vertical RecyclerView fed by SimilarDoubtAdapter. The list is read once from calteBexLiveData
 * when the view is created and is not observed afterwards. A bottom button slides in when the list
 * is scrolled to its end, slides out when scrolling back, and tells the view model to exit; any
 * emission on fragmentLiveData hides it. The view model must be fetched first in onViewCreated,
 * because observing, building the adapter and filling the list all read it.
 */
package caltebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.ui.R
import databinding.SimilarDoubtsQuestionFragmentBinding
import app.doubt.SimilarDoubtAdapter
import app.doubt.SimilarDoubtItemDecoration
import app.doubt.SimilarDoubtSharedViewModel

class CalteBexQuestionFragment : BaseFragment() {
    lateinit var binding: SimilarDoubtsQuestionFragmentBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: SimilarDoubtAdapter
    lateinit var calteBexQuestionViewModel: SimilarDoubtSharedViewModel


    /**
     * Uses the LiveData's current value, which may be null if nothing has been posted yet. Later
     * changes reach the adapter only if this runs again.
     */
    private fun updateList() {
        hideLoading()
        adapter.submitList(calteBexQuestionViewModel.calteBexLiveData.value)
        adapter.notifyDataSetChanged()
    }


    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.calteBexRecyclerView.visibility = View.VISIBLE
        binding.progressView.visibility = View.GONE
    }

    private fun initAdapter() {
        adapter = SimilarDoubtAdapter(calteBexQuestionViewModel, requireActivity().supportFragmentManager, true)
        binding.calteBexRecyclerView.adapter = adapter
    }

    private fun initViewModel() {
        calteBexQuestionViewModel = ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    private fun setupClickListeners() {
        binding.bottomButton.setOnClickListener {
            calteBexQuestionViewModel.exit(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.doubt.R.layout.similar_doubts_question_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        observeData()
        setupRecyclerView()
        initAdapter()
        updateList()
        setupClickListeners()
    }

    private fun observeData() {
        // Hides the button on every emission, whatever its value. The observer is tied to
        // viewLifecycleOwner, so it stops when this view is destroyed.
        calteBexQuestionViewModel.fragmentLiveData.observe(viewLifecycleOwner, {
            binding.bottomButton.visibility = View.GONE
        })
    }


    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.calteBexRecyclerView.layoutManager = linearLayoutManager

        val itemAnimator = binding.calteBexRecyclerView.itemAnimator
        // Turning off change animations stops changed items from cross-fading when the adapter
        // rebinds them.
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Guards against stacking a second SimilarDoubtItemDecoration, which would double the
        // spacing, if setup runs again on the same RecyclerView.
        if(binding.calteBexRecyclerView.getItemDecorationCount()==0) {
            binding.calteBexRecyclerView.addItemDecoration(SimilarDoubtItemDecoration())
        }
        // Slide the bottom button in at the end of the list and out again when scrolling back
        binding.calteBexRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false at the bottom of the list, and also whenever the
                // whole list fits on screen.
                if (!recyclerView.canScrollVertically(1)) {
                    // The visibility checks keep the animation from restarting on every scroll
                    // callback while the button is already shown or hidden.
                    if (binding.bottomButton.visibility == View.GONE) {
                        val animationSlideUp = AnimationUtils.loadAnimation(context, com.dornerio.tbapp.resource_module.R.anim.slide_up)
                        binding.bottomButton.visibility = View.VISIBLE
                        binding.bottomButton.startAnimation(animationSlideUp)
                    }
                } else if (recyclerView.canScrollVertically(1)) {
                    if (binding.bottomButton.visibility == View.VISIBLE) {
                        val animationSlideDown = AnimationUtils.loadAnimation(context, com.dornerio.tbapp.resource_module.R.anim.slide_down)
                        binding.bottomButton.startAnimation(animationSlideDown)
                        binding.bottomButton.visibility = View.GONE
                    }
                }
            }
        })
    }

    companion object {
        val args = Bundle()

        fun newInstance(): CalteBexQuestionFragment {
            val fragment = CalteBexQuestionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
