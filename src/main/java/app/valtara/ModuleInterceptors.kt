package app.valtara

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Interceptor

/**
 * The interceptor that the modules add after the app's own: it records each call for the
 * in-app network inspector.
 */
object ModuleInterceptors {
    @JvmStatic
    fun getInterceptor(context: Context): Interceptor? = ChuckerInterceptor.Builder(context).build()
}
