/*
 * Renders a referral screen's mixed item list in a RecyclerView, with one row layout per item
 * class: a total-earnings header, referred users with their conversion status, an empty-state
 * share card and an invite-more card. getItemViewType maps each item's class to an int,
 * onCreateViewHolder inflates the matching layout into a holder that caches its views, and
 * onBindViewHolder casts the item back by holder type and fills it. Share rows copy the referral
 * code to the clipboard or hand a message built from it to one ReferralShareHelper that every row
 * uses. Tapping Remind on a pending conversion reports it through ReferralListener.
 */
package app.referral.list

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.InviteMoreFriends
import com.dornerio.tbapp.models.referral.NoReferredUser
import com.dornerio.tbapp.models.referral.TotalEarning
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.NetworkCircularImageView
import app.ui.util.ToastUtils
import share.ReferralShareHelper
import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * items is stored by reference and read on every count, type and bind call, so a change made from
 * outside shows only after a matching notify call on this adapter.
 */
class ReferralAdapter(private val context: Context, private val items: ArrayList<Any>, private val referralListener: ReferralListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view-type ids; the earning id is also what getItemViewType returns for an item
     * of any other class.
     */
    private var earningViewType = 0
    private val referredViewType = 1
    private val noReferredViewType = 2
    private val inviteViewType = 3

    private val shareHelper: ReferralShareHelper

    /**
     * The helper is created once here, and every share listener of every row uses it.
     */
    init {
        shareHelper = ReferralShareHelper(context)
    }

    private fun bindEarning(holder: EarningViewHolder, earning: TotalEarning, position: Int) {
        holder.earningTV.setText(earning.earning)
    }

    /**
     * Puts the code on the system clipboard as plain text labelled referral_code, replacing any
     * earlier primary clip, then confirms with a toast.
     */
    private fun copyReferralCode(referralCode: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("referral_code", referralCode)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast(context, context.getString(R.string.transation_id_copied))
    }

    /**
     * amount does not reach the message. Only the code is used, upper-cased (invariant
     * locale), so "abc12" is shared as "ABC12".
     */
    private fun buildShareText(referralCode: String, amount: Int): String {
        val refCode = referralCode.uppercase()
        return ToastUtils.getReferralMsgShareText(refCode)
    }

    /**
     * Listeners capture this item and are set again on each bind, so a recycled holder always acts
     * on the code of the row it currently shows.
     */
    private fun bindInviteMore(holder: InviteViewHolder, invite: InviteMoreFriends, position: Int) {
        holder.inviteCodeText.text = invite.referralCode

        holder.inviteCodeLayout.setOnClickListener {
            copyReferralCode(invite.referralCode)
        }

        holder.whatsappShare.setOnClickListener {
            // The amount also goes as its own argument, since buildShareText leaves it out of the
            // text; the last argument is an empty string.
            shareHelper.shareToWhatsApp(buildShareText(invite.referralCode, invite.cashbackAmount), invite.cashbackAmount, "")
        }
        holder.fbShare.setOnClickListener {
            // context is cast to Activity here, so this share needs the adapter built with an
            // Activity context; the link passed alongside ends with the referral code as its last
            // query value.
            shareHelper.shareToFacebook(context as Activity, buildShareText(invite.referralCode, invite.cashbackAmount), "https://play.google.com/store/apps/details?id=com.example.app&referrer=example_id%3D" + invite.referralCode)

        }
        holder.messengerShare.setOnClickListener {
            shareHelper.shareToMessenger(buildShareText(invite.referralCode, invite.cashbackAmount))
        }
        holder.moreShare.setOnClickListener {
            shareHelper.shareMore(buildShareText(invite.referralCode, invite.cashbackAmount))
        }
    }

    private fun bindNoReferredUser(holder: NoReferredUserViewHolder, noReferred: NoReferredUser, position: Int) {
        // The heading text comes from remote configuration, not from a string resource.
        holder.shareText.text = RemoteConfigHelper.getInstance().shareYourReferralCodeText
        // Glide shows the fallback drawable when referrerCashbackImage is null, caches both source
        // and transformed images on disk, and runs this load ahead of normal-priority requests.
        val options = RequestOptions().fallback(R.drawable.paytm_cashback_empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
        Glide.with(context).load(noReferred.referrerCashbackImage).apply(options).into(holder.paytmOfferImage)
        holder.referralCodeText.text = noReferred.referralCode


        holder.referralCodeLayout.setOnClickListener {
            copyReferralCode(noReferred.referralCode)
        }

        holder.whatsappShare.setOnClickListener {
            // cashbackAmount is converted with toInt() for each share, whereas the invite row
            // passes its amount unchanged.
            shareHelper.shareToWhatsApp(buildShareText(noReferred.referralCode, noReferred.cashbackAmount.toInt()), noReferred.cashbackAmount.toInt(), "")
        }
        holder.fbShare.setOnClickListener {
            shareHelper.shareToFacebook(context as Activity, buildShareText(noReferred.referralCode, noReferred.cashbackAmount.toInt()), "https://play.google.com/store/apps/details?id=com.example.app&referrer=example_id%3D" + noReferred.referralCode)

        }
        holder.messengerShare.setOnClickListener {
            shareHelper.shareToMessenger(buildShareText(noReferred.referralCode, noReferred.cashbackAmount.toInt()))
        }
        holder.moreShare.setOnClickListener {
            shareHelper.shareMore(buildShareText(noReferred.referralCode, noReferred.cashbackAmount.toInt()))
        }
    }

    /**
     * Every branch sets the visibility of each status view it shows, because holders are reused
     * and would otherwise keep the state of the row bound before.
     */
    private fun bindReferredUser(holder: ReferredUserViewHolder, conversion: Conversion, position: Int) {
        holder.nameText.text = conversion.name
        ImageUtils.ImageLoader.load(context, holder.userImage, conversion.image)
        // The match ignores case, so "Success" and "SUCCESS" both count as paid; any other stage,
        // including an empty one, goes to the pending branch.
        if(conversion.stage.equals("success", true)) {
            holder.statusText.text = context.getString(R.string.payment_success)
            holder.statusText.setTextColor(Color.parseColor("#42A458"))
            // paytmAmount is appended straight after the resource text, so a prefix and 50 give
            // that prefix followed by 50.
            holder.earnedText.text = context.getString(R.string.you_earned_rs_space)+conversion.paytmAmount
            holder.earnedText.visibility = View.VISIBLE
            holder.remindButton.visibility = View.GONE
            holder.greenTickImage.visibility = View.GONE
            holder.remindedText.visibility = View.GONE
        } else {
            holder.statusText.text = context.getString(R.string.signed_up_didnt_purchase)
            val color = ThemeUtils.resolveColor(context, R.attr.color_textSecondary)
            holder.statusText.setTextColor(color)
            // A pending conversion that was already reminded shows the tick and the reminded label
            // in place of the button.
            if (conversion.isReminded) {
                holder.remindButton.visibility = View.GONE
                holder.greenTickImage.visibility = View.VISIBLE
                holder.remindedText.visibility = View.VISIBLE
            } else {
                holder.remindButton.visibility = View.VISIBLE
                holder.greenTickImage.visibility = View.GONE
                holder.remindedText.visibility = View.GONE
            }
            holder.earnedText.visibility = View.GONE
        }

        // The listener is set in every case, but the button is hidden for paid and reminded rows,
        // so only a visible Remind button can send the conversion on.
        holder.remindButton.setOnClickListener {
            referralListener.onConversionSelected(conversion)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Checks the item's runtime class in order; for example, a Conversion at position 3 yields
     * referredViewType, which is 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is TotalEarning) return earningViewType
        else if (item is Conversion) return referredViewType
        else if (item is NoReferredUser) return noReferredViewType
        else if (item is InviteMoreFriends) return inviteViewType
        return earningViewType
    }

    /**
     * The holder type decides the cast of the item at the same position, so this depends on
     * getItemViewType and onCreateViewHolder agreeing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is EarningViewHolder) {
            bindEarning(holder, item as TotalEarning, position)
        } else if (holder is ReferredUserViewHolder) {
            bindReferredUser(holder, item as Conversion, position)
        } else if (holder is NoReferredUserViewHolder) {
            bindNoReferredUser(holder, item as NoReferredUser, position)
        } else if (holder is InviteViewHolder) {
            bindInviteMore(holder, item as InviteMoreFriends, position)
        }
    }

    /**
     * Each view type inflates its own layout with attachToRoot false, since RecyclerView adds the
     * row itself; a type outside 0 to 3 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflateView =LayoutInflater.from(parent.context)

        return if (viewType == earningViewType) {
            val listItem = inflateView.inflate(com.dornerio.tbapp.R.layout.list_item_referral_earning, parent, false)
              EarningViewHolder(listItem)
        } else if (viewType == referredViewType) {
            val listItem = inflateView.inflate(com.dornerio.tbapp.R.layout.list_item_referred_user, parent, false)
            ReferredUserViewHolder(listItem)
        } else if (viewType == noReferredViewType) {
            val listItem = inflateView.inflate(com.dornerio.tbapp.R.layout.list_item_no_referred_user, parent, false)
            NoReferredUserViewHolder(listItem)
        } else if (viewType == inviteViewType) {
            val listItem = inflateView.inflate(com.dornerio.tbapp.R.layout.list_item_invite_more_friends, parent, false)
            InviteViewHolder(listItem)
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Receives the conversion whose Remind button was tapped.
     */
    interface ReferralListener {
        fun onConversionSelected(conversion: Conversion)
    }

    class EarningViewHolder : RecyclerView.ViewHolder {

        val earningTV: TextView

        constructor(itemView:View) : super(itemView) {
            earningTV = itemView.findViewById(com.dornerio.tbapp.R.id.earningTV)
        }
    }

    /**
     * Looks up each view once when the holder is created, so binding does not search the tree
     * again; every id must exist in list_item_referred_user.
     */
    class ReferredUserViewHolder : RecyclerView.ViewHolder {
        val userImage: NetworkCircularImageView
        val nameText: TextView
        val statusText: TextView
        val remindButton: Button
        val greenTickImage: ImageView
        val earnedText: TextView
        val remindedText: TextView

        constructor(itemView: View): super(itemView) {
            userImage = itemView.findViewById(com.dornerio.tbapp.R.id.referredUserIV)
            nameText = itemView.findViewById(com.dornerio.tbapp.R.id.referredUserNameTV)
            statusText = itemView.findViewById(com.dornerio.tbapp.R.id.referredStatusTV)
            remindButton = itemView.findViewById(com.dornerio.tbapp.R.id.remindBTN)
            greenTickImage = itemView.findViewById(com.dornerio.tbapp.R.id.greenTickIV)
            earnedText = itemView.findViewById(com.dornerio.tbapp.R.id.youEarnedTV)
            remindedText = itemView.findViewById(com.dornerio.tbapp.R.id.remindedTV)
        }
    }

    /**
     * The ids for the code text, the code layout and the four share buttons are the same as
     * InviteViewHolder's, so both layouts must define them.
     */
    class NoReferredUserViewHolder : RecyclerView.ViewHolder {

        val shareText: TextView
        val paytmOfferImage: ImageView
        val referralCodeText: TextView
        val referralCodeLayout: LinearLayout
        val whatsappShare: LinearLayout
        val fbShare: LinearLayout
        val messengerShare: LinearLayout
        val moreShare: LinearLayout

        constructor(itemView: View): super(itemView){
            shareText = itemView.findViewById(com.dornerio.tbapp.R.id.shareTV)
            paytmOfferImage = itemView.findViewById(com.dornerio.tbapp.R.id.paytmOffer)
            referralCodeText = itemView.findViewById(com.dornerio.tbapp.R.id.referral_code)
            referralCodeLayout = itemView.findViewById(com.dornerio.tbapp.R.id.referralCode)
            whatsappShare = itemView.findViewById(com.dornerio.tbapp.R.id.whatsapp_share)
            fbShare = itemView.findViewById(com.dornerio.tbapp.R.id.fb_share)
            messengerShare = itemView.findViewById(com.dornerio.tbapp.R.id.messenger_share)
            moreShare = itemView.findViewById(com.dornerio.tbapp.R.id.more_share)
        }
    }

    class InviteViewHolder: RecyclerView.ViewHolder {

        val inviteCodeText: TextView
        val inviteCodeLayout: LinearLayout
        val whatsappShare: LinearLayout
        val fbShare: LinearLayout
        val messengerShare: LinearLayout
        val moreShare: LinearLayout

        constructor(itemView: View): super(itemView) {
            inviteCodeText = itemView.findViewById(com.dornerio.tbapp.R.id.referral_code)
            inviteCodeLayout = itemView.findViewById(com.dornerio.tbapp.R.id.referralCode)
            whatsappShare = itemView.findViewById(com.dornerio.tbapp.R.id.whatsapp_share)
            fbShare = itemView.findViewById(com.dornerio.tbapp.R.id.fb_share)
            messengerShare = itemView.findViewById(com.dornerio.tbapp.R.id.messenger_share)
            moreShare = itemView.findViewById(com.dornerio.tbapp.R.id.more_share)
        }
    }

}
