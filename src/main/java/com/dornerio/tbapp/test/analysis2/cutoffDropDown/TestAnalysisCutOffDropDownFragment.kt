package com.dornerio.tbapp.test.analysis2.cutoffDropDown

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dornerio.tbapp.test.R
import test.analysis.TestAnalysis2ViewModel

/**
 * The cut-off category drop-down of the analysis cards, shown below its anchor on the given
 * background colour with the current category in bold. A pick is handed to the view model as the
 * pending category (the quick stats card) or as the selected one (the sectional summary), and
 * closes the drop-down; so does the end of the lifecycle it is shown in.
 */
class TestAnalysisCutOffDropDownFragment(
    private val viewModel: TestAnalysis2ViewModel,
    private val defaultCategory: String,
    private val lifecycle: Lifecycle,
    private val backgroundColor: Int,
    private val isPendingCategory: Boolean
) : DefaultLifecycleObserver {

    private var popup: PopupWindow? = null

    fun show(anchor: View) {
        val context = anchor.context
        val content = LayoutInflater.from(context).inflate(R.layout.fragment_analysis_cutoff, null)
        content.setBackgroundColor(backgroundColor)
        val list = content.findViewById<LinearLayout>(R.id.cut_off_category_list)
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        context.resources.getStringArray(R.array.cut_off_categories).forEach { category ->
            list.addView(TextView(context).apply {
                text = category
                setPadding(padding, padding, padding, padding)
                if (category == defaultCategory) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener {
                    if (isPendingCategory) viewModel.setPendingCategory(category) else viewModel.setSelectedCategory(category)
                    dismiss()
                }
            })
        }
        popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .also { it.showAsDropDown(anchor) }
        lifecycle.addObserver(this)
    }

    fun dismiss() {
        popup?.dismiss()
        lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) = dismiss()
}
