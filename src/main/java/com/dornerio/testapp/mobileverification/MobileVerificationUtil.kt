/*
 * Decides when to ask the user to verify their mobile number, and builds and shows the
 * verification dialog. The expiry check compares the time the dialog was last shown, read from
 * AppPrefs, with a window taken from remote config. shouldShow also requires the stored number to
 * be unverified. Both show variants delegate to buildAndShowDialog, which wraps the dialog so a
 * result reaches an optional listener, then sets cancel behaviour, binds the lifecycle and shows
 * it.
 */
package com.dornerio.testapp.mobileverification

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import app.prefs.AppPrefs

class MobileVerificationUtil {

    companion object {

        // Expired when the dialog was never shown, the window is unset, or the window has elapsed; a negative window never expires.
        val isVerificationExpired: Boolean
            get() {
                val mobileShown = AppPrefs.getMobileVerificationShownTime()
                // Remote config gives the window in seconds, so 3600 becomes 3,600,000 ms.
                val windowInMs = RemoteConfigHelper.getInstance().getMobileVerifiDialogWindow() * 1000

                // The zero checks run first, so a never-shown dialog counts as expired even when
                // the window is negative. With a 3600 s window, a dialog shown 3,600,001 ms ago
                // has expired, and one shown exactly 3,600,000 ms ago has not.
                return when {
                    mobileShown == 0L || windowInMs == 0L -> true
                    windowInMs < 0 -> false
                    (System.currentTimeMillis() - mobileShown) > windowInMs -> true
                    else -> false
                }
            }

        /** The dialog shows to a student whose number isn't verified, once its window has passed. */
        fun shouldShow(): Boolean = !AppPrefs.isMobileVerified() && isVerificationExpired

        /**
         * Passes only default flags and no listener, so the dialog cannot be dismissed by back
         * press or by an outside touch.
         */
        fun showDialog(
            context: Context,
            lifecycle: Lifecycle?,
            screenName: String
        ): MobileVerificationDialog {
            return buildAndShowDialog(
                context = context,
                lifecycle = lifecycle,
                screenName = screenName,
                hideDoItLaterGetInstantAccess = false,
                hideDoItLaterKeepLearning = false,
                showContent = false,
                listener = null
            )
        }

        fun showDialogWithFlags(
            context: Context,
            lifecycle: Lifecycle?,
            screenName: String,
            hideDoItLaterGetInstantAccess: Boolean,
            hideDoItLaterKeepLearning: Boolean,
            showContent: Boolean
        ): MobileVerificationDialog {
            return buildAndShowDialog(
                context = context,
                lifecycle = lifecycle,
                screenName = screenName,
                hideDoItLaterGetInstantAccess = hideDoItLaterGetInstantAccess,
                hideDoItLaterKeepLearning = hideDoItLaterKeepLearning,
                showContent = showContent,
                listener = null
            )
        }

        fun buildAndShowDialog(
            context: Context,
            lifecycle: Lifecycle?,
            screenName: String,
            hideDoItLaterGetInstantAccess: Boolean = false,
            hideDoItLaterKeepLearning: Boolean = false,
            showContent: Boolean = false,
            listener: VerificationResultListener? = null
        ): MobileVerificationDialog {
            val mobile = AppPrefs.getMobile()
            val dialog = object : MobileVerificationDialog(context, mobile, false, screenName) {
                // Unregisters the SMS receiver before forwarding the result to the listener, if
                // one was given.
                override fun onVerificationResult(success: Boolean) {
                    this.unregisterSmsReceiver()
                    listener?.onResult(success)
                }
            }

            // Cancelability is left at the dialog's default only when the keep-learning option is
            // hidden. Otherwise the do-it-later option stays visible and the dialog cannot be
            // cancelled.
            if (hideDoItLaterKeepLearning) {
                dialog.setHideDoItLater(true)
            } else {
                dialog.setHideDoItLater(false)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }

            dialog.registerLifecycle(lifecycle)
            if (showContent) dialog.showContent() else dialog.show()
            return dialog
        }
    }

    /**
     * Being a fun interface, it can be passed as a lambda.
     */
    fun interface VerificationResultListener {
        fun onResult(success: Boolean)
    }
}
