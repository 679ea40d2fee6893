package com.dornerio.tbapp.android.selvoLia.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import announcement.AnnouncementBottomSheet
import app.listeners.AnnouncementClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import gartanex.AnnouncementAdapter
import kotlinx.coroutines.launch

/**
 * The course screen's announcements tab: the course's announcements, one row each, with the text
 * for none when the course has none or they can't be loaded. Read more opens the whole message.
 */
class SelvoLiaAnnouncementFragment : BaseFragment(), AnnouncementClickListener {

    companion object {
        fun newInstance(productId: String): SelvoLiaAnnouncementFragment =
            SelvoLiaAnnouncementFragment().apply {
                arguments = Bundle().apply { putString("productId", productId) }
            }
    }

    private lateinit var adapter: AnnouncementAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.purchased_course_announcement_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AnnouncementAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.announcements_rv).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        loadAnnouncements(arguments?.getString("productId").orEmpty())
    }

    private fun loadAnnouncements(productId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val announcements = try {
                ModuleDownloadRepository(resources).getAnnouncements(productId)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            adapter.submitList(announcements)
            view?.findViewById<View>(R.id.announcements_empty_tv)?.isVisible = announcements.isEmpty()
        }
    }

    override fun onReadMoreClicked(announcementItem: AnnouncementItem) {
        AnnouncementBottomSheet.show(childFragmentManager, announcementItem)
    }

    override fun onDismissClicked(announcementItem: AnnouncementItem) {
    }
}
