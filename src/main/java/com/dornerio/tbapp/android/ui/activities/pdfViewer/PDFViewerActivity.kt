/*
 * Builds its whole view in code, a scroll view around a vertical column that shows the name first.
 * It opens a read-only descriptor from the absolute path, or from the uri through the content
 * resolver when the path is empty. If the open fails, the error text takes the place of the pages.
 * PdfRenderer then draws every page into its own white bitmap and ImageView, all during onCreate.
 * onCreate reads only the name, path and uri extras.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import java.io.File

/**
 * Shows a PDF (a local file, or else the uri) page under page, under its name.
 */
class PDFViewerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pages = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        pages.addView(TextView(this).apply { text = intent.getStringExtra("pdf_name") })
        setContentView(ScrollView(this).apply { addView(pages) })
        // orEmpty makes a missing extra count as empty, which sends the open to the uri.
        val path = intent.getStringExtra("absolute_path").orEmpty()
        // Catches a missing or unreadable file, a missing uri (the !!) and resolver failures; the
        // getOrElse branch puts the message under the name and leaves onCreate, and the trailing
        // ?: return covers openFileDescriptor returning null.
        val descriptor = runCatching {
            if (path.isNotEmpty()) ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
            else contentResolver.openFileDescriptor(intent.getParcelableExtra<Uri>("uri")!!, "r")
        }.getOrElse { error ->
            pages.addView(TextView(this).apply { text = error.localizedMessage ?: error.toString() })
            return
        } ?: return
        // PdfRenderer takes ownership of the descriptor, so closing the renderer through use also
        // closes the file.
        PdfRenderer(descriptor).use { renderer ->
            for (index in 0 until renderer.pageCount) {
                // PdfRenderer allows only one open page at a time, and use closes each page before
                // the loop opens the next.
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    // render draws only the page's content, so without this the page background
                    // would be transparent.
                    bitmap.eraseColor(Color.WHITE)
                    // Null clip and null transform stretch the page over the whole bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // adjustViewBounds keeps each page's aspect ratio when the image is scaled to
                    // the column's width.
                    pages.addView(ImageView(this).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                }
            }
        }
    }

    companion object {
        fun start(
            context: Context, absolutePath: String, pdfName: String, uri: Uri, openingFromSelectPage: Boolean,
            courseId: String, courseName: String, lockContent: Boolean, goalId: String? = null,
            goalTitle: String? = null, isFromSuperPage: Boolean = false
        ) {
            // goalId and goalTitle may be null, and bundleOf stores them as null extras.
            val extras = bundleOf(
                "absolute_path" to absolutePath, "pdf_name" to pdfName, "uri" to uri,
                "opening_from_select_page" to openingFromSelectPage, "course_id" to courseId,
                "course_name" to courseName, "lock_content" to lockContent, "goal_id" to goalId,
                "goal_title" to goalTitle, "is_from_super_page" to isFromSuperPage
            )
            context.startActivity(Intent(context, PDFViewerActivity::class.java).putExtras(extras))
        }
    }
}
