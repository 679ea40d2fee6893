package imageloading

import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module base: Glide's defaults, with the manifest's older module declarations
 * not read.
 */
open class BaseImageModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean = false
}
