/*
 * Picks the config provider by SDK level: a ThreadLocalRandomSource at API 24 or above, otherwise
 * the base class provider.
 */
package app.compat

import app.config.ConfigProvider
import app.config.impl.ThreadLocalRandomSource
import app.platform.BaseConfigProvider

open class SdkGatedFactory : BaseConfigProvider() {
    private fun supportsApi(api: Int): Boolean {
        val sdk = SdkIntHolder.sdkInt
        // A null level passes every check, so any failure to read the level selects the API 24
        // path.
        return sdk == null || sdk >= api
    }

    override fun provideConfig(): ConfigProvider {
        return if (supportsApi(24)) ThreadLocalRandomSource() else super.provideConfig()
    }

    // SDK level read once through reflection; null when unavailable or not positive.
    private object SdkIntHolder {
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val field = versionClass.getField("SDK_INT")
            val value = field.get(null)
            (value as? Int)?.takeIf { it > 0 }
        } catch (t: Throwable) {
            null
        }
    }
}
