package com.dornerio.tbapp.android.modulelist.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PassListenerBinding
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardLearningPassListener

/** The learning pass ribbon of a course dashboard: a tap goes to the listener. */
class LearningPassRibbonViewHolder(
    private val binding: PassListenerBinding,
    private val listener: SelvoLiaDashboardLearningPassListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.setListener(listener)
        binding.executePendingBindings()
    }
}
