/*
 * Talks to the server on behalf of one test, identified by testId. It loads the test, its stored
 * responses, answers and state, and it sends sync, pause, submit and resume requests. Answers the
 * user records are kept in pendingResponses, keyed by question id. pauseTest and
 * addResponseToSyncList send a copy of that map, and onSyncResponse removes only the entries the
 * server accepted, then resends whatever is left. After a submit is confirmed, testSubmitted is
 * set and later pause, sync and submit calls return without sending anything. Results come back
 * through ResponseCallback or LoadingInterface arguments and as events posted on the default
 * EventBus.
 */
package app.network2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.events.EventShowRetryState;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventTestResponseSyncRequest;
import com.dornerio.tbapp.models.events.EventTestSyncResponse;
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Section;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestState;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.tests.TestFinish;
import com.dornerio.tbapp.models.tests.TestPause;
import com.dornerio.tbapp.models.tests.TestSubmitted;
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse;
import com.dornerio.tbapp.resource_module.R;

import com.android.volley.VolleyError;

import com.android.volley.toolbox.Volley;

import instances.SharedServiceHolder;

import app.prefs.AppPrefs;

import app.ui.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * One instance holds the sync state of one test session, so the same instance must be used for
 * every pause, sync and submit of that session. A new instance starts with no pending answers and
 * with testSubmitted false.
 */
public class TestApi extends BaseApi {
    private String testId;
    /**
     * Used only as the log tag. resumeTest and syncResponses each declare a local variable with
     * the same name, and that local holds the request-queue tag instead.
     */
    private String tag = this.getClass().getSimpleName();
    /**
     * Answers not yet confirmed by the server, keyed by question id. Recording a question again
     * replaces its earlier answer, so only the latest answer for each question is ever sent.
     */
    private Map<String, TestResponse> pendingResponses;
    /**
     * Encoded position sent with every sync and submit. It starts at a fixed value and is replaced
     * on each pause or recorded answer by the result of Test.encodeCurrentQuestion.
     */
    private String currentQuestion;
    /**
     * Set only when the server confirms a submit and never reset. From then on, pauseTest,
     * addResponseToSyncList, syncResponses and submitTest all return at once.
     */
    private boolean testSubmitted;
    /**
     * Counts sync failures since the last successful sync. showSyncFailure uses it to limit how
     * often the toast appears, and onSyncResponse resets it to 0 on success.
     */
    private int syncFailureCount;
    /**
     * Both stay null unless the three-argument constructor is used. Most fetch, sync and resume
     * requests add both as query parameters as soon as either one is non-null, so the other may go
     * out as a null value.
     */
    private String parentId = null;
    private String parentType = null;

    public TestApi(String testId){
        this.testId = testId;
        init();
    }

    public TestApi(String testId,String parentId,String parentType){
        this.parentId = parentId;
        this.parentType = parentType;
        this.testId = testId;
        init();
    }

    /**
     * Shared by both constructors, so the pending map, the starting position and the failure
     * counter start the same way whether or not parent values are given.
     */
    private void init(){
        pendingResponses = new HashMap<>();
        currentQuestion = "s~1~q~3";
        syncFailureCount = 0;
    }

    /**
     * Base path for requests about this test; the answers, responses and state requests add a
     * suffix to it. For example, testId "abc" gives "/tests/abc".
     */
    private String getTestPath(){
        return "/tests/"+testId;
    }

    /**
     * Stores the answer for qid and records the new position, then syncs all pending answers with
     * pause set to true, so a successful sync posts TestPause. The indexes arrive zero-based and
     * are passed to encodeCurrentQuestion one-based: secIndex 0 with qIndex 2 becomes 1 and 3.
     */
    public void pauseTest(final Context context, final int secIndex, final int qIndex, final String qid, final TestResponse response, final LoadingInterface loading, int activityAddress, String lessonId){
        // A null response is only reported to Crashlytics as a non-fatal exception. The method
        // carries on and stores the value under qid anyway.
        if(response==null){
            FirebaseCrashlytics.getInstance().recordException(new Throwable("pauseTest called with null test response"));
        }
        // After a confirmed submit, nothing more is recorded or sent.
        if(testSubmitted) return;
        pendingResponses.put(qid, response);
        currentQuestion = Test.encodeCurrentQuestion(secIndex + 1, qIndex + 1);
        // A copy is sent so that answers recorded while this request is in flight go into the live
        // map without changing the snapshot. onSyncResponse later compares the snapshot with the
        // live map.
        syncResponses(context, new HashMap<String, TestResponse>(pendingResponses), true, loading, activityAddress, lessonId);
    }

    /**
     * Same steps as pauseTest, but pause is false, so a successful sync posts no TestPause. The
     * LoadingInterface passed down ignores every call, so this background sync shows no progress.
     */
    public void addResponseToSyncList(final Context context, final int secIndex, final int qIndex, final String qid, final TestResponse response, int activityAddress, String lessonId){
        if(response==null){
            FirebaseCrashlytics.getInstance().recordException(new Throwable("addResponseToSyncList called with null TestResponse"));
        }
        if(testSubmitted) return;
        pendingResponses.put(qid, response);
        currentQuestion = Test.encodeCurrentQuestion(secIndex + 1, qIndex + 1);
        syncResponses(context, new HashMap<String, TestResponse>(pendingResponses), false, new LoadingInterface() {
            @Override
            public void setMessage(String s) {

            }

            @Override
            public void show() {
                // do nothing
            }

            @Override
            public void startLoading(String text) {
                // do nothing
            }

            @Override
            public void endLoading() {
                // do nothing
            }
        }, activityAddress, lessonId);
    }

    /**
     * Sends the final answer together with every still-pending answer in one request with task
     * "submit". onSubmitResponse or handleSubmitError reports the outcome. Unlike the sync path,
     * currentQuestion is not updated from the final answer. The parentType and parentId parameters
     * hide the fields of the same names.
     */
    public void submitTest(final Context context, final LoadingInterface loading, final String qid, TestResponse response, int activityAddress, final String submitSource, final int appTimer, final int lastRemT, final boolean testStateIsActive, final String testLang, String parentType, String parentId, String lessonId){
        if(testSubmitted) return;
        final String path = getTestPath();
        EventTestResponseSyncRequest eventTestResponseSync = new EventTestResponseSyncRequest();
        eventTestResponseSync.currentQuestion = currentQuestion;
        // The final answer goes into the live map, so if the submit fails it stays pending with
        // the others.
        pendingResponses.put(qid, response);
        // The live map is used rather than a copy. The body is serialized when the request object
        // is built, so later changes to the map do not change what this request sends.
        eventTestResponseSync.responses = pendingResponses;

        eventTestResponseSync.task = "submit";
        HashMap<String, String> queries = new HashMap<>();
        // The timer, state and language values are sent only when a submit source is given, and
        // all five parameters always travel together.
        if(!TextUtils.isEmpty(submitSource)) {
            queries.put("submit_source", submitSource);
            queries.put("app_timer", String.valueOf(appTimer));
            queries.put("last_remT", String.valueOf(lastRemT));
            queries.put("test_state_is_active", String.valueOf(testStateIsActive));
            queries.put("testLang", testLang);
        }
        // Lesson context is attached only when all three values are non-empty. The other requests
        // are looser: they send parentId and parentType when either one is non-null.
        if (!TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(parentType) && !TextUtils.isEmpty(parentId)) {
            queries.put("lessonId", lessonId);
            queries.put("parentId", parentId);
            queries.put("parentType", parentType);
        }
        final String url = buildUrl(path, queries);
        // Progress is shown before the request is queued. Both the response handler and the error
        // handler end it.
        loading.startLoading(context.getString(R.string.submitting));
        // invoke a request to submit the test to the server
        final ClassBodyRequest<EventTestSyncResponse> req = new ClassBodyRequest<>(
                1,
                url,
                EventTestSyncResponse.class,
                SharedServiceHolder.INSTANCE.getService().toJson(eventTestResponseSync),
                (EventTestSyncResponse response1) -> onSubmitResponse(loading, activityAddress, response1),
                error -> handleSubmitError(loading, context, path, error)
        );

        // The request body was fixed when the request was built, so answers recorded after this
        // point are not part of this submit.
        req.setRetryPolicy(retryPolicy);
        // Tagged with the plain path. Sync and resume requests are tagged with the path plus the
        // current milliseconds, which gives each of them its own tag.
        RequestQueue.INSTANCE.add(req, path);
    }

    /**
     * Only a reply whose success flag is set marks the test submitted and clears the pending
     * answers. A refusal leaves both unchanged, so the submit can be sent again, and posts
     * CANNOT_SUBMIT_TEST.
     */
    private void onSubmitResponse(LoadingInterface loading, int activityAddress, EventTestSyncResponse response) {
        loading.endLoading();
        if (response.success) {
            testSubmitted = true;
            pendingResponses.clear();
            TestSubmitted event = new TestSubmitted();
            // The caller's activityAddress is copied onto the event, so listeners can match the
            // TestSubmitted event to the call that started it.
            event.setActivityAddress(activityAddress);
            EventBus.getDefault().post(event);
        } else {
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.CANNOT_SUBMIT_TEST));
        }
    }

    /**
     * A transport or parse failure posts the same CANNOT_SUBMIT_TEST event as a refused submit, so
     * listeners cannot tell the two apart. Pending answers and testSubmitted are left unchanged.
     */
    private void handleSubmitError(LoadingInterface loading, Context context, String path, VolleyError error) {
        EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.CANNOT_SUBMIT_TEST));
        loading.endLoading();
        reportError(context, path, error, true);
    }

    /**
     * Sends task "resume" with an empty position and an empty response map. It does not touch
     * pendingResponses, testSubmitted or currentQuestion. The only results are the
     * TEST_RESUME_SUCCESS or TEST_RESUME_ERROR events, since no callback is taken.
     */
    public void resumeTest(String lessonId, LoadingInterface loading ){
        final EventTestResponseSyncRequest eventTestResponseSync = new EventTestResponseSyncRequest();
        eventTestResponseSync.currentQuestion = "";
        eventTestResponseSync.responses = new HashMap<>();
        eventTestResponseSync.task = "resume";
        Log.d(tag, "sending Question: " + eventTestResponseSync.toString());
        String path = getTestPath();
        // This local variable hides the log-tag field. Adding the current milliseconds to the path
        // gives this request a tag that no other request shares.
        String tag = path+System.currentTimeMillis();
        HashMap<String, String> queries = new HashMap<>();
        if (!TextUtils.isEmpty(lessonId)) {
            queries.put("lessonId", lessonId);
        }
        // If either value is non-null, both are put into the map, so one of them can be sent as
        // null.
        if (parentId != null || parentType != null) {
            queries.put("parentId", parentId);
            queries.put("parentType", parentType);
        }
        String url = buildUrl(path, queries);
        loading.startLoading("");
        final ClassBodyRequest<EventTestSyncResponse> req = new ClassBodyRequest<>(
                1,
                url,
                EventTestSyncResponse.class,
                SharedServiceHolder.INSTANCE.getService().toJson(eventTestResponseSync),
                (EventTestSyncResponse response1) -> onResumeResponse(loading, response1),
                (VolleyError error) -> onResumeError(loading, error)
        );
        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, tag);
    }

    /**
     * Static because it uses only its arguments. It posts the same TEST_RESUME_ERROR event as a
     * refused resume.
     */
    private static void onResumeError(LoadingInterface loading, VolleyError error) {
        loading.endLoading();
        EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.TEST_RESUME_ERROR));
    }

    /**
     * Progress ends before either event is posted, on success and on refusal alike.
     */
    private static void onResumeResponse(LoadingInterface loading, EventTestSyncResponse response1) {
        loading.endLoading();
        if (response1.success) {
            Log.i("postResumeTest: ", "called");
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.TEST_RESUME_SUCCESS));
        } else {
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.TEST_RESUME_ERROR));
        }
    }

    /**
     * Builds a "sync" request from the snapshot passed in and from currentQuestion as it is at
     * call time. pauseTest and addResponseToSyncList call it, and so does onSyncResponse when
     * answers remain pending. pause and activityAddress are passed through unchanged so the reply
     * handler can decide which events to post.
     */
    private void syncResponses(final Context context, final Map<String, TestResponse> responses, final boolean pause, final LoadingInterface loading, final int activityAddress, final String lessonId) {
        // A resend scheduled by onSyncResponse stops here if a submit has been confirmed in the
        // meantime.
        if(testSubmitted) return;
        EventTestResponseSyncRequest eventTestResponseSync = new EventTestResponseSyncRequest();
        eventTestResponseSync.currentQuestion = currentQuestion;
        eventTestResponseSync.responses = responses;

        eventTestResponseSync.task = "sync";
        Log.d(tag, "sending Question: " + eventTestResponseSync.toString());
        String path = getTestPath();
        // Each sync gets its own timestamped tag, so several syncs for the same test can be in the
        // queue at once.
        String tag = path+System.currentTimeMillis();
        HashMap<String, String> queries = new HashMap<>();
        if (!TextUtils.isEmpty(lessonId)) {
            queries.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            queries.put("parentId", parentId);
            queries.put("parentType", parentType);
        }
        String url = buildUrl(path, queries);
        // The loading message is shown even on the background path, where the LoadingInterface
        // ignores it.
        loading.startLoading(context.getString(R.string.practice_syncing_responses));
        // invoke a request to sync the test to the server
        final ClassBodyRequest<EventTestSyncResponse> req = new ClassBodyRequest<>(
                1,
                url,
                EventTestSyncResponse.class,
                SharedServiceHolder.INSTANCE.getService().toJson(eventTestResponseSync),
                (EventTestSyncResponse response1) -> onSyncResponse(loading, responses, context, pause, activityAddress, lessonId, response1),
                (VolleyError error) -> onSyncError(loading, context, error)
        );
        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, tag);
    }

    /**
     * Pending answers stay in the map, so the next recorded answer or pause sends them again. The
     * failure counts toward the throttled toast.
     */
    private void onSyncError(LoadingInterface loading, Context context, VolleyError error) {
        loading.endLoading();
        showSyncFailure(context);
    }

    /**
     * Clears the failure count, drops the answers the server accepted, resends any that are left,
     * and then posts TestPause and TestFinish as needed. A refusal is handled like a transport
     * failure.
     */
    private void onSyncResponse(LoadingInterface loading, Map<String, TestResponse> responses, Context context, boolean pause, int activityAddress, String lessonId, EventTestSyncResponse response1) {
        loading.endLoading();
        if (response1.success) {
            Log.d("TestApi", "syncQuestion response "+response1.toString());
            syncFailureCount = 0;
            // Removes a key only while it still holds the answer that was sent. An answer
            // re-recorded for the same question after the snapshot was taken stays pending.
            for(Map.Entry<String, TestResponse> entry: responses.entrySet()){
                // The check uses ==, which compares references, so an answer that is equal to the
                // one sent but is a new object still stays pending.
                if(pendingResponses.get(entry.getKey()) == entry.getValue()) {
                    pendingResponses.remove(entry.getKey());
                }
            }

            if(!pendingResponses.isEmpty()) {
                // there were still some responses after we created the synchronization request and launched it
                // recreate a sync request with all responses in case a previous sync request is still on the wire
                syncResponses(context, new HashMap<>(pendingResponses), pause, loading, activityAddress, lessonId);

            }
            if(pause){
                TestPause eventTestPause = new TestPause();
                eventTestPause.setActivityAddress(activityAddress);
                // submit an event
                EventBus.getDefault().post(eventTestPause);
            }
            // Reads data from every successful reply. A negative remT posts TestFinish; zero or a
            // positive value posts nothing.
            if(response1.data.remT<0){
                TestFinish event  = new TestFinish();
                event.setActivityAddress(activityAddress);
                EventBus.getDefault().post(event);
            }


        } else {
            // The server refused the sync. Pending answers are kept and the failure is counted.
            showSyncFailure(context);
        }
    }
    /**
     * Shows the toast only when the failure count is a multiple of five, so failures 5, 10 and 15
     * show it while 1 to 4 and 6 to 9 stay silent. A successful sync sets the count back to 0, and
     * the next toast then needs five more failures.
     */
    private void showSyncFailure(Context context){
        syncFailureCount++;
        if(syncFailureCount%5==0) {
            ToastUtils.showToast(context, context.getString(R.string.practice_we_have_been_unable_to_sync));
        }
    }

    /**
     * Loads the list of question ids for this test from a path outside /tests and builds the URL
     * with buildQueryUrl. The callback receives the qids, or a failure with a code and a message.
     */
    public void fetchNorraRio(final Context context, String lessonId, final ResponseCallback<List<String>> callback) {
        String path = "/saved-question/test/" + testId;
        HashMap<String, String> queries = new HashMap<>();
        if (!TextUtils.isEmpty(lessonId)) {
            queries.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            queries.put("parentId", parentId);
            queries.put("parentType", parentType);
        }
        String url = buildQueryUrl(path, queries);

        com.android.volley.RequestQueue volleyQueue = Volley.newRequestQueue(context);
        volleyQueue.getCache().clear();
        volleyQueue.stop();
        final ClassRequest<NorraRioListResponse> req = new ClassRequest<>(
                0,
                url,
                NorraRioListResponse.class,
                (NorraRioListResponse response) -> onNorraRioLoaded(callback, response),
                (VolleyError error) -> onNorraRioError(context, path, callback, error));

        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    /**
     * Static; on success the callback gets only the list from getQids, and nothing is posted on
     * the EventBus.
     */
    private static void onNorraRioLoaded(ResponseCallback callback, NorraRioListResponse response) {
        // If data is null, onFailure is called with code 0 and empty text.
        if(response.getData()!=null) {
            callback.onSuccess(response.getData().getQids());
        } else {
            callback.onFailure(0, "");
        }
    }

    /**
     * Passes the error code and the message from handleError to the callback, then posts a
     * retry-state event. It also posts an EventGsonTestAnswersResponse carrying the message, so
     * subscribers to that event type receive this failure as well.
     */
    private void onNorraRioError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventShowRetryState(true));
        EventBus.getDefault().post(new EventGsonTestAnswersResponse(message));
    }

    /**
     * Maps a language name to the short code sent with the state request. Matching is exact and
     * case-sensitive: "Konkani" gives "kok", "hindi" or "English" falls through to "en", and a
     * null argument throws NullPointerException from the switch. Only fetchState uses it; the
     * other requests send testLang as they receive it.
     */
    public String languageCode(String testLang) {
        switch (testLang) {
            case "Hindi":
                return "hn";
            case "Sanskrit":
                return "sa";
            case "Tamil":
                return "ta";
            case "Kannada":
                return "kn";
            case "Punjabi":
                return "pa";
            case "Assamese":
                return "as";
            case "Marathi":
                return "mr";
            case "Urdu":
                return "ur";
            case "Oria":
                return "or";
            case "Malayalam":
                return "ml";
            case "Konkani":
                return "kok";
            case "Bengali":
                return "bn";
            case "Sindhi":
                return "sd";
            case "Telugu":
                return "te";
            case "Gujarati":
                return "gu";
            case "Nepali":
                return "ne";
            case "Dogri":
                return "doi";
            case "Maithili":
                return "mai";
            case "Bodo":
                return "brx";
            case "Santhali":
                return "sat";
            case "Manipuri":
                return "mni";
            case "Kashmiri":
                return "ks";
            default:
                return "en";
        }
    }

    /**
     * Fetches answers in the given language, with optional lesson and parent parameters.
     * onAnswersLoaded cleans them and passes them on, or reports the failure through the callback
     * and the EventBus.
     */
    public void fetchAnswers(final Context context, String testLang, String lessonId, final ResponseCallback<HashMap<String, TestAnswer>> callback) {
        String path = getTestPath() + "/answers";
        HashMap<String, String> queries = new HashMap<>();
        queries.put("testLang", testLang);
        if (!TextUtils.isEmpty(lessonId)) {
            queries.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            queries.put("parentId", parentId);
            queries.put("parentType", parentType);
        }
        String url = buildUrl(path, queries);

        com.android.volley.RequestQueue volleyQueue = Volley.newRequestQueue(context);
        volleyQueue.getCache().clear();
        volleyQueue.stop();
        final ClassRequest<EventGsonTestAnswersResponse> req = new ClassRequest<>(
                0,
                url,
                EventGsonTestAnswersResponse.class,
                (EventGsonTestAnswersResponse response) -> onAnswersLoaded(callback, response),
                (VolleyError error) -> onAnswersError(context, path, callback, error)
        );
        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    private void onAnswersError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventShowRetryState(true));
        EventBus.getDefault().post(new EventGsonTestAnswersResponse(message));
    }

    /**
     * On success each answer is stripped and the response is given the testId before the callback
     * receives the map. The response event is posted in both branches, after the callback has run.
     */
    private void onAnswersLoaded(ResponseCallback callback, EventGsonTestAnswersResponse response) {
        if(response.success) {
            for(TestAnswer answer:response.data.values()) {
                answer.stripAll();
            }
            response.setId(testId);
            callback.onSuccess(response.data);
        } else {
            callback.onFailure(0, response.message);
        }

        EventBus.getDefault().post(response);
    }

    /**
     * Fetches the same answers path with no query parameters. The callback receives the whole
     * response object, and a failure posts no retry-state event.
     */
    public void fetchAnswersOffline(final Context context, final ResponseCallback<EventGsonTestAnswersResponse> callback) {
        final String path = getTestPath() + "/answers";
        String url = buildBaseUrl(path);
        final ClassRequest<EventGsonTestAnswersResponse> req = new ClassRequest<>(
                0,
                url,
                EventGsonTestAnswersResponse.class,
                (EventGsonTestAnswersResponse response) -> onAnswersLoadedWithId(callback, response),
                (VolleyError error) -> onAnswersFetchError(context, path, callback, error)
        );
        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    private void onAnswersFetchError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventGsonTestAnswersResponse(message));
    }

    private void onAnswersLoadedWithId(ResponseCallback callback, EventGsonTestAnswersResponse response) {
        if(response.success) {
            for(TestAnswer answer:response.data.values()) {
                answer.stripAll();
            }
            response.setId(testId);
            callback.onSuccess(response);

        } else {
            // On a refusal, a non-empty id on the response is used as the failure text; otherwise
            // the server message is used.
            if(!TextUtils.isEmpty(response.getId())){
                callback.onFailure(0, response.getId());
            } else {
                callback.onFailure(0, response.message);
            }
        }
        EventBus.getDefault().post(response);
    }

    /**
     * Wraps fetchTest only to show and end progress. The test itself reaches listeners through the
     * EventBus post in onTestLoaded. loading may be null.
     */
    public void loadTest(final Context context, String testLang, String lessonId, final LoadingInterface loading){
        if(loading!=null) {
            loading.startLoading(context.getString(R.string.loading));
        }
        fetchTest(context,testLang,lessonId,new ResponseCallback<TestToTake>(){

            @Override
            public void onSuccess(TestToTake data) {
               if(loading!=null) {
                   loading.endLoading();
               }
            }

            @Override
            public void onFailure(int code, String text) {
                if(loading!=null) {
                    loading.endLoading();
                }

            }
        });
    }

    /**
     * Sends testLang as given, unlike fetchState, which converts it with languageCode. The reply
     * is handled by onTestLoaded.
     */
    public void fetchTest(final Context context, String testLang, String lessonId, final ResponseCallback<TestToTake> callback){
        String path = getTestPath();
        HashMap<String, String> queries = new HashMap<>();
        queries.put("testLang", testLang);
        if (!TextUtils.isEmpty(lessonId)) {
            queries.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            queries.put("parentId", parentId);
            queries.put("parentType", parentType);
        }
        String url = buildUrl(path, queries);

        final ClassRequest<EventGsonTestResponse> req = new ClassRequest<>(
                0,
                url,
                EventGsonTestResponse.class,
                (EventGsonTestResponse response) -> onTestLoaded(context, url, callback, path, response),
                (VolleyError error) -> onTestError(context, path, callback, error)
        );

        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    private void onTestError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventShowRetryState(true));
        EventBus.getDefault().post(new EventGsonTestResponse(message));
    }

    /**
     * A null reply is replaced by an error response and reported with the testId, so the code
     * below always has an object to work with. Question positions are numbered from 1 within each
     * section and restart for the next section: a section with three questions gets 1, 2 and 3,
     * and the next starts again at 1. Sections that are null, or that have no questions, are
     * skipped.
     */
    private void onTestLoaded(Context context, String url, ResponseCallback callback, String path, EventGsonTestResponse response) {
        if(response == null){
            String message =  context.getString(R.string.empty_data_from_server);
            response=new EventGsonTestResponse(message);
            FirebaseCrashlytics.getInstance().setCustomKey("testId", testId);
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
        }else {
            if(response.data!=null&&response.data.sections!=null){
                for (Section section : response.data.sections){
                    if(section!=null&&section.questions!=null){
                        int position = 0;
                        for (TestQuestion question : section.questions){
                            position+=1;
                            question.position = position;
                            question.stripAll();
                        }
                    }
                }
            }else{
                // Missing data or sections are only logged. The callback and the event still
                // follow the success flag.
                DateUtils3.log("Empty test for url "+url);
            }
        }


        // The callback may be null. A failure passes code 0 and empty text, and setId runs after
        // the callback but before the event is posted.
        if(callback!=null) {
            if (response.success) {
                callback.onSuccess(response.data);
            } else {
                callback.onFailure(0, "");
            }
        }
        response.setId(testId);
        Log.e("getTestQuestions",path);
        EventBus.getDefault().post(response);
    }

    /**
     * Processes the reply the same way as fetchTest, but sends no query parameters and gives the
     * callback the whole response. setId runs only on success, before the callback.
     */
    public void fetchTestQuestions(final Context context, final ResponseCallback<EventGsonTestResponse> callback){
        String path = getTestPath();
        String url = buildBaseUrl(path);

        final ClassRequest<EventGsonTestResponse> req = new ClassRequest<>(
                0,
                url,
                EventGsonTestResponse.class,
                (EventGsonTestResponse response) -> onTestQuestionsLoaded(context, url, callback, response),
                (VolleyError error) -> onTestQuestionsError(context, path, callback, error)
        );
        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    private void onTestQuestionsError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventGsonTestResponse(message));
    }

    private void onTestQuestionsLoaded(Context context, String url, ResponseCallback callback, EventGsonTestResponse response) {
        if(response == null){
            String message =  context.getString(R.string.empty_data_from_server);
            response=new EventGsonTestResponse(message);
            FirebaseCrashlytics.getInstance().setCustomKey("testId", testId);
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
        }else {
            if(response.data!=null&&response.data.sections!=null){
                for (Section section : response.data.sections){
                    if(section!=null&&section.questions!=null){
                        int position = 0;
                        for (TestQuestion question : section.questions){
                            position+=1;
                            question.position = position;
                            question.stripAll();
                        }
                    }
                }
            }else{
                DateUtils3.log("Empty test for url "+url);
            }
        }


        if(callback!=null) {
            if (response.success) {
                response.setId(testId);
                callback.onSuccess(response);
            } else {
                callback.onFailure(0, "");
            }
        }
        EventBus.getDefault().post(response);
    }

    /**
     * Drives progress around fetchResponses; the data itself reaches listeners through the
     * EventBus. loading may be null.
     */
    public void loadResponses(final Context context, String lessonId, final LoadingInterface loading){
        if(loading!=null) {
            loading.startLoading(context.getString(R.string.loading));
        }
        fetchResponses(context,lessonId,new ResponseCallback<HashMap<String,TestResponse>>(){

            @Override
            public void onSuccess(HashMap<String,TestResponse> map) {
                if(loading!=null) {
                    loading.endLoading();
                }
            }

            @Override
            public void onFailure(int code, String text) {
                if(loading!=null) {
                    loading.endLoading();
                }

            }
        });
    }


    /**
     * Fetches the stored responses for this test, with optional lesson and parent parameters.
     */
    public void fetchResponses(final Context context, String lessonId, final ResponseCallback<HashMap<String,TestResponse>> callback){
        final String path = getTestPath() + "/responses";
        HashMap<String, String> queries = new HashMap<>();
        if (!TextUtils.isEmpty(lessonId)) {
            queries.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            queries.put("parentId", parentId);
            queries.put("parentType", parentType);
        }
        String url = buildUrl(path, queries);

        final ClassRequest<EventGsonTestResponsesResponse> req = new ClassRequest<>(
                0,
                url,
                EventGsonTestResponsesResponse.class,
                (EventGsonTestResponsesResponse response) -> onResponsesLoaded(callback, path, response),
                (VolleyError error) -> onResponsesError(context, path, callback, error)
        );
        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    private void onResponsesError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventShowRetryState(true));
        EventBus.getDefault().post(new EventGsonTestResponsesResponse(message));
    }

    /**
     * On success the callback receives the map before setId runs. A refusal posts the response
     * without an id. The event is posted in both cases.
     */
    private void onResponsesLoaded(ResponseCallback callback, String path, EventGsonTestResponsesResponse response) {
        if(response.success) {
            callback.onSuccess(response.data);
            response.setId(testId);
        } else {
            callback.onFailure(0, response.message);
        }
        Log.e("getTestResponses",path);
        EventBus.getDefault().post(response);
    }

    /**
     * Fetches the responses path with no query parameters and gives the callback the whole
     * response. A failure posts no retry-state event.
     */
    public void fetchResponsesOffline(final Context context, final ResponseCallback<EventGsonTestResponsesResponse> callback){
        final String path = getTestPath() + "/responses";
        final String url = buildBaseUrl(path);
        com.android.volley.RequestQueue volleyQueue = Volley.newRequestQueue(context);
        volleyQueue.getCache().clear();
        volleyQueue.stop();
        final ClassRequest<EventGsonTestResponsesResponse> req = new ClassRequest<>(
                0,
                url,
                EventGsonTestResponsesResponse.class,
                (EventGsonTestResponsesResponse response) -> onResponsesLoadedWithId(callback, response),
                (VolleyError error) -> onResponsesFetchError(context, path, callback, error)
        );
        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    private void onResponsesFetchError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventGsonTestResponsesResponse(message));
    }

    /**
     * setId runs before the callback on success only, and the response is always posted
     * afterwards.
     */
    private void onResponsesLoadedWithId(ResponseCallback callback, EventGsonTestResponsesResponse response) {
        if(response.success) {
            response.setId(testId);
            callback.onSuccess(response);
        } else {
            callback.onFailure(0, response.message);
        }
        EventBus.getDefault().post(response);
    }

    /**
     * Unlike loadTest and loadResponses, loading must not be null here, because it is used without
     * a check.
     */
    public void loadState(final Context context, String testLang, String lessonId, final LoadingInterface loading){
        loading.startLoading("");
        fetchState(context,testLang,lessonId,new ResponseCallback<TestState>(){

            @Override
            public void onSuccess(TestState state) {
                loading.endLoading();
            }

            @Override
            public void onFailure(int code, String text) {
                loading.endLoading();

            }
        });
    }

    /**
     * Always sends client "android" and the language code from languageCode, so "Tamil" goes out
     * as "ta" and an unknown name as "en".
     */
    public void fetchState(final Context context, String testLang, String lessonId, final ResponseCallback<TestState> callback){
        HashMap<String, String> queries = new HashMap<>();
        queries.put("client", "android");
        queries.put("testLang", languageCode(testLang));
        if (!TextUtils.isEmpty(lessonId)) {
            queries.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            queries.put("parentId", parentId);
            queries.put("parentType", parentType);
        }
        final String path = getTestPath() + "/state";
        String url = buildUrl(path, queries);

        final ClassRequest<EventGsonTestStateResponse> req = new ClassRequest<>(
                0,
                url,
                EventGsonTestStateResponse.class,
                (EventGsonTestStateResponse response) -> onStateLoaded(callback, path, response),
                (VolleyError error) -> onStateError(context, path, callback, error)
        );

        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    private void onStateError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventGsonTestStateResponse(message));
    }

    /**
     * setId runs before the success check, so refused responses carry the testId too when they are
     * posted.
     */
    private void onStateLoaded(ResponseCallback callback, String path, EventGsonTestStateResponse response) {
        response.setId(testId);
        if(response.success) {
            callback.onSuccess(response.data);
        } else {
            callback.onFailure(0, response.message);
        }
        Log.e("getTestStateEvent",path);
        EventBus.getDefault().post(response);
    }

    /**
     * Sends only the client parameter, with no language, lesson or parent values, and gives the
     * callback the whole response.
     */
    public void fetchStateEvent(final Context context, final ResponseCallback<EventGsonTestStateResponse> callback) {
        HashMap<String, String> queries = new HashMap<>();
        queries.put("client", "android");

        final String path = getTestPath() + "/state";
        String url = buildUrl(path, queries);
        final ClassRequest<EventGsonTestStateResponse> req = new ClassRequest<>(
                0,
                url,
                EventGsonTestStateResponse.class,
                (EventGsonTestStateResponse response) -> onStateLoadedWithId(callback, response),
                (VolleyError error) -> onStateFetchError(context, path, callback, error)
        );
        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    private void onStateFetchError(Context context, String path, ResponseCallback callback, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        callback.onFailure(getErrorCode(error), message);
        EventBus.getDefault().post(new EventGsonTestStateResponse(message));
    }

    private void onStateLoadedWithId(ResponseCallback callback, EventGsonTestStateResponse response) {
        response.setId(testId);
        if(response.success) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(0, response.message);
        }
        EventBus.getDefault().post(response);
    }

    /**
     * Sends a request with status "incomplete" and the moduleId for the stored user id under the
     * given class. The reply is ignored, and a failure goes only to onModuleStatusError, so the
     * caller never learns the outcome.
     */
    public void updateModuleStatus(Context context, String moduleId, String classId) {
        String path = "/class/" + classId + "/student/" + AppPrefs.getUserId();
        HashMap<String, String> queries = new HashMap<>();
        queries.put("status", "incomplete");
        queries.put("moduleId", moduleId);
        String url = buildUrl(path, queries);
        final ClassRequest<ModuleUpdate> req = new ClassRequest<>(
                1,
                url,
                ModuleUpdate.class,
                TestApi::onModuleUpdate,
                (VolleyError error) -> onModuleStatusError(context, path, error)
        );

        req.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(req, path);
    }

    /**
     * Passes the failure to handleError only; nothing is reported back to the caller or posted on
     * the EventBus.
     */
    private void onModuleStatusError(Context context, String path, VolleyError error) {
        String message = handleError(context, path, error, true, false);
        boolean isConnectionError = error instanceof com.android.volley.NoConnectionError;
    }

    private static void onModuleUpdate(ModuleUpdate response) {
        // do nothing
    }
}
