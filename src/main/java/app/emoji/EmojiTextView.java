/*
 * A TextView that passes emoji handling to emoji2's EmojiTextViewHelper. The helper is created on
 * first use and installed once through updateTransformationMethod. It is also consulted in
 * setAllCaps and setFilters, so emoji processing stays in place when those settings change.
 */
package app.emoji;

import android.content.Context;
import android.text.InputFilter;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public class EmojiTextView extends TextView {

    /**
     * Created lazily through the getter. Any override called from the TextView constructor runs
     * before this subclass's fields are initialized.
     */
    private EmojiTextViewHelper emojiHelper;
    private boolean initialized;

    public EmojiTextView(Context context) {
        super(context);
        initEmojiHelper();
    }

    private void initEmojiHelper() {
        // The flag makes the transformation method update happen once per view.
        if (!initialized) {
            initialized = true;
            getEmojiTextViewHelper().updateTransformationMethod();
        }
    }

    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (emojiHelper == null) {
            emojiHelper = new EmojiTextViewHelper(this);
        }
        return emojiHelper;
    }

    @Override
    public void setAllCaps(final boolean allCaps) {
        super.setAllCaps(allCaps);
        // The helper receives the same all-caps setting as the TextView, so its emoji
        // transformation applies the same setting.
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    @Override
    public void setCustomSelectionActionModeCallback(final ActionMode.Callback actionModeCallback) {
        super.setCustomSelectionActionModeCallback(
                TextViewCompat.wrapCustomSelectionActionModeCallback(this, actionModeCallback));
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The helper returns the given filters with its emoji filter added, and that array is what
        // the TextView receives.
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }
}
