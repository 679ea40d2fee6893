package app.dashboard.popularcourses

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.IncludeViewAllLayoutBinding

/** The popular courses row's "View all" button; the whole view is the button. */
class ViewAllViewHolder(binding: IncludeViewAllLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    val button: View = binding.root
}
