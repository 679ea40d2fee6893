package app.valtara

import android.util.Log

/**
 * Callback for completion of initLoginModule launch
 */
internal object LoginModuleInitCallback: (Throwable?) -> Unit {

    /**
     * Only logs the result. A null throwable means the launch finished without error, and it is
     * printed as "null".
     */
    override fun invoke(throwable: Throwable?) {
        Log.d(LoginModuleLauncher.TAG, "initLoginModule: initLoginModule launch complete $throwable")
    }

}
