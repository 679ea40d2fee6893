/*
 * Builds one PDF in memory with Android's PdfDocument. Each drawing call places its content at the
 * shared cursor y and advances it, so calls must come in reading order; the first draw opens page
 * 1 if startPage was not called. savePdf finishes the open page and closes the document, so it
 * must come last.
 */
package notes

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.os.Environment
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Writes the notes page's PDF: pages of [pageWidth] x [pageHeight] points, filled top-down. Each draw
 * moves the cursor down by its offsetY first; a draw that would pass the bottom starts a new page.
 */
class PdfBuilder(
    private val resources: Resources,
    private val pageWidth: Int,
    private val pageHeight: Int,
    private val textMargin: Int,
    private val logoMargin: Int
) {
    private val document = PdfDocument()
    private var page: PdfDocument.Page? = null
    private var pageNumber = 0
    /**
     * The cursor in points: text is drawn with its baseline here, images and lines with their top.
     */
    private var y = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12f }

    fun startPage() {
        // PdfDocument needs the open page finished before the next one starts.
        page?.let { document.finishPage(it) }
        pageNumber++
        page = document.startPage(PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create())
        y = logoMargin.toFloat()
    }

    private fun canvas(): Canvas = page?.canvas ?: run { startPage(); page!!.canvas }

    private fun moveDown(offsetY: Float, height: Float) {
        if (page == null) startPage()
        y += offsetY
        // The item must end above the bottom text margin. With pageHeight 842, textMargin 40, y
        // 790, offsetY 10 and height 14, 800 + 14 > 802, so a new page starts and y becomes
        // logoMargin + 10.
        if (y + height > pageHeight - textMargin) {
            startPage()
            y += offsetY
        }
    }

    fun drawLogo(resId: Int, textMargin: Int, startY: Float, imageWidth: Int, imageHeight: Int) {
        // A missing drawable returns with y unchanged; the textMargin parameter, not the field,
        // sets the left edge, and the cursor is set, not moved.
        val logo = ResourcesCompat.getDrawable(resources, resId, null)?.toBitmap(imageWidth, imageHeight) ?: return
        canvas().drawBitmap(logo, null, Rect(textMargin, startY.toInt(), textMargin + imageWidth, startY.toInt() + imageHeight), null)
        y = startY + imageHeight
    }

    /** Draws [text] wrapped to the page's text width; the cursor ends on its last line. */
    fun drawText(text: String, offsetX: Float, offsetY: Float, color: Int, shadow: Boolean) {
        paint.color = color
        if (shadow) paint.setShadowLayer(1f, 1f, 1f, Color.LTGRAY) else paint.clearShadowLayer()
        val x = textMargin + offsetX
        // The room from x to the right margin: with pageWidth 595, textMargin 40 and offsetX 0, x
        // is 40 and width 515.
        val width = pageWidth - textMargin - x
        val lineHeight = paint.fontSpacing
        var first = true
        for (paragraph in text.split("\n")) {
            var rest = paragraph
            do {
                // At least one character per line, so a glyph wider than the width still advances;
                // an empty paragraph takes the empty string once and leaves a blank line.
                val count = paint.breakText(rest, true, width, null).coerceAtLeast(1).coerceAtMost(rest.length.coerceAtLeast(1))
                // Only the first line uses offsetY; each later line, across paragraphs too, moves
                // one line height.
                moveDown(if (first) offsetY else lineHeight, lineHeight)
                first = false
                canvas().drawText(rest.take(count), x, y, paint)
                rest = rest.drop(count)
            } while (rest.isNotEmpty())
        }
    }

    fun drawBitmap(bitmap: Bitmap?, offsetX: Float, offsetY: Float, desiredWidth: Int, desiredHeight: Int, isTint: Boolean, background: Boolean) {
        if (bitmap == null) return
        moveDown(offsetY, desiredHeight.toFloat())
        val left = (textMargin + offsetX).toInt()
        val top = y.toInt()
        val target = Rect(left, top, left + desiredWidth, top + desiredHeight)
        if (background) {
            canvas().drawRect(target, Paint().apply { color = Color.parseColor("#F2F2F2") })
        }
        val imagePaint = Paint(Paint.FILTER_BITMAP_FLAG)
        // SRC_IN with gray paints the image's visible pixels gray and keeps their transparency.
        if (isTint) imagePaint.colorFilter = PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        canvas().drawBitmap(bitmap, null, target, imagePaint)
        y += desiredHeight
    }

    fun drawLine(offsetX: Float, offsetY: Float, width: Int, height: Int, color: Int) {
        moveDown(offsetY, height.toFloat())
        val left = textMargin + offsetX.coerceAtLeast(0f)
        canvas().drawRect(left, y, left + width, y + height, Paint().apply { this.color = color })
        y += height
    }

    fun loadImage(url: String?): Bitmap? {
        if (url.isNullOrBlank()) return null
        return try {
            // Reads on the calling thread; a blank URL or any failure gives null.
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    fun loadImageFromPath(path: String?): Bitmap? {
        if (path.isNullOrBlank() || !File(path).exists()) return null
        return BitmapFactory.decodeFile(path)
    }

    /** Ends the last page and writes the document to the app's Downloads folder; returns the file. */
    fun savePdf(context: Context, fileName: String): File {
        page?.let { document.finishPage(it) }
        page = null
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        val file = File(dir, fileName)
        try {
            FileOutputStream(file).use { document.writeTo(it) }
        } finally {
            // The document is closed even when writing fails, so the builder cannot draw again
            // afterwards.
            document.close()
        }
        return file
    }
}
