package youtube

import android.net.Uri

/** Reads YouTube links: the video id of a watch, short (youtu.be) or embed link, and the embed link of a video. */
class YoutubeHelper {

    /** The video id of [url], or null when it is not a YouTube video link. */
    fun getVideoId(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val uri = Uri.parse(url)
        val host = uri.host ?: return null
        return when {
            host.endsWith("youtu.be") -> uri.pathSegments.firstOrNull()
            host.contains("youtube.com") -> uri.getQueryParameter("v")
                ?: uri.pathSegments.let { segments ->
                    val index = segments.indexOfFirst { it == "embed" || it == "shorts" || it == "live" || it == "v" }
                    if (index >= 0) segments.getOrNull(index + 1) else null
                }
            else -> null
        }
    }

    /** The embed link of the video that [url] points at; [url] itself when no video id is found. */
    fun convert(url: String?): String? {
        val videoId = getVideoId(url) ?: return url
        return "https://www.youtube.com/embed/$videoId"
    }
}
