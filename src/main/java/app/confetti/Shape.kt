package app.confetti

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** Represents an individual piece of confetti that will
be drawn on the canvas.*/
interface Shape {

    /** Default implementation of a square shape*/
    object Square : Shape {
        /**
         * Drawn from the canvas origin, so the position comes from the canvas transform; size is
         * both width and height.
         */
        override fun draw(canvas: Canvas, paint: Paint, size: Float) {
            canvas.drawRect(0f, 0f, size, size, paint)
        }
    }

    /** Default implementation of a circular object*/
    object Circle : Shape {
        /**
         * One RectF is reused on every draw to avoid allocating per frame; all callers share it.
         */
        private val oval = RectF()
        override fun draw(canvas: Canvas, paint: Paint, size: Float) {
            oval.set(0f, 0f, size, size)
            canvas.drawOval(oval, paint)
        }
    }

    /** Draws the current shape to a given canvas,
     with the given paint object. The size represents the
     width of the shape.*/
    fun draw(canvas: Canvas, paint: Paint, size: Float)
}
