/*
 * Lets Retrofit return `LiveData<Resource<T>>` from service methods by handing back a
 * `LiveDataCallAdapter` for the body type `T`. For `LiveData<Resource<DictionaryData>>`, the body
 * type is `DictionaryData`. Other raw return types get null, which in Retrofit means the next
 * registered factory is tried. A LiveData whose element is not a parameterized `Resource` throws
 * instead.
 */
package app.bookmark

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.network.Resource
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (CallAdapter.Factory.getRawType(returnType) != LiveData::class.java) {
            return null
        }
        // The cast assumes `LiveData` carries a type argument; a raw `LiveData` return type throws
        // ClassCastException here.
        val observableType = CallAdapter.Factory.getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = CallAdapter.Factory.getRawType(observableType)
        if (rawObservableType != Resource::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        // The upper bound of `Resource`'s argument becomes the type Retrofit's converter decodes
        // the body into.
        val bodyType = CallAdapter.Factory.getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }

}
