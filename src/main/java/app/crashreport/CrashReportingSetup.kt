/*
 * Hooks crash and error reporting into feature flags. enable() checks the auto-logging setting,
 * then registers one callback per feature with FeatureManager. Each callback acts only when told
 * its feature is enabled. The crash callback also reads the CrashShield and ThreadCheck flags at
 * the moment it fires, so what it starts depends on their state then.
 */
package app.crashreport

import com.facebook.FacebookSdk
import app.belvera.CrashShield
import crashreport.CrashHandler
import errorreport.ErrorReporter
import app.startup.AppInitState
import unnamed.FeatureManager

/**
 * Registers the crash and error reporting callbacks; does nothing while
 * automatic app event logging is disabled.
 */
object CrashReportingSetup {

    @JvmStatic
    fun enable() {
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) return

        FeatureManager.register(FeatureManager.Feature.CrashReport, CrashReportCallback)
        FeatureManager.register(FeatureManager.Feature.ErrorReport, ErrorReportCallback)
    }

    private object CrashReportCallback : FeatureManager.Callback {
        override fun onChanged(enabled: Boolean) {
            if (enabled) {
                // The returned instance is discarded; the call is made only for its effect.
                CrashHandler.getInstance()
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    // CrashReporter is started before CrashShield is enabled, and both happen only
                    // when CrashShield is on.
                    CrashReporter.start()
                    CrashShield.enable()
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    AppInitState.markInitialized()
                }
            }
        }
    }

    private object ErrorReportCallback : FeatureManager.Callback {
        override fun onChanged(enabled: Boolean) {
            if (enabled) {
                ErrorReporter.start()
            }
        }
    }
}
