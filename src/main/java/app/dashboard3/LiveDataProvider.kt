/*
 * Supplies a new, empty MutableLiveData for request results on every call, so no two callers share
 * one.
 */
package app.dashboard3

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult

object LiveDataProvider: () -> MutableLiveData<RequestResult<Any>>{
    override fun invoke(): MutableLiveData<RequestResult<Any>> {
        return MutableLiveData()
    }

}
