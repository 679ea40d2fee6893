package uiutils

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.ext.setupActionBar
import app.ui.util.DimensionUtils

/** The screens' toolbar set-up, under the names they call it (see DimensionUtils.setToolbarTitles and setupActionBar). */
object ToolbarUtils {

    /** Puts the title and subtitle on the toolbar; returns the view that takes the back click. */
    @JvmStatic
    fun initToolbar(toolbar: Toolbar, title: String?, subtitle: String?): View =
        DimensionUtils.setToolbarTitles(toolbar, title, subtitle)

    @JvmStatic
    fun setTitle(toolbar: Toolbar, title: String?, subtitle: String?): View =
        DimensionUtils.setToolbarTitles(toolbar, title, subtitle)

    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, title: String, subtitle: String, action: (AppCompatActivity) -> Unit) =
        activity.setupActionBar(title, subtitle, action)
}
