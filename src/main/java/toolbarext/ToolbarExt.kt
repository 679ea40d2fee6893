package toolbarext

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ui.util.DimensionUtils

/** Shows title and subtitle in the toolbar; returns the view that holds them (the screens make it their back tap). */
fun Toolbar.setupTitle(title: String?, subtitle: String?): View = DimensionUtils.setToolbarTitles(this, title, subtitle)
