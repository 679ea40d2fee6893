package app.referral

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.referral.ReferredUser

/** The card of a student who came through a referral: the discount the referral gives on the course. */
class ReferredUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val discount: TextView = view.findViewById(R.id.referred_discount_tv)

    fun bind(item: ReferredUser) {
        discount.text = itemView.context.getString(R.string.referral_discount_on_course, item.discount)
    }

    companion object factory {
        val layoutId: Int = R.layout.referral_coupon_expires
        val viewType get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): ReferredUserViewHolder =
            ReferredUserViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
