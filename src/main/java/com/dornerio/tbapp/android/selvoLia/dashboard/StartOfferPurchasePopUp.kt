package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.view.View
import android.widget.PopupMenu
import com.dornerio.tbapp.resource_module.R

/** The offer shown under "see more": choosing it opens the cart of the course. */
class StartOfferPurchasePopUp(private val activity: Activity) {

    fun showPopupMenu(anchor: View, courseId: String) {
        val popup = PopupMenu(activity, anchor)
        popup.menu.add(R.string.start_offer_purchase)
        popup.setOnMenuItemClickListener {
            activity.startActivity(CartActivity.createCartActivity(activity).putExtra("course_id", courseId))
            true
        }
        popup.show()
    }
}
