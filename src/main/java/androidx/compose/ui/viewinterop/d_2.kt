/*
 * Public one-line wrappers hand off to private helpers: one lays a view out at a rounded position
 * taken from the given coordinates, two negate a number, and one picks between two results by
 * whether the value is zero.
 */
@file:JvmName("d_2")

package androidx.compose.ui.viewinterop

import android.view.View
import j1.g_2
import n1.s_2
import p1.k
import kotlin.math.roundToInt

fun View.a(layoutCoordinates: k) =
    e(layoutCoordinates)

fun b(value: Int) = f(value)

fun c(value: Float) = g(value)

fun d(value: Int) = h(value)

// Lays the view out at the rounded position, keeping its measured size
private fun View.e(coordinates: k) {
    val position = s_2.e(coordinates.h())
    val x = y0.f_2.m(position).roundToInt()
    val y = y0.f_2.n(position).roundToInt()
    layout(x, y, measuredWidth + x, measuredHeight + y)
}

private fun h(value: Int) = if (value == 0) {
    g_2.a.a()
} else {
    g_2.a.b()
}

/**
 * The Int is converted to Float before negating, so 3 becomes -3.0f.
 */
private fun f(value: Int) = value.toFloat() * -1

private fun g(value: Float) = value * -1.0f
