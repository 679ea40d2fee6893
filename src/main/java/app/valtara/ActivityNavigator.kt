package app.valtara

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.util.FragmentNameEnum
import app.ui.util.LaunchTarget
import com.dornerio.tbapp.base.PermissionHelper

/**
 * What the application gives the modules: the activity class for each launch target, the
 * fragments that live in other modules, the language helper, and a reset of the network work.
 */
interface ActivityNavigator {
    fun getActivityClass(launchTarget: LaunchTarget): Class<*>?
    fun createFragment(target: FragmentNameEnum, config: Bundle): Fragment
    fun getPresenter(): PermissionHelper
    fun reset()
}
