package app.ui.profile

/**
 * Default onClick of ProfileImageButton; invoking it does nothing.
 */
internal object NoOpCallback : () -> Unit {
    override fun invoke(): Unit {
    }
}
