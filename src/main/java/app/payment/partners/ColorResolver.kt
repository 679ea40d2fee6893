package app.payment.partners

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.PaymentUI

/**
 * The item callback of PaymentAdapter's rows: a row is the same payment option when its ppid is,
 * and unchanged when the option equals the old one.
 */
class ColorResolver : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? PaymentUI)?.ppid == (newItem as? PaymentUI)?.ppid

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
