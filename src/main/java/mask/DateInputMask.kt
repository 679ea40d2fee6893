package mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a date field in the form dd/MM/yyyy while it is typed: only digits count (at most eight),
 * and the slashes are put after the day and the month. It attaches itself to the field.
 */
class DateInputMask(private val input: EditText) : TextWatcher {

    private var editing = false

    init {
        input.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.filter { it.isDigit() }.take(8)
        val masked = StringBuilder()
        digits.forEachIndexed { i, c ->
            if (i == 2 || i == 4) masked.append('/')
            masked.append(c)
        }
        if (masked.toString() != s.toString()) {
            editing = true
            input.setText(masked)
            input.setSelection(masked.length)
            editing = false
        }
    }
}
