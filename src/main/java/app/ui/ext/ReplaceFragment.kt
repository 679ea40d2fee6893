package app.ui.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Replaces [activity]'s container content with [fragment], as the extension of the same name. */
fun replaceFragment(activity: AppCompatActivity, id: Int, fragment: Fragment) =
    activity.replaceFragment(id, fragment)
