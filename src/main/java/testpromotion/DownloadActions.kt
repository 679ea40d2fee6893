package testpromotion

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA

/**
 * Compares the promotion list's rows: a row stays the same row while its class stays the
 * same, so an updated row (a new lesson reminder flag, a changed pass) is redrawn in place. The
 * Buy row names the chosen pass, so it is redrawn with every list.
 */
class DownloadActions(private val context: Context) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem === newItem || oldItem.javaClass == newItem.javaClass

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem && oldItem !is TBPassBottomSheetCTA
}
