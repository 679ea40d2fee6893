package extensions

import android.content.Intent

/** Whether the intent carries an extra under the name; a missing intent carries none. */
fun Intent?.containsExtra(name: String): Boolean = this?.hasExtra(name) == true
