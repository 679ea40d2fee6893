/*
 * Saves a blog post only once the write-external-storage permission is held. If it is not held,
 * the post is kept in a static pending callback and the system is asked with request code 0. The
 * activity must forward the result to onStoragePermissionResult, which on a grant replays the
 * saved post and otherwise reports a denial or never-ask-again.
 */
package com.dornerio.tbapp.android.blog;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import app.permissions.PermissionAction;
import app.permissions.PermissionUtils;

final class BlogStoragePermissions {

    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds at most one waiting post: a second request before the first result replaces it, and
     * only the latest post is saved on a grant.
     */
    private static PermissionAction pendingCallback;

    static void postWithStoragePermission(BlogPostActivity activity, String title, String post) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.savePost(title, post);
        } else {
            pendingCallback = new PendingPostCallback(activity, title, post);
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
    }

    static void onStoragePermissionResult(BlogPostActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // Copied to a local so the null check and the call use the same value.
                PermissionAction callback = pendingCallback;
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            } else if (!PermissionUtils.shouldShowRationale(activity, storagePermissions)) {
                activity.onStorageNeverAskAgain();
            } else {
                activity.onStorageDenied();
            }
            // Cleared after every code-0 result, granted or not, so a later grant never saves an
            // old post.
            pendingCallback = null;
        }
    }

    private static final class PendingPostCallback implements PermissionAction {
        /**
         * Weak so the waiting post does not keep the activity alive; a collected activity means
         * the grant saves nothing.
         */
        private final WeakReference<BlogPostActivity> activityRef;

        private final String title;
        private final String body;

        @Override
        public void requestPermission() {
            BlogPostActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Uses request code 0 so the result reaches the branch in onStoragePermissionResult.
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }

        @Override
        public void onPermissionGranted() {
            BlogPostActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.savePost(title, body);
        }

        private PendingPostCallback(BlogPostActivity activity, String title, String body) {
            activityRef = new WeakReference<>(activity);
            this.title = title;
            this.body = body;
        }
    }
}
