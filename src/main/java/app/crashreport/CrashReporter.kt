package app.crashreport

import com.facebook.internal.instrument.ExceptionAnalyzer

/** Hands a caught crash to the Facebook SDK's exception analysis (its crash report feature). */
object CrashReporter {
    @JvmStatic
    fun start() = ExceptionAnalyzer.enable()

    @JvmStatic
    fun report(e: Throwable?) = ExceptionAnalyzer.execute(e)
}
