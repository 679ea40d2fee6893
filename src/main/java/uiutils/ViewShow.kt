package uiutils

import android.view.View
import app.ui.util.ViewUtils

/** Fades in a state container that a screen found by id (nothing when it is absent). */
fun View?.showView() = ViewUtils.showView(this)
