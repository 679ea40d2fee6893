package instances

import com.google.gson.Gson

object SharedServiceHolder {
    private lateinit var instance: Gson

    /**
     * Synchronized so concurrent first calls create only one SharedService.
     */
    val service: Gson
        @Synchronized get() {
            if (!::instance.isInitialized) {
                instance = Gson()
            }
            return instance
        }
}
