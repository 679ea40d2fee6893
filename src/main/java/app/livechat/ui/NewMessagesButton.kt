package app.livechat.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * The chat's "new messages" button: z() shrinks it to its icon once the list is at the newest
 * message, F() extends it with its text while newer messages wait below.
 */
class NewMessagesButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExtendedFloatingActionButton(context, attrs) {

    fun z() = shrink()

    fun F() = extend()
}
