/*
 * Builds the payment ViewModel with a new repository and a HyperServices instance bound to the
 * activity and its content view.
 */
package allpayments

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.repo.repositories.AllPaymentsRepo
import `in`.juspay.services.HyperServices

class AllPaymentsViewModelFactory(private val activity: AllPaymentsActivity) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested modelClass yields this ViewModel; the cast to T is unchecked.
        return AllPaymentsViewModel(
            AllPaymentsRepo(),
            HyperServices(activity, activity.findViewById<ViewGroup>(android.R.id.content))
        ) as T
    }
}
