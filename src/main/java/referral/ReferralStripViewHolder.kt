/*
 * Shows one line of referral text by filling the {name} and {discount} placeholders of a string
 * resource with the item's values. The create factory inflates the strip layout with attachToRoot
 * false, so the RecyclerView attaches the view itself.
 */
package referral

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.ui.R

/**
 * The strip atop the passes page for a student who came through a referral: who referred them
 * and the discount they get.
 */
class ReferralStripViewHolder(
    private val context: Context,
    view: View,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(view) {

    private val stripTv: TextView = view.findViewById(R.id.referral_strip_tv)

    fun bind(item: ReferInformationItem) {
        // A null name becomes an empty string and a null discount becomes 0, so the text reads for
        // example "0" rather than keeping a raw "{discount}" placeholder.
        stripTv.text = context.getString(R.string.hurray_referral_message)
            .replace("{name}", item.name ?: "")
            .replace("{discount}", (item.discount ?: 0).toString())
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): ReferralStripViewHolder =
            ReferralStripViewHolder(context, inflater.inflate(R.layout.item_referral_strip_component, parent, false), fragmentManager)
    }
}
