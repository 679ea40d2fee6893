/*
 * Singleton no-op function used as ProfileAvatarButton's default onClick.
 */
package app.ui.profile

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
