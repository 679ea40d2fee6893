/*
 * Consumes launch requests from BaseDoubtModule.channel and opens the matching doubt screen for
 * each one. Each item is a pair: the first element must be a Context and the second a params
 * model, whose runtime type picks one of five activities. Items whose first element is not a
 * Context, or whose model matches none of the five types, are dropped without any log. launch
 * suspends while iterating, so it has to be called from a coroutine.
 */
package app.valtara

import android.content.Context
import com.dornerio.tbapp.doubt.addComment.AddCommentActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.doubt.doubt.QuickSolvedDoubtActivity
import com.dornerio.tbapp.models.params.AddAnswerActivityParams
import com.dornerio.tbapp.models.params.AddCommentActivityParams
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.params.DraftDoubtActivityParams
import app.doubt2.BaseDoubtModule

internal object BaseDoubtValtaRaLaunch {
    suspend fun launch() {
        for (pair in BaseDoubtModule.channel) {
            val context = pair.first
            val model = pair.second
            if(context is Context){
                if(model is AddCommentActivityParams){
                    // Only the comment screen rebuilds its bundle, copying the doubt id, answer id
                    // and subject into an AddCommentBundle; the other branches forward the model's
                    // existing doubtBundle unchanged.
                    AddCommentActivity.Launcher.start(
                        context,
                        AddCommentBundle(
                            model.doubtId,
                            model.answerId,
                            subject = model.subject
                        )
                    )
                }else if(model is AddAnswerActivityParams){
                    AddAnswerActivity.start(context,model.doubtBundle)
                }else if (model is DoubtActivityParams) {
                    DoubtActivity.start(context,model.doubtBundle)
                } else if (model is DoubtsActivityParams) {
                    // The list screen is the only one that also receives doubtAnalysisInformation
                    // alongside the bundle.
                    DoubtsActivity.start(context,model.doubtBundle,model.doubtAnalysisInformation)
                } else if (model is DraftDoubtActivityParams) {
                    QuickSolvedDoubtActivity.start(context,model.doubtBundle)
                }
            }
        }
    }
}
