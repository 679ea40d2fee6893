/*
 * Wraps one coupon card in a RecyclerView holder; its companion factory inflates the layout
 * through data binding and keeps the context and binding, and the holder has no bind step of its
 * own.
 */
package app.passes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import app.databinding2.CourseCardBinding2

class CouponViewHolder(private val context: Context, private var binding: CourseCardBinding2)
    : RecyclerView.ViewHolder(binding.root) {
    companion object CouponViewHolderFactory {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): CouponViewHolder {

            // Passing false for attachToParent leaves attaching the row to RecyclerView, which
            // adds holder views itself.
            val binding = DataBindingUtil.inflate<CourseCardBinding2>(inflater, R.layout.passes_coupon_item, viewGroup, false)
            return CouponViewHolder(context, binding)
        }
    }
}
