package sectionsviewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.network.RequestResult

/**
 * Shared by the test series screen and its sections: set true once a payment there went through;
 * the loaded sections.
 */
class TestSeriesSectionsSharedViewModel : ViewModel() {
    val paymentSuccess = MutableLiveData<Boolean>()

    private val sectionsResponses = MutableLiveData<RequestResult<Any>>()

    /** The series' sections as the screen loaded them, read by each section page. */
    fun sectionsResult(): MutableLiveData<RequestResult<Any>> = sectionsResponses
}
