/*
 * Shows long toasts, either inflated from a custom layout whose MaterialButton shows the message
 * or as a plain system toast. The activity and fragment forms build the same custom view, and the
 * fragment form looks up the inflate root through its activity.
 */
package app.ui.ext

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.ui.R

fun Activity.showToast(
    context: Context,
    text: String
) {
    val inflater = layoutInflater
    // The root passed to inflate is the activity's existing toast_fab view, which may be null.
    val layout = inflater.inflate(
        R.layout.custom_toast,
        findViewById(R.id.toast_fab)
    )
    val snackbarTextView = layout.findViewById<MaterialButton>(
        R.id.toast_fab
    )
    // The message is set as the button's text.
    snackbarTextView.text = text
    with(Toast(context)) {
        duration = Toast.LENGTH_LONG
        // The inflated layout is set as the toast's custom view.
        view = layout
        show()
    }
}

fun Fragment.showFragmentToast(
    context: Context,
    text: String
) {

    val inflater = layoutInflater
    val layout = inflater.inflate(
        R.layout.custom_toast,
        activity?.findViewById(R.id.toast_fab)
    )
    val snackbarTextView = layout.findViewById<MaterialButton>(
        R.id.toast_fab
    )
    snackbarTextView.text = text
    with(Toast(context)) {
        duration = Toast.LENGTH_LONG
        view = layout
        show()
    }
}

fun Context.showToast(text: String) {
    // The plain form uses the system's default toast look.
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

/** A fragment's form: the message as a plain long toast in [context]. */
fun Fragment.showToast(context: Context, text: String) = context.showToast(text)
