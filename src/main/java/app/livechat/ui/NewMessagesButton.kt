package app.livechat.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * The chat's "new messages" button: shrink() takes it to its icon once the list is at the newest
 * message, extend() shows its text while newer messages wait below.
 */
class NewMessagesButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExtendedFloatingActionButton(context, attrs)
