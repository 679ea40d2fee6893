package instances

import com.google.gson.Gson

object SharedServiceHolder {
    private lateinit var instance: Gson

    /**
     * Synchronized so concurrent first calls create only one SharedService.
     */
    @Synchronized
    fun getService(): Gson {
        if (!::instance.isInitialized) {
            instance = Gson()
        }
        return instance
    }
}
