/*
 * Hands ViewModelProvider a CourseDetailsCheckoutViewModel with a new ProductsRepo, whatever
 * modelClass asks for.
 */
package checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ProductsRepo

class CourseDetailsCheckoutViewModelFactory :ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseDetailsCheckoutViewModel(
            ProductsRepo()
        ) as T
    }
}
