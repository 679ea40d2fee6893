/*
 * show() stores an announcement's date and message in the fragment's arguments and shows the sheet
 * under a fixed tag. onCreateView reads the arguments back into a vertical layout padded 16dp on
 * each side: the date as plain text, then the message rendered as HTML. Because the values live in
 * the arguments, they come back when the system recreates the fragment.
 */
package announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ui.util.DimensionUtils
import html.HtmlUtils
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows one announcement in full: its date and its message (HTML), opened from "read more".
 */
class AnnouncementBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * show() writes under these keys and onCreateView reads under the same ones, so the two
         * must stay matched.
         */
        private const val TAG = "AnnouncementBottomSheet"
        private const val KEY_DATE = "announcement_date"
        private const val KEY_MSG = "announcement_msg"

        fun show(fragmentManager: FragmentManager, item: AnnouncementItem) {
            AnnouncementBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(KEY_DATE, item.date)
                    putString(KEY_MSG, item.msg)
                }
            }.show(fragmentManager, TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val padding = DimensionUtils.dpToPx(16)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                // A missing date shows as an empty line.
                text = arguments?.getString(KEY_DATE) ?: ""
            })
            addView(TextView(context).apply {
                // The message may be null when the item had none; it goes to setHtmlText
                // unchanged.
                HtmlUtils.setHtmlText(this, arguments?.getString(KEY_MSG))
            })
        }
    }
}
