/*
 * Builds the referral view models for ViewModelProvider. VaultViewModel gets new SelvoLiaRepo2 and
 * NewsCardsRepository instances plus resources, and ReferralListViewModel gets a
 * UserLibrarySearchRepository built on those resources. The requested class is matched with
 * isAssignableFrom, and any other class throws IllegalArgumentException.
 */
package app.referral.viewmodel2

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.NewsCardsRepository
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import app.userlibrary.ReferralListViewModel
import app.userlibrary.UserLibrarySearchRepository

class ReferralViewModelFactory constructor(private val application: Application, private val resources: Resources): ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if(modelClass.isAssignableFrom(VaultViewModel::class.java)){
            VaultViewModel(SelvoLiaRepo2(),NewsCardsRepository(),resources) as T
        }else if(modelClass.isAssignableFrom(ReferralListViewModel::class.java)){
            ReferralListViewModel(UserLibrarySearchRepository(resources),resources) as T
        }else{
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
