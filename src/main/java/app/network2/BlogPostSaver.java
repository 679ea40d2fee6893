package app.network2;

import android.content.Context;

import com.dornerio.tbapp.models.misc.BlogPost;

import java.util.ArrayList;

import app.prefs.OfflinePostStore;
import de.greenrobot.event.EventBus;

/**
 * Saves an article for the student. With upload the post goes to the student's vault, and
 * VaultApi stores it on the device once the server has it; without, it is stored at once (a post
 * the vault sync brought). With notify the stored post is posted on the event bus.
 */
public class BlogPostSaver {

    /** The address an in-app web view loads for a site page: its mobile form. */
    public String toLoadableUrl(String url) {
        return deeplink.DeepLinkUtils.toMobileUrl(url);
    }

    public void saveBlogPost(Context context, BlogPost post, String studentId, boolean upload, boolean notify) {
        if (upload) {
            ArrayList<BlogPost> posts = new ArrayList<>();
            posts.add(post);
            new VaultApi().uploadVaultPosts(context, studentId, posts);
            return;
        }
        new OfflinePostStore(context).insertPost(post);
        if (notify) {
            EventBus.getDefault().post(post);
        }
    }
}
