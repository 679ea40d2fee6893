/*
 * Wraps a data binding of test_promotion_result as a RecyclerView row, which the companion's
 * create builds.
 */
package draroto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.EventGsonTestsPromotionResponse

/** A promoted tests row (layout test_promotion_result). */
class TestsPromotionViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EventGsonTestsPromotionResponse.DataHolder) {
    }

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView adds the row to the parent
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestsPromotionViewHolder =
            TestsPromotionViewHolder(DataBindingUtil.inflate(inflater, R.layout.test_promotion_result, parent, false))
    }
}
