package sectionsviewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the test series screen and its sections: set true once a payment there went through. */
class TestSeriesSectionsSharedViewModel : ViewModel() {
    val paymentSuccess = MutableLiveData<Boolean>()
}
