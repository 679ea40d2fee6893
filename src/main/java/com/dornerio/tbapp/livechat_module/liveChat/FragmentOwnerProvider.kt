/*
 * Wraps a fragment as a function that returns it, for owner-producer parameters.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
