/*
 * Holds one MutableLiveData of Event2<Boolean> values for callers to post to and observe.
 */
package app.solutions.filter

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.events.Event2

class FilterViewModel(private val resources: Resources) : ViewModel() {

    val eventLiveData = MutableLiveData<Event2<Boolean>>()
}
