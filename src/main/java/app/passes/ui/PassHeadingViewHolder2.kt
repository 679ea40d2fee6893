package app.passes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.viewholders.PassesViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dashboard.PassHeading

/**
 * The passes heading of an exam's page: the pass the student can start from (or the test pass
 * on offer) with its price.
 */
class PassHeadingViewHolder2(
    private val context: Context,
    view: View,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.pass_heading_title_tv)
    private val priceTv: TextView = view.findViewById(R.id.pass_heading_price_tv)

    fun bind(viewModel: PassesViewModel?, heading: PassHeading, position: Int) {
        val start = heading.passesTestPassStart
        val pass = start.testPassStartsFrom?.tbPass ?: start.testPass
        titleTv.text = pass?.title ?: ""
        priceTv.text = if (pass == null) "" else context.getString(R.string.pass_price_from).replace("{cost}", pass.cost.toString())
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): PassHeadingViewHolder2 =
            PassHeadingViewHolder2(context, inflater.inflate(R.layout.passes_heading, parent, false), fragmentManager)

        /** The passes page's form; its last value says the heading sits on that page, where it looks the same. */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?, onPassesPage: Boolean): PassHeadingViewHolder2 =
            create(context, inflater, parent, fragmentManager)
    }
}
