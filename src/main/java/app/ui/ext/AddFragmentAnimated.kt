package app.ui.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Adds [fragment] to [activity]'s container with the fades of the extension of the same name. */
fun addFragmentAnimated(activity: AppCompatActivity, containerViewId: Int, fragment: Fragment, tag: String) =
    activity.addFragmentAnimated(containerViewId, fragment, tag)
