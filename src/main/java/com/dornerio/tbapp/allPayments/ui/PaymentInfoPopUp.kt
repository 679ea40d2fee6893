/*
 * Builds a popup once, in the constructor, from a payment info object, and shows it below a given
 * view on each show call. It observes the passed lifecycle and dismisses the popup when that
 * lifecycle is destroyed.
 */
package com.dornerio.tbapp.allPayments.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.payment.PaymentUiInfo
import com.dornerio.tbapp.payment.R

/**
 * The info popup of a payment option (for example where to find a card's CVV): its image, title
 * and description, shown below the tapped icon and closed with the screen.
 */
class PaymentInfoPopUp(
    context: Context,
    lifeCycle: Lifecycle,
    paymentUiInfo: PaymentUiInfo
) : DefaultLifecycleObserver {

    private val popup: PopupWindow

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.payment_info_popup, null)
        val imageView = view.findViewById<ImageView>(R.id.info_image_iv)
        // A null or empty image url hides the image view instead of loading into it.
        if (paymentUiInfo.infoUrl.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            ImageUtils.loadImage(context, imageView, paymentUiInfo.infoUrl)
        }
        bindText(view.findViewById(R.id.info_title_tv), paymentUiInfo.title)
        bindText(view.findViewById(R.id.info_description_tv), paymentUiInfo.description)
        // Sized to its content; the final true makes the popup focusable, so it takes key input
        // such as back while shown.
        popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        lifeCycle.addObserver(this)
    }

    private fun bindText(textView: TextView, text: String?) {
        textView.text = text
        // Null, empty or whitespace-only text hides its view rather than leaving an empty gap.
        textView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun show(anchor: View) {
        popup.showAsDropDown(anchor)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        popup.dismiss()
    }
}
