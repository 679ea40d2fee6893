/*
 * Activity helpers for looking up a string in a chosen locale, forcing portrait or landscape, and
 * running fragment transactions. Most transactions use fade animations, and each is committed with
 * commit(), so it runs later on the main thread. setupActionBar installs the layout's toolbar as
 * the support action bar with a clickable title.
 */
package app.ui.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.resource_module.R
import java.util.Locale

@Suppress("MagicNumber")
fun Context.getLocalizedString(@StringRes stringId: Int, locale: String, vararg args: Any): String? {
    // A copy of the configuration is changed, so the activity's own resources keep their locale;
    // createConfigurationContext supplies separate resources for the lookup.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(locale))
    // With no format arguments the raw string is returned; with arguments, for example a count of
    // 3, the string is formatted with them.
    return if (args.isNotEmpty()) {
        createConfigurationContext(configuration).resources.getString(stringId, *args)
    } else {
        createConfigurationContext(configuration).resources.getString(stringId)
    }
}

@SuppressLint("SourceLockedOrientationActivity")
@Suppress("MagicNumber")
fun Activity.setScreenOrientation(orientation: Int) {
    // Activities that are not AppCompatActivity are left unchanged.
    if (this is AppCompatActivity) {
        // A value of 1 means portrait; any other value, such as 0 or 2, means landscape.
        resources?.configuration?.orientation = if (orientation == 1) {
            Configuration.ORIENTATION_PORTRAIT
        } else {
            Configuration.ORIENTATION_LANDSCAPE
        }
        // Setting requestedOrientation is what asks the system to rotate the screen.
        requestedOrientation = when (orientation) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}

fun AppCompatActivity.replaceFragment(id: Int, fragment: Fragment) {
    // No animation and no back stack entry, so Back does not restore the previous fragment.
    supportFragmentManager.beginTransaction().replace(id, fragment).commit()
}

fun AppCompatActivity.addFragmentAnimatedToBackStack(id: Int, fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction().apply {
        // Enter, exit, pop-enter and pop-exit all use the same fade pair.
        setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        add(id, fragment)
        // The add is recorded on the back stack, so Back removes this fragment with the pop fade.
        addToBackStack(null)
        commit()
    }
}

fun AppCompatActivity.addFragmentAnimated(id: Int, fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        // The tag lets findFragmentByTag find this fragment later; without a back stack entry,
        // Back does not undo the add.
        add(id, fragment, tag)
        commit()
    }
}

fun AppCompatActivity.replaceFragmentWithoutAnimation(id: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {

        replace(id, fragment)
        commit()
    }
}

/** The form the activities call: replaceFragmentWithoutAnimation(this, id, fragment). */
@JvmName("replaceFragmentWithoutAnimationIn")
fun replaceFragmentWithoutAnimation(activity: AppCompatActivity, id: Int, fragment: Fragment) =
    activity.replaceFragmentWithoutAnimation(id, fragment)

fun AppCompatActivity.removeFragmentAnimated(fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
        )
        // Not added to the back stack, so Back does not bring the fragment back.
        remove(fragment)
        commit()
    }
}

fun AppCompatActivity.showFragmentAnimated(
    fragment: Fragment
) {
    supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        // show only makes a fragment visible if it was hidden.
        show(fragment)
        commit()
    }
}

fun AppCompatActivity.setupActionBar(title: String, subtitle: String, action: (AppCompatActivity) -> Unit) {
    // The layout must contain this toolbar; otherwise !! throws a NullPointerException.
    val actionBarHost: Toolbar = findViewById<Toolbar>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar)!!
    // The view returned by DimensionUtils.setTitleAndSubtitle gets the click listener, and a click
    // passes this activity to action.
    DimensionUtils.setTitleAndSubtitle(actionBarHost, title, subtitle).setOnClickListener {
        action.invoke(this)
    }
    setSupportActionBar(actionBarHost)
}
