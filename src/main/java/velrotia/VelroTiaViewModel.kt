/*
 * Loads a pass by id through ProductsRepo and reports progress on passLiveData: Loading first,
 * then Success with the result or Error with the caught exception. The work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package velrotia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PassSectionBuilder
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import kotlinx.coroutines.launch

class VelroTiaViewModel(
    private val tbPassBottomSheetRepository: PassSectionBuilder,
    private val productsRepo: ProductsRepo
) : ViewModel() {

    private val resultLiveData = MutableLiveData<RequestResult<Any?>>()
    private val passLiveData = MutableLiveData<RequestResult<Any?>?>()

    /**
     * Each call starts a new coroutine and earlier ones are not cancelled, so with overlapping
     * calls the last one to finish sets the final value.
     */
    fun getPass(passId: String) {
        viewModelScope.launch {
            try {
                // Assigning value directly works because viewModelScope runs on the main
                // dispatcher.
                passLiveData.value = RequestResult.Loading("Loading")
                val result = productsRepo.getPass(passId)
                passLiveData.value = RequestResult.Success(result)
            } catch (exc: Exception) {
                passLiveData.value = RequestResult.Error(exc)
            }
        }
    }

    /** The pass the dialog shows: the same request as getPass. */
    fun fetchPass(passId: String) = getPass(passId)

    fun getPassLiveData(): MutableLiveData<RequestResult<Any?>?> {
        return passLiveData
    }

    fun getResultLiveData(): MutableLiveData<RequestResult<Any?>> {
        return resultLiveData
    }

    fun getProductsRepo(): ProductsRepo {
        return productsRepo
    }

}
