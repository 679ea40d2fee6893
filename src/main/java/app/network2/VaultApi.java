/*
 * Synchronises a student's vault with the server: blog posts are pulled, uploaded, marked synced
 * or deleted, and reported questions are fetched, each through a Volley request added to
 * RequestQueue under its path. Results reach the UI as EventBus posts rather than callbacks.
 * Failures go to handleError or, for sync, only to the log. Successful replies are mirrored into
 * an OfflinePostStore that most handlers create lazily in the postStore field and then reuse.
 * saveVaultPosts picks between the multi-post upload and the delete request.
 */
package app.network2;

import android.content.Context;
import android.util.Log;

import com.dornerio.tbapp.models.events.EventBlogQuestions;
import com.dornerio.tbapp.models.events.EventReportedQuestions;
import com.dornerio.tbapp.models.events.EventSyncBlogPosts;
import com.dornerio.tbapp.models.events.reported_questions.EventReportedQuestionsList;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.BlogPostMetaData;

import app.prefs.OfflinePostStore;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import instances.SharedServiceHolder;

import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class VaultApi extends BaseApi {

    /**
     * Created lazily from the first callback's Context that needs it and reused by later callbacks
     * on this instance; uploadVaultPosts builds its own store instead.
     */
    private OfflinePostStore postStore;
    /**
     * Gates handleError only in the two reported-question fetches; the delete and upload paths
     * report errors regardless.
     */
    private boolean notifyOnError;

    public VaultApi(boolean notifyOnError) {
        this.notifyOnError = notifyOnError;
    }

    /**
     * The no-argument form reports errors from the reported-question fetches.
     */
    public VaultApi() {
        this.notifyOnError = true;
    }

    /**
     * Pages through vault blog posts with skip and limit, sending the caller's lists of available
     * and deleted post ids. The reply is read for posts to save and ids to delete.
     */
    public void syncVaultPosts(final Context context, String availablePids, String deletedPidList, final String studentId, int skip, int limit, final boolean silentSync) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("type", "blogPost");
        requestParams.put("availablePids", availablePids);
        requestParams.put("deletedPids", deletedPidList);
        requestParams.put("skip", skip + "");
        requestParams.put("limit", limit + "");

        final String path = "/students/" + studentId + "/vault";
        String url = getUrlWithParams(path, requestParams);
        Request request = new ClassRequest<>(
                0, url, EventSyncBlogPosts.class, new com.android.volley.Response.Listener<EventSyncBlogPosts>() {
            @Override
            public void onResponse(EventSyncBlogPosts response) {

                // Replies that are null, unsuccessful or without data are ignored, and transport
                // errors only produce a debug log. A failed sync therefore leaves the local store
                // untouched and posts no event.
                if (response != null && response.success && response.data != null) {

                    if(postStore == null) {
                        postStore = new OfflinePostStore(context);
                    }

                    // prepareForSync runs once per successful page, before any post is saved or
                    // deleted.
                    postStore.prepareForSync();

                    if (response.data.vaultBlogPosts != null && response.data.vaultBlogPosts.length > 0) {
                        for (BlogPost blogPost : response.data.vaultBlogPosts) {
                            // The synced flag is set before saving so the stored copy carries it.
                            blogPost.synced = true;
                            new BlogPostSaver().saveBlogPost(context, blogPost, studentId, false, false);
                        }
                    }
                    if (response.data.deletedPids != null && response.data.deletedPids.length > 0) {
                        for (String deletedPid : response.data.deletedPids) {
                            postStore.deletePost(deletedPid);
                        }
                    }

                    // With silentSync the store is still updated, but no event reaches
                    // subscribers.
                    if(!silentSync) {
                        EventBus.getDefault().post(response);
                    }
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(path, "onErrorResponse: ");
            }
        });
        request.setRetryPolicy(retryPolicy);

        RequestQueue.INSTANCE.add(request, path);
    }

    /**
     * Posts the parsed page of reported questions to EventBus as it is, without checking its
     * success flag. Errors are reported only when notifyOnError is set, and in that case nothing
     * is posted.
     */
    public void fetchReportedQuestions(final Context context, final String studentId, int skip, int limit) {

        final String path = "/students/" + studentId + "/vault";
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("type", "reportedQuestion");
        requestParams.put("skip", skip + "");
        requestParams.put("limit", limit + "");
        String url = getUrlWithParams(path, requestParams);
        Request request = new ClassRequest<>(
                0, url, EventReportedQuestions.class, new com.android.volley.Response.Listener<EventReportedQuestions>() {
            @Override
            public void onResponse(EventReportedQuestions response) {
                EventBus.getDefault().post(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (notifyOnError) {
                    handleError(context, path, error, true, false);
                }
            }
        });
        request.setRetryPolicy(retryPolicy);

        RequestQueue.INSTANCE.add(request, path);
    }

    /**
     * Fetches only the ids of reported questions from the vault/qids path, with no paging, and
     * posts the reply the same way as fetchReportedQuestions.
     */
    public void fetchReportedQuestionList(final Context context, final String studentId) {

        final String path = "/students/" + studentId + "/vault/qids";
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("type", "reportedQuestion");

        String url = getUrlWithParams(path, requestParams);
        Request request = new ClassRequest<EventReportedQuestionsList>(
                0, url, EventReportedQuestionsList.class, new com.android.volley.Response.Listener<EventReportedQuestionsList>() {
            @Override
            public void onResponse(EventReportedQuestionsList response) {
                EventBus.getDefault().post(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (notifyOnError) {
                    handleError(context, path, error, true, false);
                }
            }
        });
        request.setRetryPolicy(retryPolicy);

        RequestQueue.INSTANCE.add(request, path);
    }

    /**
     * uidList is the comma-joined form sent as the pids parameter, and idList holds the same ids
     * for the local store. Only the error path touches the store.
     */
    public void deleteVaultPosts(final Context context, final String studentId, final String uidList, final String[] idList) {
        HashMap<String, String> params = new HashMap<>();
        final String path = "/students/" + studentId + "/vault/delete";
        params.put("type", "blogPost");
        params.put("pids", uidList);

        String url = getUrlWithParams(path, params);

        Request request = new ClassRequest<EventBlogQuestions>(
                1, url, EventBlogQuestions.class, new com.android.volley.Response.Listener<EventBlogQuestions>() {
            @Override
            public void onResponse(EventBlogQuestions response) {

                // The reply is posted unchecked, whatever its success flag.
                EventBus.getDefault().post(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(context, path, error, true, false);
                if (postStore == null) {
                    postStore = new OfflinePostStore(context);
                }
                // On failure the ids are recorded through markPendingDeletion, after the error has
                // been reported.
                postStore.markPendingDeletion(idList);
            }
        });
        request.setRetryPolicy(retryPolicy);

        RequestQueue.INSTANCE.add(request, path);
    }

    /**
     * Sends the metadata array as a JSON body serialised by the shared service. On success it
     * marks and updates each matching post locally. posts must be at least as long as metaDatas
     * and in the same order, because posts[i] is paired with metaDatas[i]; saveVaultPosts builds
     * both from one array.
     */
    public void markPostsSynced(final Context context, final String studentId, final BlogPostMetaData[] metaDatas, final BlogPost[] posts, final boolean mutipleEntry) {

        final String path = "/students/" + studentId + "/vault/multiple";

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "blogPost");

        String url = getUrlWithParams(path, params);

        String body = SharedServiceHolder.INSTANCE.getService().toJson(metaDatas, BlogPostMetaData[].class);

        ClassBodyRequest request = new ClassBodyRequest<EventBlogQuestions>(
                1, url, EventBlogQuestions.class, body, new com.android.volley.Response.Listener<EventBlogQuestions>() {
            @Override
            public void onResponse(EventBlogQuestions response) {
                if (response.success) {

                    if (postStore == null)
                        postStore = new OfflinePostStore(context);

                    for (int i = 0; i < metaDatas.length; i++) {
                        posts[i].synced = true;
                        postStore.updatePost(posts[i]);
                        // Each post id is posted as a separate String event, before the whole
                        // reply.
                        EventBus.getDefault().post(metaDatas[i].postId);
                    }

                    EventBus.getDefault().post(response);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(context, path, error, true, false);
                // An empty EventBlogQuestions is posted on failure, so subscribers waiting for the
                // reply still receive one. An unsuccessful reply, by contrast, posts nothing.
                EventBus.getDefault().post(new EventBlogQuestions());
            }
        });
        request.setRetryPolicy(retryPolicy);

        RequestQueue.INSTANCE.add(request, path);
    }

    public void uploadVaultPosts(final Context context, final String studentId, final ArrayList<BlogPost> posts) {
        
        final String path = "/students/" + studentId + "/vault/multiple";
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("type", "blogPost");

        // Builds one metadata entry per post with the flag true, in list order.
        final BlogPostMetaData[] metaDatas = new BlogPostMetaData[posts.size()];

        for (int i = 0; i < posts.size(); i++) {
            metaDatas[i] = new BlogPostMetaData(posts.get(i), true);
        }

        String url = getUrlWithParams(path, parameters);
        String body = SharedServiceHolder.INSTANCE.getService().toJson(metaDatas, BlogPostMetaData[].class);
        ClassBodyRequest request = new ClassBodyRequest<>(
                1, url, EventBlogQuestions.class, body, new com.android.volley.Response.Listener<EventBlogQuestions>() {
            @Override
            public void onResponse(EventBlogQuestions response) {
                if (response.success) {

                    // A new store is made for each reply instead of using the shared field. Posts
                    // are inserted here rather than updated as in markPostsSynced.
                    OfflinePostStore offlinePostStore = new OfflinePostStore(context);

                    for (int i = 0; i < posts.size(); i++) {
                        posts.get(i).synced = true;
                        offlinePostStore.insertPost(posts.get(i));
                    }

                    EventBus.getDefault().post(response);

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(context, path, error, true, false);
                EventBus.getDefault().post(new EventBlogQuestions());
            }
        });
        request.setRetryPolicy(retryPolicy);

        RequestQueue.INSTANCE.add(request, path);
    }

    /**
     * multipleEntry chooses the operation: true uploads metadata for all posts through
     * markPostsSynced, and false deletes them through deleteVaultPosts. addOrRemove is only
     * forwarded to markPostsSynced.
     */
    public void saveVaultPosts(final Context context, String userId, BlogPost[] posts, boolean multipleEntry, boolean addOrRemove) {
        if (multipleEntry) {
            BlogPostMetaData[] metaDatas = new BlogPostMetaData[posts.length];
            for (int i = 0; i < posts.length; i++) {
                metaDatas[i] = new BlogPostMetaData(posts[i], true);
            }
            markPostsSynced(context, userId, metaDatas, posts, addOrRemove);
        } else {
            // comma separated ids for the request, plain ids for the local store
            String uidList = "";
            String[] idList = new String[posts.length];
            for (int i = 0; i < posts.length; i++) {
                // For ids a, b and c the loop yields uidList "a,b,c" and idList {a, b, c}. An
                // empty array sends an empty pids value.
                uidList = uidList + (i == 0 ? "" : ",") + posts[i].id;
                idList[i] = posts[i].id;
            }
            deleteVaultPosts(context, userId, uidList, idList);
        }
    }
}
