/*
 * Shows a web page in a title-less dialog, with the URL taken from the "url" argument. A progress
 * bar tracks loading and hides at 100 percent, and a close button dismisses the dialog.
 * onCreateView configures the WebView (JavaScript, DOM storage, caching) and starts loading the
 * URL. After the holder view is posted, a reveal animation runs on the WebView, and the URL is
 * loaded again when that animation ends. A stored dismiss listener is attached to the dialog when
 * the dialog is created.
 */
package app.bookmark;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.dornerio.tbapp.resource_module.R;

import ca.talletra.AnimationHelper;

public class ReadMoreFragment extends DialogFragment implements View.OnClickListener {

    private View cardHolder;
    private WebView webView;
    private String url, noteId;
    private ProgressBar progressBar;
    private View closeButton;
    private DialogInterface.OnDismissListener dismissListener;
    float initialX = 0.0F;
    float initialY = 0.0F;

    public ReadMoreFragment() {
        super();
        // The style is set in the constructor so it is already in place when onCreateDialog builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ReadMoreDialogTheme);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener; other ids are ignored.
        if (v.getId() == com.dornerio.tbapp.ca_module.R.id.close_web_view) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // dismissListener is read only once, here, so it must be assigned before the dialog is
        // created to have any effect.
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View root = inflater.inflate(com.dornerio.tbapp.ca_module.R.layout.card_web_view, container, false);
        progressBar = (ProgressBar) root.findViewById(com.dornerio.tbapp.ca_module.R.id.progress_bar_read_more);
        closeButton = root.findViewById(com.dornerio.tbapp.ca_module.R.id.close_web_view);
        closeButton.setOnClickListener(this);
        AnimationHelper.animateView(closeButton);

        // Arguments are read in onCreateView rather than onCreate. Without arguments, url and
        // noteId stay null.
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            noteId = args.getString("note_id");
        }

        webView = (WebView) root.findViewById(com.dornerio.tbapp.ca_module.R.id.web_view);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Scripts running from file URLs get neither universal nor cross-file access.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // Cookie acceptance is switched on for the whole app through the shared CookieManager, not
        // just for this WebView.
        CookieManager.getInstance().setAcceptCookie(true);


        cardHolder = root.findViewById(com.dornerio.tbapp.ca_module.R.id.card_web_view_holder);
        // post defers the reveal until the view hierarchy has been attached, so the animation
        // starts on a placed WebView.
        cardHolder.post(new Runnable() {
            @Override
            public void run() {
                Animation anime = AnimationHelper.revealView(webView, 100);
                anime.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                // At 100 the bar is hidden. Any lower value shows the bar again if needed and sets
                // its progress, so a later navigation brings it back.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if(progressBar.getVisibility() != View.VISIBLE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }
        });
        webView.loadUrl(url);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

}
