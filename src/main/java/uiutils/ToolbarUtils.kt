package uiutils

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.ui.R

/** Titles and subtitles of the screens' toolbars (toolbar_title_tv and toolbar_sub_title). */
object ToolbarUtils {

    /** Writes the titles into the toolbar and returns the view that holds them, for its click. */
    @JvmStatic
    fun initToolbar(toolbar: Toolbar, title: String?, subtitle: String?): View =
        DimensionUtils.setToolbarTitles(toolbar, title, subtitle)

    /** The same on the activity's toolbar; a click on the titles runs onClick. */
    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, title: String?, subtitle: String?, onClick: () -> Unit) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_actionbar) ?: return
        initToolbar(toolbar, title, subtitle).setOnClickListener { onClick() }
    }

    /** Writes the titles into a view holding the toolbar's title and subtitle (or into a lone title). */
    @JvmStatic
    fun setTitle(titleView: View?, title: String?, subtitle: String?) {
        if (titleView is TextView) {
            titleView.text = title
            return
        }
        titleView?.findViewById<TextView>(R.id.toolbar_title_tv)?.text = title
        titleView?.findViewById<TextView>(R.id.toolbar_sub_title)?.let {
            it.text = subtitle
            it.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
