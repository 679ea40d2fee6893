/*
 * Builds a four-column calculator into a container and runs it as a simple left-to-right
 * calculator on BigDecimal values. State is the accumulator (the running result), the pending
 * operator, the entry text on the display and a flag that the next digit starts a new entry. Each
 * operator key folds the entry into the accumulator with the pending operator, and "=" does the
 * same but leaves no operator pending. show() builds the layout on its first call; setNormalMode
 * hides or shows the four scientific keys.
 */
package com.dornerio.tbapp.base_question

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal
import java.math.MathContext

/**
 * The on-screen calculator of a test: initialize() lays a display and a keypad into the given
 * container, and the keys work it as a plain calculator (each operator applies the pending one,
 * = finishes). The scientific keys (square root, square, percent, sign) are hidden in normal mode.
 */
class CalculatorView(private val container: View, private val context: Context) {

    private val display = TextView(context)
    private val scientificKeys = mutableListOf<View>()
    /**
     * Null until the first operator; it is reset to null by clear and by any error.
     */
    private var accumulator: BigDecimal? = null
    private var pendingOperator: String? = null
    private var entry = "0"
    /**
     * True after an operator, unary key or clear, so the next digit replaces the display instead
     * of appending to it.
     */
    private var startNewEntry = true

    fun initialize() {
        // A container that is not a ViewGroup gets no keypad, and the method returns without a
        // change.
        val root = container as? ViewGroup ?: return
        root.removeAllViews()
        // Keeps the list in step with the buttons about to be built.
        scientificKeys.clear()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        display.gravity = Gravity.END
        display.textSize = 24f
        column.addView(display)
        val keypad = GridLayout(context).apply { columnCount = 4 }
        // The 22 keys fill six rows of four, with "0" and "." alone on the last row.
        KEYS.forEach { key ->
            val button = Button(context).apply {
                text = key
                setOnClickListener { press(key) }
            }
            if (key in SCIENTIFIC) scientificKeys.add(button)
            keypad.addView(button)
        }
        column.addView(keypad)
        root.addView(column)
        // Starts the display at "0" with nothing pending.
        clear()
    }

    fun setNormalMode(normal: Boolean) {
        // Normal mode hides the keys with GONE, so the rest of the grid closes up.
        scientificKeys.forEach { it.visibility = if (normal) View.GONE else View.VISIBLE }
    }

    private fun press(key: String) {
        when (key) {
            "C" -> clear()
            "⌫" -> {
                // Deleting the last digit, or deleting right after a result, leaves "0", and the
                // next digit then replaces it. For example, "12" becomes "1" and then "0".
                entry = if (startNewEntry || entry.length <= 1) "0" else entry.dropLast(1)
                startNewEntry = entry == "0"
            }
            "." -> if (startNewEntry) {
                entry = "0."
                startNewEntry = false
            } else if (!entry.contains(".")) entry += "."
            "√" -> unary { if (it.signum() < 0) null else BigDecimal(Math.sqrt(it.toDouble()), MATH) }
            "x²" -> unary { it.multiply(it, MATH) }
            "%" -> unary { it.divide(BigDecimal(100), MATH) }
            "±" -> unary { it.negate() }
            "+", "−", "×", "÷", "=" -> operator(key)
            else -> {
                // A leading zero is dropped: "0" and then "5" gives "5", not "05".
                entry = if (startNewEntry || entry == "0") key else entry + key
                startNewEntry = false
            }
        }
        showEntry()
    }

    private fun unary(function: (BigDecimal) -> BigDecimal?) {
        // Any unary key pressed on "Error" only clears the calculator.
        if (entry == ERROR) return clear()
        // A negative value under "√" gives null, which shows "Error". Otherwise the result is
        // rounded to 12 significant digits, and "%" turns 50 into 0.5.
        val result = function(BigDecimal(entry))
        entry = result?.let { format(it) } ?: ERROR
        startNewEntry = true
    }

    private fun operator(key: String) {
        if (entry == ERROR) return clear()
        val value = BigDecimal(entry)
        val pending = pendingOperator
        // Trace of 7 + 3 =: "+" finds no pending operator and stores 7. "=" then applies 7 + 3,
        // shows "10" and clears the pending operator. An operator after "=" starts again from the
        // displayed value.
        val result = if (pending == null || accumulator == null) value else apply(accumulator!!, pending, value)
        accumulator = result
        entry = result?.let { format(it) } ?: ERROR
        pendingOperator = if (key == "=" || result == null) null else key
        // Division by zero shows "Error" and drops both the accumulator and the pending operator,
        // so the next operator starts afresh.
        if (result == null) accumulator = null
        startNewEntry = true
    }

    /**
     * Any operator other than the three listed is treated as division, and a zero divisor gives
     * null.
     */
    private fun apply(left: BigDecimal, operator: String, right: BigDecimal): BigDecimal? = when (operator) {
        "+" -> left.add(right, MATH)
        "−" -> left.subtract(right, MATH)
        "×" -> left.multiply(right, MATH)
        else -> if (right.signum() == 0) null else left.divide(right, MATH)
    }

    private fun clear() {
        accumulator = null
        pendingOperator = null
        entry = "0"
        startNewEntry = true
        showEntry()
    }

    private fun showEntry() {
        display.text = entry
    }

    /** Shows or hides the calculator's container. */
    fun setShowing(showing: Boolean) {
        container.visibility = if (showing) View.VISIBLE else View.GONE
    }

    /** Lays the keypad into the container the first time, then shows it. */
    fun show() {
        // The display has a parent only once initialize has laid it out, so the keypad is built on
        // the first show only.
        if (display.parent == null) initialize()
        setShowing(true)
    }

    fun hide() = setShowing(false)

    /**
     * Removes trailing zeros and the exponent form: 2.50 shows as "2.5" and 1E+3 as "1000".
     */
    private fun format(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()

    private companion object {
        const val ERROR = "Error"
        // Twelve significant digits, so 1 ÷ 3 shows "0.333333333333".
        val MATH = MathContext(12)
        val SCIENTIFIC = setOf("√", "x²", "%", "±")
        val KEYS = listOf(
            "√", "x²", "%", "±",
            "C", "⌫", "÷", "×",
            "7", "8", "9", "−",
            "4", "5", "6", "+",
            "1", "2", "3", "=",
            "0", "."
        )
    }
}
