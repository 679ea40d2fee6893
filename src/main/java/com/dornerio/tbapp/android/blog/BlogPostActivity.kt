/*
 * Shows a blog post from the start intent as one scrollable text view, and can save a post's HTML
 * to the public downloads folder. start stores the params under "blog_post_params", which onCreate
 * reads back.
 */
package com.dornerio.tbapp.android.blog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.ScrollView
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.params.BlogPostActivityParams

/**
 * One blog post: its title, category and content.
 */
class BlogPostActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is missing or of another type, post is null and every part renders as
        // empty text instead of failing.
        val post = intent.getSerializableExtra("blog_post_params") as? BlogPostActivityParams
        val text = TextView(this).apply {
            text = Html.fromHtml("<h2>${post?.title ?: ""}</h2><p>${post?.categoryName ?: ""}</p>${post?.content ?: ""}")
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }

    /** Writes the post to the device's downloads as "<title>.html" (with storage access; BlogStoragePermissions). */
    fun savePost(title: String, post: String) {
        val dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
        dir.mkdirs()
        // Swapping the path separator keeps a title from naming a subfolder: "A/B" saves as
        // "A_B.html"; writeText replaces a file of that name.
        java.io.File(dir, "${title.replace(java.io.File.separatorChar, '_')}.html").writeText(post)
    }

    fun onStorageDenied() = app.ui.util.DownloadPermissions.downloadFileDenied(this)

    fun onStorageNeverAskAgain() = app.ui.util.DownloadPermissions.downloadFileNeverAskAgain(this)

    companion object {
        fun start(context: Context, blogPostParams: BlogPostActivityParams) {
            context.startActivity(Intent(context, BlogPostActivity::class.java).putExtra("blog_post_params", blogPostParams))
        }
    }
}
