package share

import android.content.Context
import android.content.Intent

/** Shares text through the system share sheet. */
class ReferralShareHelper(private val context: Context) {

    fun shareText(text: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }
}
