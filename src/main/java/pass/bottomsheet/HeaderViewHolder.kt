package pass.bottomsheet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import utils.StringUtils
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader
import com.dornerio.tbapp.resource_module.R

class HeaderViewHolder(private var view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Fills the {testCount} and {courseCount} placeholders in the title with counts read from
     * AppPrefs, and shows it as the row's text.
     */
    fun bindHeader(item: TBPassBottomSheetHeader) {
        val testCount = AppPrefs.getMockTestCount().toString()
        val courseCount = AppPrefs.selfPacedCount.toString()

        var TEXT_PASS = itemView.rootView.context.getString(R.string.pass_pop_title)
        TEXT_PASS = StringUtils.replace(TEXT_PASS, "{testCount}", testCount)
        TEXT_PASS = StringUtils.replace(TEXT_PASS, "{courseCount}", courseCount)
        (view as TextView).text = TEXT_PASS
    }
}
