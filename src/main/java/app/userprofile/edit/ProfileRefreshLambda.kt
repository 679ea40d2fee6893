/*
 * Zero-argument callback that reloads the profile through the fragment each time it runs.
 */
package app.userprofile.edit

private class ProfileRefreshLambda(private val fragment: EditProfileFragment) : () -> Unit {
    override fun invoke() = fragment.loadProfile()
}
