/*
 * Keeps a weak record of objects whose code threw, and can report and rethrow the throwable.
 * handleThrowable does nothing until enable() has run; it then records the object for isShielded,
 * reports only while the Facebook SDK's automatic app-event logging is on, and posts a rethrow
 * only if isRethrowEnabled, which returns false here.
 */
package app.belvera

import android.os.Handler
import android.os.Looper
import app.crashreport.CrashReporter
import app.crashreport.CrashShieldLogger
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private var enabled = false
    /**
     * Weak keys let a recorded object be garbage collected once nothing else references it; the
     * set is not synchronized.
     */
    private val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun handleThrowable(e: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        shieldedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            CrashReporter.report(e)
            CrashShieldLogger.Factory.create(e, CrashShieldLogger.Type.CrashShield).save()
        }
        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (isRethrowEnabled()) {
            Handler(Looper.getMainLooper()).post { throw RuntimeException(throwable) }
        }
    }

    @JvmStatic
    fun isRethrowEnabled(): Boolean {
        return false
    }
}
