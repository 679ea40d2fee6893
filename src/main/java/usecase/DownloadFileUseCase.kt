package usecase

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Hands the submitted file to the system's DownloadManager, into the public downloads folder under
 * [name]; true once it is queued (the notification shows its progress).
 */
class DownloadFileUseCase {

    fun download(name: String, link: String, mimeType: String, context: Context): Flow<RequestResult<Boolean>> = flow<RequestResult<Boolean>> {
        val request = DownloadManager.Request(Uri.parse(link))
            .setTitle(name)
            .setMimeType(mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
        emit(RequestResult.Success(true))
    }.catch { emit(RequestResult.Error(it)) }
}
