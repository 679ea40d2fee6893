/*
 * Shows one test-series unique feature as a card in a RecyclerView row. create inflates the layout
 * through data binding. bind then hands the feature to the binding, picks the card colour and
 * loads its image with Glide.
 */
package app.passes.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import testseriesbindings.TestSeriesFeatureBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesUniqueFeatures

class TestSeriesFeatureViewHolder(private val binding: TestSeriesFeatureBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {

    fun bind(uniqueFeature: TestSeriesUniqueFeatures) {
        binding.uniqueFeature = uniqueFeature
        // Theme value 1 uses a fixed arsenic colour and any other value uses the feature's own
        // colour resource. Both branches set a colour, so a reused card never keeps the previous
        // one.
        if (AppPrefs.getTheme() == 1) binding.featureCard.setCardBackgroundColor(
            ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.arsenic)
        )
        else binding.featureCard.setCardBackgroundColor(ContextCompat.getColor(context, uniqueFeature.color))
        Glide.with(binding.root.context).load(uniqueFeature.img).into(binding.featureImage)
    }

    companion object {
        /**
         * create also uses this, so the layout id is defined in one place.
         */
        fun getLayoutId(): Int {
            return R.layout.item_test_series_unique_features
        }

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): TestSeriesFeatureViewHolder {
            val dataBinding = DataBindingUtil.inflate<TestSeriesFeatureBinding>(
                inflater, TestSeriesFeatureViewHolder.getLayoutId(), viewGroup, false
            )
            return TestSeriesFeatureViewHolder(dataBinding, context)
        }
    }
}
