package app.solutions.filter

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as h0_2
import app.events.Event2

/**
 * Built through FilterViewModelFactory, which supplies the Resources this constructor takes.
 */
class FilterViewModel(private val resources: Resources) : ViewModel() {

    val eventLiveData = h0_2<Event2<Boolean>>()
}
