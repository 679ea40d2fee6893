package app.passes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * A coupon row of the passes list (layout passes_coupon_item); PassListAdapter makes it for that view type and binds nothing to it.
 */
class PassCouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassCouponViewHolder =
            PassCouponViewHolder(inflater.inflate(R.layout.passes_coupon_item, viewGroup, false))
    }
}
