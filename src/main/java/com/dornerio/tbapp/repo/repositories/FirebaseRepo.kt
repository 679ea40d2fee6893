/*
 * Serves Firebase requests as coroutine flows. getFirebaseToken wraps one backend call that runs
 * on ioDispatcher each time the flow is collected and emits its single response. The sign-in
 * method turns the Firebase custom-token sign-in task into a callback flow that reports the task's
 * outcome as a RequestResult.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.FirebaseTokenApi
import com.google.android.gms.tasks.Task
import com.dornerio.tbapp.models.ixbeVex.model.FirebaseTokenResponse
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.network.RequestResult
import app.firebase.FirebaseUtil
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

/**
 * @desc This class will have functions to serve firebase related requests
 */

class FirebaseRepo:BaseRepository(){
    val service: FirebaseTokenApi = retrofit.create(FirebaseTokenApi::class.java)

    fun getFirebaseToken():Flow<FirebaseTokenResponse>{
        val tokenResponse = flow {
            val firebaseTokenResponse = service.generateFirebaseToken()
            emit(firebaseTokenResponse)
        }
        return tokenResponse.flowOn(ioDispatcher)
    }

    fun singInWithCustomTokenOnFirebase(token:String):Flow<RequestResult<Any>>{
        // Sign-in starts when the flow is collected, and awaitClose keeps it open. A failure sends
        // an Error and closes the flow with the exception. A success sends a Success but does not
        // close, so collectors keep waiting until they cancel.
        return callbackFlow {
            val authTokenTask = FirebaseUtil.getAuth().signInWithCustomToken(token)
            authTokenTask.addOnCompleteListener {
                onSignInSuccess(this, it)
            }.addOnFailureListener {
                onSignInFailure(this, it)
            }
            awaitClose()
        }
    }

    private fun onSignInSuccess(producer: ProducerScope<RequestResult<Any>>, task: Task<*>) {
        // The complete listener also fires on failure, so the isSuccessful check keeps a failed
        // task from also being reported as a Success.
        if (task.isSuccessful && producer.isActive)
            producer.trySend(RequestResult.Success(task)).isSuccess
    }

    private fun onSignInFailure(producer: ProducerScope<RequestResult<Any>>, exp: Exception) {
        if (producer.isActive) {
            producer.trySend(RequestResult.Error(exp)).isSuccess
            producer.close(exp)
        }
    }
}
