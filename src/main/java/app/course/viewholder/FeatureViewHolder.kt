package app.course.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.course.viewstate.FeatureItemViewState
import app.databinding2.TitleImageBinding
import com.dornerio.tbapp.models.course.Feature

class FeatureViewHolder(private val binding: TitleImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(feature: Feature) {
        // A new view state wraps the feature on every bind, and the pending bindings run only after
        // viewModel is assigned.
        val viewState = FeatureItemViewState(feature)
        binding.viewModel = viewState
        binding.executePendingBindings()
    }

}
