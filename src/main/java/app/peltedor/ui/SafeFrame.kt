package app.peltedor.ui

import android.graphics.RectF

/** The part of a story's screen that its layers may use (the safe frame). */
class SafeFrame(val frame: RectF)
