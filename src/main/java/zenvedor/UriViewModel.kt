/*
 * Keeps three separate observable Uri slots that UI code can watch, each updated through its own
 * setter.
 */
package zenvedor

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.network.RequestResult

class UriViewModel(var application:Application) : ViewModel() {
    var primaryUri = MutableLiveData<Uri>()
    var secondaryUri = MutableLiveData<Uri>()
    var tertiaryUri = MutableLiveData<Uri>()
    private val lazyResults by lazy { MutableLiveData<RequestResult<Any>>() }

    fun setPrimaryUri(data:Uri){
        // Assigning value requires the main thread; posting from a background thread would need
        // postValue instead.
        primaryUri.value = data
    }

    fun setSecondaryUri(data:Uri){
        secondaryUri.value = data
    }

    fun setTertiaryUri(data:Uri){
        tertiaryUri.value = data
    }

}
