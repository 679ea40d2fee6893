/*
 * Wraps one Fragment as a no-argument function that returns that same fragment on every call.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val frag: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return frag
    }

}
