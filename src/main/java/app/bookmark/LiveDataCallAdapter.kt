package app.bookmark

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.network.Resource
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A Retrofit adapter that converts the Call into a LiveData of Resource.
 */
class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<Resource<R>>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<Resource<R>> {
        return LiveDataCall(call)
    }

    /**
     * LiveData that enqueues [call] once, when it first becomes active.
     */
    class LiveDataCall<R>(private val call: Call<R>) : LiveData<Resource<R>>() {

        /**
         * onActive runs each time observers go from none to some. The flag makes sure the call is
         * enqueued at most once.
         */
        private val started = AtomicBoolean(false)

        override fun onActive() {
            super.onActive()
            if (started.compareAndSet(false, true)) {
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        // postValue is used because callbacks may arrive off the main thread.
                        // A received response with no body (an error status) comes as an error.
                        postValue(Resource.success(response))
                    }

                    override fun onFailure(call: Call<R>, throwable: Throwable) {
                        postValue(Resource.error(throwable))
                    }
                })
            }
        }
    }

}
