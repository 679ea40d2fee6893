package allpayments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllPaymentsRepo
import events.Event
import `in`.juspay.services.HyperServices
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * LiveData fields are lazy, so each is created only on first access.
 */
class AllPaymentsViewModel(
    val repository: AllPaymentsRepo,
    private val mHyperServices: HyperServices
) : ViewModel() {

    val paymentLiveData: MutableLiveData<PaymentState> by lazy {
        MutableLiveData()
    }

    val requestResultLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData()
    }

    val balanceLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    val paymentStatusLiveData: MutableLiveData<Event<RequestResult<Any>>> by lazy { MutableLiveData() }

    val toPurchaseType: MutableLiveData<ToPurchaseModel> by lazy {
        MutableLiveData()
    }

    val notify: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    val paymentListResultLiveData: MutableLiveData<Event<RequestResult<Any>>> by lazy {
        MutableLiveData()
    }

    val listResultLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData()
    }

    val upiAppsList: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData()
    }

    val walletListLiveData: MutableLiveData<Event<AuthState>> by lazy {
        MutableLiveData()
    }

    val selectedPaymentMedium: MutableLiveData<PaymentMedium> by lazy {
        MutableLiveData()
    }

    val paymentMediumLiveData: MutableLiveData<PaymentMedium> by lazy {
        MutableLiveData()
    }

    // Parses the wallet status list from the response payload and publishes it.
    fun parseRefreshWalletBalancesResult(jsonObject: JSONObject) {
        // resultLiveData is declared further down, but because it is lazy it already exists when
        // this coroutine reads it.
        viewModelScope.launch {
            try {
                val payload = jsonObject.getJSONObject("payload")
                val resultMap = repository.parseWalletStatusList(payload.getJSONArray("list"))
                // setValue must run on the main thread; viewModelScope uses the main dispatcher,
                // so that holds here.
                resultLiveData.setValue(RequestResult.Success(resultMap))
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.setValue(RequestResult.Error(e))
            }
        }
    }

    // Parses the available UPI apps from the response payload and publishes them.
    fun parseUPIAvailableApps(obj: JSONObject) {
        viewModelScope.launch {
            try {
                val payload = obj.getJSONObject("payload")
                val resultMap = repository.parseUpiAppList(payload.getJSONArray("availableApps"))
                // Results go to balanceLiveData, not upiAppsList, so observers of the UPI list
                // must watch this field.
                balanceLiveData.setValue(RequestResult.Success(resultMap))
            } catch (e: Exception) {
                e.printStackTrace()
                // The caught exception is not forwarded; observers get a new Exception with no
                // link to the original cause.
                balanceLiveData.setValue(RequestResult.Error(Exception("")))
            }
        }
    }

    val resultLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    val paymentFragmentMutableLiveData: MutableLiveData<Event<PaymentData>> by lazy {
        MutableLiveData<Event<PaymentData>>()
    }
}
