/*
 * Creates a FreeVideoViewModel with the stored context for any requested class, with an unchecked
 * cast to T.
 */
package freevideo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FreeVideoViewModelFactory(private val context: Context) :
    ViewModelProvider.NewInstanceFactory() {


    override fun <T : ViewModel> create(modelClass: Class<T>) =
        FreeVideoViewModel(context) as T

}
