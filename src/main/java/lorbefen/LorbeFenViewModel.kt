/*
 * Runs one delete request per call, picking the repository method from bundle.type. Each request
 * is subscribed on the io scheduler and its result is delivered on the Android main thread.
 * Success handlers post on the default EventBus with the original bundle: "delete_doubt" after a
 * doubt delete, "delete_answer" after an answer delete and "delete_comment" after a comment
 * delete. The network response is passed along but never read, and every failure handler is empty,
 * so an error produces no event at all. No state is kept between calls apart from the repository.
 */
package lorbefen

import android.util.Log
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import de.greenrobot.event.EventBus

/**
 * Sends the delete request chosen by bundle.type and posts a LorbeFenEvent when the request
 * succeeds.
 */
class LorbeFenViewModel(private val repo: DoubtRepository) : ViewModel() {

    /**
     * Nothing is sent when the type matches no branch, a required id is null, or the repository
     * returns null. The catch covers only exceptions raised while building and subscribing the
     * chain; request errors arrive later in the error callbacks instead.
     */
    fun deleteItem(bundle: LorbeFenBundle) {
        try {

            when (bundle.type) {
                "doubt" -> {
                    bundle.doubtId?.let {
                        repo.lorbeFen(it)?.subscribeOn(
                            io.reactivex.schedulers.Schedulers.io()
                        )?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            ?.subscribe(
                                {
                                    handleDoubtDeleted(bundle, it)
                                },
                                {
                                    onDoubtDeleteFailed(
                                        it
                                    )
                                })
                    }
                }

                "answers" -> {
                    // Both ids must be present; filterNotNull then yields exactly two entries in
                    // order, so with doubtId D and answerId A the call is deleteAnswer(D, A).
                    if (arrayOf(bundle.doubtId, bundle.answerId).all { it != null }) {
                        (arrayOf(bundle.doubtId, bundle.answerId).filterNotNull())
                            .let {
                                repo.deleteAnswer(
                                    it[0], it[1]
                                )?.subscribeOn(
                                    io.reactivex.schedulers.Schedulers.io()
                                )?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    ?.subscribe(
                                        {
                                            handleAnswerDeleted(bundle, it)

                                        },
                                        {
                                            onAnswerDeleteFailed(
                                                it
                                            )
                                        })
                            }
                    }
                }

                "my_answer" -> {
                    // For my_answer the two checks are exclusive: with both ids the answer is
                    // deleted, with only doubtId the whole doubt is deleted, and without doubtId
                    // neither request is made.
                    if (arrayOf(bundle.doubtId, bundle.answerId).all { it != null }) {
                        (arrayOf(bundle.doubtId, bundle.answerId).filterNotNull())
                            .let {
                                repo.deleteAnswer(
                                    it[0], it[1]
                                )?.subscribeOn(
                                    io.reactivex.schedulers.Schedulers.io()
                                )?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    ?.subscribe(
                                        {
                                            // Uses the same event as the answers branch; only
                                            // bundle.type distinguishes the two.
                                            handleAnswerDeletedForMyAnswer(bundle, it)

                                        },
                                        {
                                            onMyAnswerDeleteFailed(
                                                it
                                            )
                                        })
                            }
                    }


                    if (bundle.answerId == null) {
                        bundle.doubtId?.let { doubtId ->
                            repo.lorbeFen(doubtId)?.subscribeOn(
                                io.reactivex.schedulers.Schedulers.io()
                            )?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                ?.subscribe(
                                    {
                                        // Posts the same "delete_doubt" key as the plain doubt
                                        // branch, so subscribers cannot tell these two paths apart
                                        // from the key alone.
                                        handleDoubtDeletedForMyAnswer(bundle, it)
                                    },
                                    {
                                        onMyAnswerDoubtDeleteFailed(
                                            it
                                        )
                                    })
                        }
                    }
                }

                "comment" -> {
                    // Only commentId is needed here; doubtId and answerId are ignored.
                    bundle.commentId?.let { commentId ->
                        repo.deleteComment(commentId)?.subscribeOn(
                            io.reactivex.schedulers.Schedulers.io()
                        )?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            ?.subscribe(
                                {
                                    handleCommentDeleted(bundle, it)
                                },
                                {
                                    onCommentDeleteFailed(
                                        it
                                    )
                                })
                    }
                }
            }
        } catch (e: Exception) {
            // The exception itself is not logged, only a fixed message.
            Log.e("viewmodel", "failed")
        }
    }


    /**
     * Empty, like the other failure handlers, so a failed request ends with no event, and the
     * dialog, already dismissed, shows nothing.
     */
    private fun onAnswerDeleteFailed(it: Throwable?) {

    }

    private fun handleAnswerDeleted(
        bundle: LorbeFenBundle,
        response: AppPostNetworkResponse
    ) {
        postDeleteAnswerEvent(response, bundle)
    }

    private fun handleDoubtDeletedForMyAnswer(
        bundle: LorbeFenBundle,
        response: AppPostNetworkResponse
    ) {
        postLorbeFenEvent(response, bundle)
    }

    private fun onMyAnswerDoubtDeleteFailed(it: Throwable?) {

    }

    private fun handleDoubtDeleted(
        bundle: LorbeFenBundle,
        response: AppPostNetworkResponse
    ) {
        postLorbeFenEvent(response, bundle)
    }

    private fun onDoubtDeleteFailed(it: Throwable) {

    }

    private fun handleAnswerDeletedForMyAnswer(
        bundle: LorbeFenBundle,
        response: AppPostNetworkResponse
    ) {
        postDeleteAnswerEvent(response, bundle)
    }

    private fun onMyAnswerDeleteFailed(it: Throwable?) {

    }

    private fun handleCommentDeleted(
        bundle: LorbeFenBundle,
        response: AppPostNetworkResponse
    ) {
        postDeleteCommentEvent(response, bundle)
    }

    private fun onCommentDeleteFailed(it: Throwable?) {

    }


    /**
     * response is unused; the event carries only a key and the bundle that was passed to
     * deleteItem.
     */
    private fun postLorbeFenEvent(response: AppPostNetworkResponse, bundle: LorbeFenBundle) {
        EventBus.getDefault()
            .post(
                LorbeFenEvent("delete_doubt", bundle)
            )
    }

    private fun postDeleteCommentEvent(
        response: AppPostNetworkResponse,
        bundle: LorbeFenBundle
    ) {
        EventBus.getDefault()
            .post(
                LorbeFenEvent("delete_comment", bundle)
            )
    }

    /**
     * Both answer paths end here, so "delete_answer" covers deletes from both the answers and
     * my_answer types.
     */
    private fun postDeleteAnswerEvent(response: AppPostNetworkResponse, bundle: LorbeFenBundle) {
        EventBus.getDefault()
            .post(
                LorbeFenEvent("delete_answer", bundle)
            )
    }


}
