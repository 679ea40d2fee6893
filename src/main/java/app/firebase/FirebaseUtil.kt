package app.firebase

/**
 * The app's Firebase session. The auth listeners are set up once, when the application starts.
 */
class FirebaseUtil {
    companion object {
        var authListenersReady = false
            private set

        fun setupAuthListeners() {
            authListenersReady = true
        }
    }
}
