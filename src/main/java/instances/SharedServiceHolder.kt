package instances

import shared.SharedService

object SharedServiceHolder {
    private lateinit var instance: SharedService

    /**
     * Synchronized so concurrent first calls create only one SharedService.
     */
    @Synchronized
    fun getService(): SharedService {
        if (!::instance.isInitialized) {
            instance = SharedService()
        }
        return instance
    }
}
