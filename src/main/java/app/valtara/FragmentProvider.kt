/*
 * Builds a BaseFragment for a FragmentNameEnum value, handing the bundle to that fragment's
 * newInstance factory.
 */
package app.valtara

import android.os.Bundle
import app.coaching.host.SuperPurchasedDashboardFragment
import app.ui.util.FragmentNameEnum
import com.dornerio.tbapp.base.BaseFragment

object FragmentProvider {
    fun createFragment(fragmentNameEnum: FragmentNameEnum, bundle: Bundle):BaseFragment{
        // Used as an expression, this when must cover every enum constant.
        return when(fragmentNameEnum){
            FragmentNameEnum.SuperPurchasedDashboardFragment -> SuperPurchasedDashboardFragment.newInstance(bundle)
        }
    }
}
