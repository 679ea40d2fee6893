package sk0

/**
 * The server's API release version, as the last successful response gave it in its
 * "api-release-version" header.
 */
object LessonsService {
    @Volatile
    var releaseVersion: String? = null
        private set

    @JvmStatic
    fun saveReleaseVersion(version: String) {
        releaseVersion = version
    }
}
