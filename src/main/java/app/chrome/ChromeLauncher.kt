/*
 * Opens a URL in a Chrome Custom Tab when Chrome is installed and enabled, and otherwise prompts
 * the user with a toast. openUrl asks isChromeAvailable, which looks Chrome up in the package
 * manager; if Chrome is disabled, it also sends the user to Chrome's app-details settings screen.
 * showToast builds its toast through c_2 on API 25 only, with a callback that logs the message,
 * and uses a plain Toast on every other version.
 */
package app.chrome

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import f50.c_2
import androidx.browser.customtabs.CustomTabsIntent

class ChromeLauncher {
    companion object {
        private fun isChromeAvailable(context: Context?): Boolean {
            context?.let {
                val pm = it.packageManager
                try {
                    // getPackageInfo throws when Chrome is not installed, so that case lands in
                    // the catch and yields false.
                    val info = pm.getPackageInfo("com.android.chrome", 0)
                    if (info != null) {
                        val ai = pm.getApplicationInfo("com.android.chrome", 0)
                        if (ai.enabled) {
                            return true
                        } else {
                            // The cast needs an Activity context; any other context throws
                            // ClassCastException here, which the catch turns into false. The
                            // settings screen is skipped while the Activity is finishing.
                            if (!(it as Activity).isFinishing) {
                                showToast(it, "Please enable Chrome on your phone")
                                ContextCompat.startActivity(
                                    it,
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                                            "package",
                                            "com.android.chrome", null
                                        )
                                    ), null
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    return false
                }
            }
            // Reached for a null context, and for a disabled Chrome after the settings prompt.
            return false
        }

        private fun showToast(context: Context, message: String) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
                c_2.a(
                    context,
                    message,
                    Toast.LENGTH_SHORT
                ).b {
                    logToastError(message, it)
                }
                    .show()
            else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }

        private fun logToastError(message: String, toast: Toast) {
            Log.e("failed toast", message)
        }

        fun openUrl(context: Context?, url: String) {
            context?.let {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                if (isChromeAvailable(context)) {
                    // Pinning the package keeps the custom tab from resolving to another browser.
                    customTabsIntent.intent.setPackage("com.android.chrome")
                    try {
                        customTabsIntent.launchUrl(it, Uri.parse(url))
                    } catch (e: ActivityNotFoundException) {
                        // The link could not be opened; nothing else to do
                    }
                } else {
                    // For a disabled Chrome, this toast follows the enable prompt that
                    // isChromeAvailable has already shown.
                    showToast(it, "Please install and enable Chrome on your phone")
                }
            }
        }
    }

}
