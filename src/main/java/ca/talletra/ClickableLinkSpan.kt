/*
 * Lets gesture code trigger a link span directly through onSpanClick, as the long-press handler
 * does.
 */
package ca.talletra

import android.text.style.ClickableSpan
import android.view.View

abstract class ClickableLinkSpan : ClickableSpan() {
    abstract fun onSpanClick(widget: View)
}
