/*
 * Supplies a LoginViewModel built on a new SignUpRepository for whatever ViewModel class the
 * provider asks for.
 */
package app.login.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo as SignUpRepository

class ViewModelFactory(private val owner: Fragment? = null) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository1 = SignUpRepository()
        // modelClass is ignored, so the result is always a LoginViewModel cast to T.
        return LoginViewModel(repository1) as T
    }
}
