/*
 * Shows notifications as a paged list with loading, empty, error and no-network states.
 * onViewCreated builds the view model, observes its list and delete results, sets up the
 * RecyclerView and asks for the first page; scrolling asks for further pages through the same view
 * model call. Each non-empty page is appended to paginatedResults and a copy is submitted to the
 * adapter. A delete result removes a row by its position in the last submitted list. isLoading
 * keeps scroll-triggered requests from overlapping.
 */
package notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NotificationFragmentBinding
import app.ui.ext.ScrollListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.models.notification.NotificationResponse
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R.id as UiIds

class NotificationFragment : BaseFragment() {
    lateinit var viewModel: NotificationViewModel
    lateinit var adapter: NotificationAdapter
    lateinit var binding: NotificationFragmentBinding
    private lateinit var notificationListLayoutManager: LinearLayoutManager
    /**
     * Set when a scroll asks for more and cleared only after a non-empty page arrives. An empty
     * page or an error therefore leaves scroll loading switched off, while the retry buttons still
     * call the view model directly.
     */
    private var isLoading = false
    /**
     * Every item received so far, in arrival order. Each new page is appended here and the whole
     * list is resubmitted.
     */
    private val paginatedResults: ArrayList<Result> = arrayListOf()
    /**
     * Copy of the list last given to the adapter. Delete positions index into it, and showLoading
     * reads its size.
     */
    private var filteredResults: ArrayList<Result> = arrayListOf()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the observers and the views both read the lateinit viewModel, and the
        // first load is requested only after the adapter is attached.
        initViewModel()
        observeViewModel()
        initViews()
        fetchNotifications()
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same instance is returned for as long as the fragment
        // lives.
        viewModel = ViewModelProviders.of(this, NotificationViewModelFactory())
            .get(NotificationViewModel::class.java)
    }


    private fun initViews() {
        notificationListLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = NotificationAdapter(viewModel)
        binding.notificationList.layoutManager = notificationListLayoutManager
        binding.notificationList.addOnScrollListener(object : ScrollListener(notificationListLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                if (!isLoading) {
                    isLoading = true
                    viewModel.loadNotifications()
                }
            }
        })
        binding.notificationList.adapter = adapter
    }

    private fun fetchNotifications() {
        viewModel.loadNotifications()
    }


    private fun observeViewModel() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed. Null values are
        // ignored.
        viewModel.listResult.observe(viewLifecycleOwner) {
            if (it != null) {
                handleListResult(it)
            }
        }
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            if (it != null) {
                handleDeleteResult(it)
            }
        }

    }

    private fun handleDeleteResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success<*> -> {
                handleDeleteSuccess(result as RequestResult.Success<Any?>)
            }
            else -> {}
        }
    }

    private fun handleDeleteSuccess(result: RequestResult.Success<Any?>) {
        val notificationResponse = result.data
        if (notificationResponse is NotificationDeleteResponse) {
            // The position refers to filteredResults, and one at or past its end is ignored (for
            // example, size 3 and position 3). The item is also removed by value from
            // paginatedResults, so later page submissions do not bring it back.
            val position = notificationResponse.deletePosition
            if (filteredResults.size > position) {
                // A new list is built because ListAdapter skips a submitList call that passes the
                // instance it already holds.
                val resultList = ArrayList(filteredResults)
                resultList.removeAt(position)
                paginatedResults.remove(filteredResults[position])
                submitResults(resultList)
            }
        }
    }


    private fun handleListResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                handleListSuccess(result as RequestResult.Success<Any?>)
            }
            is RequestResult.Error<*> -> {
                showErrorState()
            }
        }
    }

    private fun handleListSuccess(result: RequestResult.Success<Any?>) {
        val notificationResponse = result.data as? NotificationResponse
        // If any level of the response is missing, this yields null and the page is ignored,
        // leaving isLoading unchanged.
        val notifications: ArrayList<Result>? = notificationResponse?.data?.notifications?.results as ArrayList<Result>?
        notifications?.let {
            // An empty page shows the empty state only while nothing is listed yet; after earlier
            // pages it marks the end and the list stays.
            if (it.size > 0) {
                showList()
                paginatedResults.addAll(it)
                // submitResults copies paginatedResults, so the adapter receives a fresh instance
                // and diffs it against the previous one.
                submitResults(paginatedResults)
                isLoading = false
            } else if (paginatedResults.isEmpty()) {
                showEmptyState()
            }
        }
    }


    private fun showList() {
        binding.notificationList.visibility = View.VISIBLE
        hideNoDataState()
        hideLoading()
        hideErrorStates()
    }

    private fun showErrorState() {
        // Connectivity decides which container is shown. Both retry buttons reload the list
        // without touching isLoading.
        val connected = NetworkUtils.isConnected(context)
        if (!connected)
            view?.findViewById<View>(UiIds.empty_state_no_network_container)?.apply {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.retry)?.setOnClickListener {
                    viewModel.loadNotifications()
                }
            }
        else
            view?.findViewById<View>(UiIds.empty_state_error_container)?.apply {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.retry)?.setOnClickListener {
                    viewModel.loadNotifications()
                }
            }
        hideRecyclerView()
        hideLoading()
        hideNoDataState()
    }

    private fun hideErrorStates() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
    }


    private fun hideNoDataState() {
        view?.findViewById<View>(UiIds.empty_state_nodata_container)?.visibility = View.GONE
    }


    private fun hideRecyclerView() {
        binding.notificationList.visibility = View.GONE
    }

    /**
     * An empty list arrives when the last row is deleted, for example position 0 of a one-item
     * list; the empty state then replaces the list.
     */
    private fun submitResults(result: ArrayList<Result>) {
        filteredResults = ArrayList(result)
        adapter.submitList(filteredResults as List<Any>)
        if (result.size == 0) {
            showEmptyState()
        }
    }

    private fun showEmptyState() {
        view?.findViewById<View>(UiIds.empty_state_nodata_container)?.apply {
            visibility = View.VISIBLE
        }
        hideRecyclerView()
        hideLoading()
        hideErrorStates()
    }

    private fun showLoading() {
        // The spinner appears only while nothing is listed, so loading later pages keeps the
        // current rows visible.
        if (filteredResults.size == 0) {
            view?.findViewById<View>(UiIds.progress_bar)?.visibility = View.VISIBLE
            hideRecyclerView()
            hideErrorStates()
            hideNoDataState()
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar)?.visibility = View.GONE
    }
}
