/*
 * Shows a full-screen dialog with a transparent background. It overlays a copy of a text view at
 * the size and position passed in its arguments and highlights every case-insensitive occurrence
 * of the clicked word. onCreate reads the arguments, onCreateView builds and places the overlay,
 * and onStart stretches the window and opens a DictionaryDialogFragment for the word. When that
 * definition dialog reports its dismissal this fragment dismisses itself, and dismissing this
 * fragment also closes a visible definition dialog.
 */
package app.bookmark;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dornerio.tbapp.resource_module.R;

import java.util.Locale;

public class HighlightDialogFragment extends DialogFragment implements DictionaryDialogFragment.DismissListener {
    public static final String TAG = HighlightDialogFragment.class.getSimpleName();
    Spanned spannedText;
    String normalText, publishDate, clickedWord, noteId;
    TextView textView;
    Context context;
    DictionaryDialogFragment definitionDialog;
    int textViewWidth, textViewHeight;
    int left, top;
    public boolean isShowing = false;

    /**
     * Searches originalText but places spans on a copy of inputText, so both must hold the same
     * characters at the same positions. Each search restarts one character after the previous
     * match start, so overlapping matches are all found: "aa" in "aaa" gets spans at 0-2 and 1-3.
     */
    private void highlightWord(TextView textView, String wordToSpan, String originalText, Spanned inputText) {
        Spannable spannableString = new SpannableString(inputText);
        int ofe = -1;
        while (true) {
            ofe = originalText.toLowerCase(Locale.US).indexOf(wordToSpan.toLowerCase(Locale.US), ofe + 1);
            if (ofe == -1)
                break;
            else {
                // create a new span
                int ofs = ofe + wordToSpan.length();
                if (ofe != -1) {
                    // Each match needs its own span object, because setting an already attached
                    // span again moves it instead of adding a second one.
                    HighlightSpan highlightSpan = new HighlightSpan(context, Color.WHITE, Color.GRAY);
                    spannableString.setSpan(
                            highlightSpan,
                            ofe, ofs, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannableString);
        // With the plain text and the background transparent, only the highlight spans stay
        // visible, and they draw their own white box and gray text over whatever lies beneath.
        textView.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * The bundle is expected to carry clickedWord, normalText, spannedText, textViewWidth,
     * textViewHeight, left, top, publishDate and noteId. A null bundle leaves the fragment without
     * arguments.
     */
    public static HighlightDialogFragment newInstance(Bundle bundle) {
        HighlightDialogFragment f = new HighlightDialogFragment();
        if (bundle != null) {
            f.setArguments(bundle);
        }
        return f;
    }

    /**
     * Passes the word, publishDate and noteId to a new DictionaryDialogFragment and registers this
     * fragment as its dismiss listener, so closing the definition also closes the overlay.
     */
    private void showDefinition(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("clickedWord", text);
        bundle.putString("publishDate", publishDate);
        bundle.putString("noteId", noteId);
        definitionDialog = DictionaryDialogFragment.newInstance(bundle);
        definitionDialog.dismissListener = this;
        definitionDialog.show(getFragmentManager(), "");
    }


    @Override
    public void onDismissed() {
        // dismissAllowingStateLoss lets the dismissal go through even if the host has already
        // saved its instance state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        if (getArguments() != null) {
            clickedWord = getArguments().getString("clickedWord");
            normalText = getArguments().getString("normalText");
            // spannedText has to have been stored as a Spanned CharSequence, or this cast throws.
            spannedText = (Spanned) getArguments().getCharSequence("spannedText");
            textViewWidth = getArguments().getInt("textViewWidth");
            textViewHeight = getArguments().getInt("textViewHeight");
            left = getArguments().getInt("left");
            top = getArguments().getInt("top");
            publishDate = getArguments().getString("publishDate");
            noteId = getArguments().getString("noteId");
            // highlightWord uses this application context to build spans and resolve colours.
            context = getActivity().getApplicationContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(com.dornerio.tbapp.ca_module.R.layout.dialog_fragment_card_overlay_text_highlighter, container, false);
        // The transparent window background lets the screen underneath show through everywhere
        // outside the highlight spans.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textView = layout.findViewById(com.dornerio.tbapp.ca_module.R.id.overlayed_text);
        textView.setText(spannedText);
        int height = textViewHeight;
        int width = textViewWidth;

        // The cast requires the overlay view's parent in this layout to be a RelativeLayout. The
        // passed width, height and top-left margins place the copy over the original text, so the
        // spans land on the original words.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.height = height;
        params.width = width;
        params.setMargins(left, top, 0, 0);
        textView.setLayoutParams(params);

        // The plain spanned text set above is replaced here by the highlighted copy.
        highlightWord(textView, clickedWord, normalText, spannedText);
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // isVisible is checked so that a definition dialog that is already hidden or removed is
        // not dismissed again.
        if (definitionDialog != null && definitionDialog.isVisible()) {
            definitionDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isShowing is public and is true only between onStart and onStop.
        isShowing = true;
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
        // Opens the definition only when none is already open, so coming back does not stack one.
        if (definitionDialog == null || !definitionDialog.isAdded()) {
            showDefinition(clickedWord);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isShowing = false;
    }
}
