/*
 * Binds the rating row: the test's name as the title and a five-star bar that moves in whole
 * steps. Only the student's own changes to the bar reach the view model.
 */
package app.testanalysis.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemTestAnalysisRatingBinding
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.test.R
import test.analysis.TestAnalysis2ViewModel

/** Asks the student to rate the test; the stars given go to the view model's ratingLiveData. */
class RatingViewHolder(private val binding: ListItemTestAnalysisRatingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TestAnalysis2RatingItem, viewModel: TestAnalysis2ViewModel) {
        binding.ratingTitle.text = item.testName
        // Five stars with a step of one keep every rating a whole number, so the toInt below loses
        // nothing: 3.0 becomes 3.
        binding.ratingBar.numStars = 5
        binding.ratingBar.stepSize = 1f
        // The fromUser check drops changes set from code, so only the student's touches update
        // ratingLiveData. Each bind replaces the listener.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) viewModel.ratingLiveData.value = rating.toInt()
        }
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.list_item_test_analysis_rating

        fun create(inflater: LayoutInflater, parent: ViewGroup): RatingViewHolder =
            RatingViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}
