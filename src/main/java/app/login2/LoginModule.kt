/*
 * Routes app-wide session events to screens: init stores the Application and starts three
 * main-thread coroutines, each looping over a channel for as long as that channel stays open. Each
 * loop turns every Context element into a navigation to the password-reset or login screen, and
 * finishes the sender when it is an Activity. setAccountBlockFlow and setStudent push context
 * pairs into the module's own channel, and updateLocale applies the configured language to a
 * context's resources.
 */
package app.login2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Pair
import app.network2.RequestQueue
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.ui.activities.forgotPassword.ForgotPasswordActivity
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.Locale

object LoginModule {
    private val TAG: String = "LoginModule"
    lateinit var application: Application
    /**
     * Call this once, early: each call launches three new listening coroutines, and application
     * must be set before anything reads it.
     */
    fun init(application: Application) {
        LoginModule.application = application
        initSignOut()
        initForgotPasswordActivity()
        logoutDuplicateSession()
    }

    private fun initForgotPasswordActivity() {
        CoroutineScope(Dispatchers.Main).launch {
            // Elements that are not a Context are taken and dropped, and the loop ends only when
            // the channel is closed.
            for (src in AppConfig.forgotPasswordChannel) {
                if (src is Context) {
                    val intent = Intent(src, ForgotPasswordActivity::class.java)
                    intent.putExtra("forgot_pass", "Account Security")
                    intent.putExtra(
                        "forgot_pass_info",
                        "This account is logged in from another device. Change your password to secure your account."
                    )
                    src.startActivity(intent)
                    (src as? Activity)?.finish()
                }
            }
        }
    }

    private fun logoutDuplicateSession() {
        CoroutineScope(Dispatchers.Main).launch {
            for (src in AppConfig.duplicateSessionChannel) {
                if (src is Context) {
                    val intent2 = Intent(src, LoginActivityV2::class.java)
                    intent2.putExtra("relogin", true)
                    // CLEAR_TASK together with NEW_TASK wipes the existing task, so Back cannot
                    // return to the signed-in screens; NEW_TASK also lets a non-Activity Context
                    // such as the Application start the activity.
                    intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    src.startActivity(intent2)
                    (src as? Activity)?.finish()
                }
            }
        }
    }

    /**
     * Created with no capacity, so it is a rendezvous channel: each send suspends until some
     * receiver takes the element.
     */
    val channel: Channel<Any> = Channel()

    fun initSignOut() {
        CoroutineScope(Dispatchers.Main).launch {
            for (context in RequestQueue.signOutChannel) {
                if (context is Context) {
                    val intent = Intent(context, LoginActivityV2::class.java)
                    intent.putExtra("relogin", true)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    (context as? Activity)?.finish()
                }
            }
        }
    }

    @Suppress("RedundantIf")
    fun isRrbOfficeAssistantBuild(): Boolean {
        return if ("rrbofficeassistant" != "tbapp") {
            true
        } else {
            false
        }
    }

    fun updateLocale(context: Context) {
        val languageCode = AppConfig.languageSettings.languageCode
        // The language code from settings becomes the locale written into this context's resource
        // configuration, so later string lookups through these resources use that language.
        val locale = Locale(languageCode)
        val configuration = context.resources.configuration
        configuration.locale = locale
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    fun setAccountBlockFlow(contextStudentPair: Pair<Context, BlockedUserDetails>) {
        CoroutineScope(Dispatchers.Main).launch {
            // send may suspend until a receiver takes the pair, so it runs in a new main-thread
            // coroutine and the caller returns at once.
            channel.send(contextStudentPair)
        }
    }

    fun setStudent(contextStudentPair: Pair<Context, Student>) {
        CoroutineScope(Dispatchers.Main).launch {
            channel.send(contextStudentPair)
        }
    }
}
