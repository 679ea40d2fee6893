package app.firebase

import app.network.api.FirebaseTokenApi
import com.dornerio.tbapp.network.BaseRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The app's Firebase session. The auth listeners are set up once, when the application starts. In
 * a chat group, init marks the user present in the group until release; handshake asks the server
 * for the user's Firebase token.
 */
class FirebaseUtil {
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private var groupId: String? = null
    private var userId: String? = null

    private fun presence(groupId: String, userId: String) =
        FirebaseDatabase.getInstance().getReference().child("chatGroups").child(groupId).child("online").child(userId)

    fun init(groupId: String, userId: String) {
        this.groupId = groupId
        this.userId = userId
        presence(groupId, userId).setValue(true)
    }

    fun release() {
        val group = groupId
        val user = userId
        if (group != null && user != null) presence(group, user).setValue(null)
        groupId = null
        scope.cancel()
    }

    /**
     * onSuccess once a token comes back; a refusal from the content network in front of the API
     * (HTTP 403) goes to onCloudFrontError, any other failure to onError.
     */
    fun handshake(onSuccess: () -> Unit, onError: (String) -> Unit, onCloudFrontError: (String) -> Unit) {
        scope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    BaseRepository().retrofit.create(FirebaseTokenApi::class.java).generateFirebaseToken()
                }
                if (response.success && response.data != null) onSuccess() else onError("No Firebase token")
            } catch (e: HttpException) {
                if (e.code() == 403) onCloudFrontError(e.message()) else onError(e.message())
            } catch (e: Exception) {
                onError(e.message ?: e.toString())
            }
        }
    }

    companion object {
        var authListenersReady = false
            private set

        fun setupAuthListeners() {
            authListenersReady = true
        }

        /** Firebase's sign-in (the custom-token sign-in of FirebaseRepo). */
        @JvmStatic
        fun getAuth(): FirebaseAuth = FirebaseAuth.getInstance()
    }
}
