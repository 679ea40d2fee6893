/*
 * Shows the student's marks as a fraction of the maximum and the rank in a data-bound row. The
 * factory companion inflates it through DataBindingUtil.
 */
package app.testanalysis.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemAnalysisRankPredictorBinding
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.test.R
import java.text.DecimalFormat

/** The student's marks out of the test's maximum, and the rank those marks give. */
class RankPredictorViewHolder(private val binding: ListItemAnalysisRankPredictorBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TestAnalysis2RankPredictorItem) {
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For example,
        // 45.5 shows "45.5", 60.0 shows "60" and 33.333 shows "33.33", with the locale's decimal
        // separator.
        val format = DecimalFormat("#.##")
        binding.studentMarks.text = "${format.format(item.studentMarks)}/${format.format(item.testMaxMarks)}"
        // The rank is shown exactly as its toString gives it, with no formatting.
        binding.predictedRank.text = item.studentRank.toString()
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.list_item_analysis_rank_predictor

        fun create(inflater: LayoutInflater, parent: ViewGroup): RankPredictorViewHolder =
            RankPredictorViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}
