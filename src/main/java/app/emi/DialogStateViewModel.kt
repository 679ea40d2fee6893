/*
 * Holds two boolean dialog-state flags as LiveData, exposed read-only. setFirstFlag posts any
 * value, while triggerSecondFlag only ever sets the second flag to true, so nothing here resets it
 * to false.
 */
package app.emi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DialogStateViewModel : ViewModel() {

    private val firstFlagLiveData = MutableLiveData<Boolean>()
    private val secondFlagLiveData = MutableLiveData<Boolean>()

    fun setFirstFlag(value: Boolean) {
        firstFlagLiveData.value = value
    }

    val firstFlag: LiveData<Boolean>
        get() = firstFlagLiveData

    val secondFlag: LiveData<Boolean>
        get() = secondFlagLiveData

    fun triggerSecondFlag() {
        secondFlagLiveData.value = true
    }
}
