/*
 * Keeps a user's recent blog posts and recent chapters per batch as JSON arrays in the private
 * "TBUserActivity" preferences, along with per-batch chapter counts. The add methods read the
 * stored list through the matching getter, drop any entry with the same id, put the new item
 * first, keep at most three and write the list back. Serialising and parsing both go through the
 * service from SharedServiceHolder, so the stored format is whatever that service writes.
 */
package app.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.Chapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import instances.SharedServiceHolder;
import com.google.gson.JsonSyntaxException;

public class RecentHistoryStore {
    /**
     * Opened once in the constructor and shared by every read and write below.
     */
    SharedPreferences prefs;

    public RecentHistoryStore(Context context) {
        prefs = context.getSharedPreferences("TBUserActivity", Context.MODE_PRIVATE);
    }

    /**
     * A post is kept only if it has a non-empty id and content and a non-zero date.
     */
    private boolean isValidPost(BlogPost blogPost) {
        if (TextUtils.isEmpty(blogPost.id))return false;
        if (TextUtils.isEmpty(blogPost.content))return false;
        if (blogPost.date == 0)return false;
        return true;
    }

    private boolean isValidChapter(Chapter chapter) {
        if (TextUtils.isEmpty(chapter.chapterId))return false;
        if (TextUtils.isEmpty(chapter.chapterName))return false;
        return true;
    }

    public BlogPost[] getLastBlogPosts() {
        String value = prefs.getString("last_blog", "");
        // Returns null when nothing is stored. It also returns null, after reporting to
        // Crashlytics, when the service throws JsonSyntaxException.
        if (TextUtils.isEmpty(value)) return null;
        try {
            BlogPost[] lastBlogPosts = SharedServiceHolder.INSTANCE.getService().fromJson(value, BlogPost[].class);
            return lastBlogPosts;
        } catch (JsonSyntaxException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * The key is "last_chap" plus the batch id, so each batch keeps its own list; like the blog
     * getter, it returns null when nothing is stored or the text fails to parse.
     */
    public Chapter[] getLastChapters(String batchId) {
        String value = prefs.getString("last_chap" + batchId, "");
        if (TextUtils.isEmpty(value)) return null;
        try {
            Chapter[] lastBlogPosts = SharedServiceHolder.INSTANCE.getService().fromJson(value, Chapter[].class);
            return lastBlogPosts;
        } catch (JsonSyntaxException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * The count keys are prefixed per batch; apply() queues the write without blocking the caller.
     */
    public void saveCompletedChapters(int chapters, String batchId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("completed_chapters" + batchId, chapters);
        editor.apply();
    }

    public void saveStartedChapters(int chapters, String batchId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("started_chapters" + batchId, chapters);
        editor.apply();
    }

    public void addRecentBlog(BlogPost blogPost) {
        if (!isValidPost(blogPost)) return;
        BlogPost[] lastBlogPosts = getLastBlogPosts();
        int max = 3;
        List<BlogPost> recentList;
        if (lastBlogPosts == null) recentList = new ArrayList<>();
        else recentList = new ArrayList<>(Arrays.asList(lastBlogPosts));

        // Only the first three entries are scanned, which covers lists saved here since they are
        // capped at three; i-- makes the entry that shifts into slot i get checked too.
        for (int i = 0; i < max && i < recentList.size(); i++) {
            if (recentList.get(i).id.equals(blogPost.id)) {
                recentList.remove(i);
                i--;
            }
        }

        recentList.add(0, blogPost);

        // Example: stored [A,B,C] plus D gives [D,A,B,C], trimmed to [D,A,B]; adding B instead
        // gives [A,C], then [B,A,C].
        if (recentList.size() > max) {
            recentList = recentList.subList(0, max);
        }

        SharedPreferences.Editor editor = prefs.edit();
        // The subList view is serialised straight away, before anything else can change the
        // backing list.
        editor.putString("last_blog", SharedServiceHolder.INSTANCE.getService().toJson(recentList));
        editor.apply();
    }

    public void addRecentChapter(Chapter chapter, String batchId) {
        if (chapter == null) return;
        if (!isValidChapter(chapter)) return;
        // Rejecting an empty batch id keeps chapters from being stored under the bare "last_chap"
        // key.
        if (TextUtils.isEmpty(batchId)) return;

        Chapter[] lastChapters = getLastChapters(batchId);
        int max = 3;
        List<Chapter> recentList;
        if (lastChapters == null) recentList = new ArrayList<>();
        else recentList = new ArrayList<>(Arrays.asList(lastChapters));
        for (int i = 0; i < max && i < recentList.size(); i++) {
            if (recentList.get(i).chapterId.equals(chapter.chapterId)) {
                recentList.remove(i);
                i--;
            }
        }
        recentList.add(0, chapter);
        if (recentList.size() > max) {
            recentList = recentList.subList(0, max);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_chap" + batchId, SharedServiceHolder.INSTANCE.getService().toJson(recentList));
        // commit() writes synchronously, so the new list is on disk when this returns.
        editor.commit();
    }

    public void saveTotalChapters(int chapters, String batchId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("total_chapters" + batchId, chapters);
        editor.apply();
    }


}
