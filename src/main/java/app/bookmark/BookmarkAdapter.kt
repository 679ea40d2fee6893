/*
 * Binds a fixed list of saved news cards into `card_saved_news` rows for a RecyclerView, each
 * showing title, display date, and either a loaded image or a save-data placeholder depending on
 * `AppPrefs.getSaveData()`. A row tap goes to `listener.onNoteOpened`. The bookmark icon opens a
 * confirmation dialog, and confirming clears the card's flag in place, swaps the icon, shows a
 * toast and reports the change through `listener.onNoteBookmarkChanged`. The adapter never changes
 * `newsCards` itself, so dropping a removed row is up to the listener's owner.
 */
package app.bookmark

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import app.ui.util.ImageUtils
import app.prefs.AppPrefs
import app.ui.util.ToastUtils

class BookmarkAdapter(private val newsCards: List<NewsCard>, private val context: Context, private val listener: NoteActionListener) : RecyclerView.Adapter<BookmarkAdapter.NewsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): NewsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.card_saved_news, parent, false)
        return NewsViewHolder(view)
    }

    /**
     * Every bind sets both placeholder and image visibility, so a recycled row never keeps the
     * state of the card it showed before.
     */
    override fun onBindViewHolder(holder: NewsViewHolder, index: Int) {
        val news = newsCards[index]

        holder.titleView.text = news.title
        if (!AppPrefs.getSaveData()) {
            holder.saveImageView.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            // The width is read at bind time; for a row that has not been laid out yet it is 0.
            val url = CACommon.getUrlForImage(news.image, holder.imageView.width)
            ImageUtils.ImageLoader.load(context, holder.backgroundImageView, url)
        } else {
            holder.saveImageView.visibility = View.VISIBLE
            holder.imageView.visibility = View.GONE
        }
        holder.dateView.text = MyDateUtils.getCardDisplayDate(news.servesOn)
        // The listener captures `index` as it was at bind time, so it stays correct only while the
        // row is rebound after any reorder.
        holder.view.setOnClickListener { listener.onNoteOpened(news._id, index) }

        holder.itemView.also {
            // The icon is looked up on `itemView` at each bind rather than being held by the view
            // holder.
            bindBookmarkIcon(it, news, index)
        }
    }

    private fun bindBookmarkIcon(view: View, card: NewsCard, position: Int) {
        val bookmarkImage = view.findViewById<ImageView>(R.id.card_bookmark)
        // `isSelected` and the drawable are both set from `isBookmarked`, so they stay in step for
        // each bind.
        bookmarkImage.isSelected = card.isBookmarked
        if (card.isBookmarked) {
            bookmarkImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_saved_item)
        } else {
            bookmarkImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_save_item)
        }

        // Every tap opens the removal dialog, even for a card that is not bookmarked; in that case
        // confirming does nothing, because `removeBookmark` checks the flag.
        bookmarkImage.setOnClickListener {
            showRemoveDialog(view,card,position,bookmarkImage)
        }
    }

    private fun showRemoveDialog(view: View, card: NewsCard, position: Int, bookmarkImage: ImageView) {
        val removeDialogBuilder = AlertDialog.Builder(context)
        val removeBookmarkDialog = removeDialogBuilder.create()
        // The cast requires the adapter to be built with an Activity context; any other Context
        // throws ClassCastException here.
        val dialogView = (context as Activity).layoutInflater.inflate(R.layout.dialog_ask_bookmark, null)
        removeBookmarkDialog.setView(dialogView)

        val message_tv = dialogView.findViewById<TextView>(R.id.message_tv)
        val cancel_tv = dialogView.findViewById<TextView>(R.id.cancel_tv)
        val remove_tv = dialogView.findViewById<TextView>(R.id.remove_tv)

        message_tv.text = "Do you want to remove this saved News ?"

        cancel_tv.setOnClickListener {
            removeBookmarkDialog.dismiss()
        }

        remove_tv.setOnClickListener {
            // Removal runs before the dismiss, so the icon and listener are updated while the
            // dialog is still attached.
            removeBookmark(view, card, position, bookmarkImage)
            removeBookmarkDialog.dismiss()
        }

        removeBookmarkDialog.show()
    }

    fun removeBookmark(view: View, card: NewsCard, position: Int, bookmarkImage: ImageView) {
        // The guard makes repeat calls no-ops, so the toast and the listener callback fire once
        // per card until it is bookmarked again.
        if (card.isBookmarked) {
            card.isBookmarked = false
            ToastUtils.showToast(view.context, "News Removed")
            bookmarkImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_save_item)
            listener.onNoteBookmarkChanged(card._id, false, position)
        }

    }

    override fun getItemCount(): Int {
        return newsCards.size
    }

    /**
     * All child views are looked up once, when the holder is created, and then reused for every
     * bind.
     */
    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View = itemView
        val titleView: TextView = itemView.findViewById<TextView>(R.id.card_title)
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.card_image)
        val backgroundImageView: ImageView = itemView.findViewById<ImageView>(R.id.card_background_image)
        val dateView: TextView = itemView.findViewById<TextView>(R.id.card_date)
        val saveImageView: ImageView = itemView.findViewById<ImageView>(R.id.save_data_image)
    }
}
