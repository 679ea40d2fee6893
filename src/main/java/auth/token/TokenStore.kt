/*
 * Abstracts token storage: a suspending fetch that may return null, plus save and a boolean flag.
 */
package auth.token

interface TokenStore {
    suspend fun fetchToken(): String?
    fun saveToken(token: String)
    fun updateGlobalWeldeZo(token: Boolean)
}
