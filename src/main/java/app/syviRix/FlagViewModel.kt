/*
 * Holds two Boolean LiveData flags; each emit method sets its flag to true and never resets it.
 */
package app.syviRix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel: ViewModel() {
    val firstFlag = MutableLiveData<Boolean>()
    val secondFlag = MutableLiveData<Boolean>()

    fun emitFirst(){
        firstFlag.value = true
    }

    fun emitSecond(){
        secondFlag.value = true
    }
}
