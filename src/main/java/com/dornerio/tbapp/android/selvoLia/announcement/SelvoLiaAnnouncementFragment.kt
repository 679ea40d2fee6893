/*
 * Builds the tab from a product id argument, asks the view model for that product's announcements
 * once the view exists, and shows them through SelvoLiaAnnouncementAdapter. Two LiveData streams
 * drive the empty text. The items stream shows it for a null or empty list. The task state shows
 * it for any state other than "loaded" while the adapter is still empty.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment

/**
 * The course screen's announcements tab: the course's announcements (SelvoLiaAnnouncementViewModel),
 * one row each, with the text for none when the course has none or they can't be loaded.
 */
class SelvoLiaAnnouncementFragment : BaseFragment() {

    companion object {
        fun newInstance(productId: String): SelvoLiaAnnouncementFragment =
            SelvoLiaAnnouncementFragment().apply {
                // Read back in onViewCreated; without the argument an empty id is requested.
                arguments = Bundle().apply { putString("productId", productId) }
            }
    }

    private val viewModel: SelvoLiaAnnouncementViewModel by viewModels {
        SelvoLiaAnnouncementViewModelFactory(resources)
    }

    /**
     * Created with the fragment rather than its view, so a recreated view gets the adapter with
     * its last list.
     */
    private val adapter = SelvoLiaAnnouncementAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.purchased_course_announcement_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.announcements_rv).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val empty = view.findViewById<View>(R.id.announcements_empty_tv)
        viewModel.selvoLiaAnnouncementItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items.orEmpty())
            empty.isVisible = items.isNullOrEmpty()
        }
        // When rows are already shown, a state other than loaded hides the text instead of
        // covering them.
        viewModel.taskState.observe(viewLifecycleOwner) { state ->
            empty.isVisible = state.state != "loaded" && adapter.itemCount == 0
        }
        // Runs on every view creation, so coming back to the tab requests the announcements again.
        viewModel.getSelvoLiaAnnouncement(arguments?.getString("productId").orEmpty())
    }
}
