package com.dornerio.tbapp.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its width in the ratio of the picture it shows.
 */
class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val picture = drawable ?: return
        if (picture.intrinsicWidth <= 0 || picture.intrinsicHeight <= 0) return
        val width = measuredWidth
        setMeasuredDimension(width, width * picture.intrinsicHeight / picture.intrinsicWidth)
    }
}
