/*
 * Holds one data-bound referral card and fills it from a ReferralCardResponse each time bind is
 * called. bind either collapses the whole row, or sets the title, the description and the share
 * button's click handler. The companion's create inflates the card layout without attaching it to
 * the parent, as RecyclerView requires.
 */
package referral

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ReferralCardBinding
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

/**
 * The refer-and-earn card of a dashboard (fromScreen names which one): the card's title and
 * subtitle, and a button that shares the card's text. A hidden or missing card shows nothing.
 */
class ReferralCardViewHolder(val binding: ReferralCardBinding, val fromScreen: String) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ReferralCardResponse) {
        val card = item.data?.card
        // GONE rather than INVISIBLE, so the row takes no space. A null isHidden counts as shown.
        if (card == null || card.isHidden == true) {
            binding.root.visibility = View.GONE
            return
        }
        // Set back to VISIBLE because a recycled holder may have been hidden for an earlier card.
        binding.root.visibility = View.VISIBLE
        binding.titleTv.text = card.title
        binding.descriptionTv.text = card.subTitle ?: card.description
        binding.shareBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, card.shareInfo?.text.orEmpty())
            it.context.startActivity(Intent.createChooser(intent, binding.shareBtn.text))
        }
    }

    companion object factory {
        val layoutResId = com.dornerio.tbapp.referral.R.layout.referral_card_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): ReferralCardViewHolder =
            ReferralCardViewHolder(DataBindingUtil.inflate(inflater, layoutResId, parent, false), fromScreen)
    }
}
