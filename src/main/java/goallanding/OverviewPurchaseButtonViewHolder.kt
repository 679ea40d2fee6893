package goallanding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem

/**
 * The buy button under a goal overview's FAQ ("Join" and the goal): a tap is the overview's
 * purchase click (postCouponClicked with the goal's id and title), which the landing answers with
 * the goal's plans.
 */
class OverviewPurchaseButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val button: Button = view.findViewById(R.id.overview_purchase_button)

    fun bind(item: SyriLinPurchaseButtonItem, viewModel: ObreDexLandingSharedViewModel) {
        button.text = itemView.context.getString(R.string.goal_join_cta, item.title)
        // goalName holds the goal's id (ObreDexLandingRepo.addPurchaseButton).
        button.setOnClickListener { viewModel.postCouponClicked(item.goalName, item.title, itemView.context) }
    }

    companion object {
        val layoutRes: Int = R.layout.layout_super_landing_overview_purchase_button

        fun create(inflater: LayoutInflater, parent: ViewGroup): OverviewPurchaseButtonViewHolder =
            OverviewPurchaseButtonViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
