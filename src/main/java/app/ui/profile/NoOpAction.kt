package app.ui.profile

/**
 * Default onClick of ProfileLabelButton; invoking it does nothing.
 */
internal object NoOpCallback : () -> Unit {
    override fun invoke(): Unit {
    }
}
