/*
 * Prepares an offline video download and asks the student which quality to keep. The dialog helper
 * builds a media item, adding the stored offline licence when one exists, and prepares an
 * ExoPlayer DownloadHelper. It turns the helper's video tracks into labelled choices and shows
 * VideoQualityDialog. The chosen height caps the track selection before the request goes to the
 * app's download tracker. An early exit, a prepare error or a cancelled dialog each end in
 * cancelDownload for the module. getInstance keeps one instance per application context.
 */
package download

import android.content.Context
import android.text.format.Formatter
import android.util.Base64
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.downloads.AppComponent
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import download3.ObjectSerializer
import java.io.IOException

/**
 * The offline-video download component: its dialog helper reads a licensed video's manifest, offers
 * its qualities with their sizes, and hands the chosen one to the download tracker.
 */
class VideoDownloadComponent private constructor(private val context: Context) {

    /** Shows the quality choices of a video before its download. */
    interface DownloadDialogHelper {
        fun showDownloadDialog(
            moduleId: String,
            duration: Int,
            manifestUrl: String?,
            fragmentManager: FragmentManager,
            moduleItemViewType: Any,
            downloadList: Map<String, Long>?
        )
    }

    private val dialogHelper = object : DownloadDialogHelper {
        override fun showDownloadDialog(
            moduleId: String,
            duration: Int,
            manifestUrl: String?,
            fragmentManager: FragmentManager,
            moduleItemViewType: Any,
            downloadList: Map<String, Long>?
        ) {
            val tracker = AppComponent[context].downloadTracker()
            // A missing or empty manifest, or a view type of any other class, ends here: the
            // pending download is cancelled and nothing is prepared.
            if (manifestUrl.isNullOrEmpty() || moduleItemViewType !is ModuleItemViewType) {
                tracker.cancelDownload(moduleId)
                return
            }
            val helper = DownloadHelper.forMediaItem(
                context, mediaItem(moduleId, manifestUrl), DefaultRenderersFactory(context),
                AppComponent[context].httpDataSourceFactory()
            )
            // prepare works asynchronously and reports through one of these two callbacks. Each
            // path releases the helper, either inside download or on cancel or error.
            helper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    val qualities = videoQualities(helper, duration, downloadList)
                    if (qualities.isEmpty()) {
                        // Nothing to choose (no video tracks): the default selection is downloaded.
                        download(helper, moduleId, moduleItemViewType, null)
                        return
                    }
                    // The dialog reports an index into the labels. Labels and formats are mapped
                    // from the same list, so qualities[it] gives back the format whose height caps
                    // the selection.
                    VideoQualityDialog.show(
                        fragmentManager, qualities.map { it.second },
                        onChosen = { download(helper, moduleId, moduleItemViewType, qualities[it].first.height) },
                        onCancelled = {
                            helper.release()
                            tracker.cancelDownload(moduleId)
                        }
                    )
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    helper.release()
                    Toast.makeText(context, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                    tracker.cancelDownload(moduleId)
                }
            })
        }
    }

    fun getDownloadDialogHelper(): DownloadDialogHelper = dialogHelper

    /** The video to download, with the offline licence that SelvoLiaRepo2 kept for it, if any. */
    private fun mediaItem(moduleId: String, manifestUrl: String): MediaItem {
        val builder = MediaItem.Builder().setUri(manifestUrl).setMediaId(moduleId)
        val config = AppDatabase.getInstance().videoDownloadDao().getConfig(moduleId)
        config?.licenseUrl?.let { licenseUrl ->
            builder.setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(licenseUrl)
                    .setKeySetId(config.assetKeyId?.let { Base64.decode(it, Base64.NO_WRAP) })
                    .build()
            )
        }
        return builder.build()
    }

    /**
     * One choice per video height, highest first, named with its size: the server's size for that
     * quality ("720p") when it sent one, else the track's bit rate over the video's duration.
     */
    private fun videoQualities(helper: DownloadHelper, duration: Int, downloadList: Map<String, Long>?): List<Pair<Format, String>> {
        // A manifest with no periods yields no choices, which sends onPrepared down the
        // default-selection path.
        if (helper.periodCount == 0) return emptyList()
        // Only period 0 is read. For each height, the supported track with the highest bit rate is
        // kept. For example, 720p tracks at 1.5 and 2.5 Mbit/s give one 720p choice at 2.5 Mbit/s.
        val formats = helper.getTracks(0).groups
            .filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { group -> (0 until group.length).filter { group.isTrackSupported(it) }.map { group.getTrackFormat(it) } }
            .filter { it.height > 0 }
            .groupBy { it.height }
            .map { (_, sameHeight) -> sameHeight.maxByOrNull { it.bitrate }!! }
            .sortedByDescending { it.height }
        return formats.map { format ->
            val label = "${format.height}p"
            val size = downloadList?.get(label)
                ?: if (format.bitrate > 0 && duration > 0) format.bitrate.toLong() * duration / 8 else null
            format to (if (size != null) "$label (${Formatter.formatShortFileSize(context, size)})" else label)
        }
    }

    /** Selects the best tracks up to the chosen height (all, when none was chosen) and starts the download. */
    private fun download(helper: DownloadHelper, moduleId: String, module: ModuleItemViewType, height: Int?) {
        if (height != null) {
            // Only the height is capped, with the width left unbounded, and the highest supported
            // bit rate is forced. Each period therefore takes the best track at or below the
            // chosen height. Earlier selections are cleared first so the default tracks aren't
            // added as well.
            val parameters = DownloadHelper.getDefaultTrackSelectorParameters(context).buildUpon()
                .setMaxVideoSize(Int.MAX_VALUE, height)
                .setForceHighestSupportedBitrate(true)
                .build()
            for (period in 0 until helper.periodCount) {
                helper.clearTrackSelections(period)
                helper.addTrackSelection(period, parameters)
            }
        }
        // The module is serialized into the request's data. The request must be built before
        // release, because the helper can't be used after it.
        val request = helper.getDownloadRequest(moduleId, ObjectSerializer.serialize(module))
        helper.release()
        AppComponent[context].downloadTracker().startDownload(request)
    }

    companion object {
        private var instance: VideoDownloadComponent? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Any {
            val app = context.applicationContext
            // A new instance replaces the cached one only when the application context differs.
            // The lock keeps two callers from creating two instances.
            return instance?.takeIf { it.context === app } ?: VideoDownloadComponent(app).also { instance = it }
        }
    }
}
