/*
 * Stores news cards in batches and reads them once or as observable LiveData lists, optionally
 * filtered by course id and type; updateCardsStatus sets isRead for the card matching id and
 * courseId.
 */
package app.dao

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.models.pelvaZo.NewsCard

interface NewsCardDao {
    fun insertNewsCards(newsCards: List<NewsCard>)

    fun getNewsCardsLive(courseId: String, type: String): LiveData<List<NewsCard>>

    fun getAllNewsCardsLive(): LiveData<List<NewsCard>>

    fun getAllNewsCards(): List<NewsCard>

    suspend fun getNewsCardCount(): Int

    fun updateCardsStatus(isRead: Boolean, id: String, courseId: String)
}
