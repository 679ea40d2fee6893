package downloadactions

/** A popup that a row of its list can close once the row's action is taken. */
interface PopupDismissible {
    fun dismiss()
}
