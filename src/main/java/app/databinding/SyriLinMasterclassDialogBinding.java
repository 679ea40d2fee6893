/*
 * Exposes seven views of one inflated layout as public final fields, including a WebView and two
 * ImageViews. A subclass locates the views and hands them to the protected constructor, which
 * stores each one unchanged and forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout layout_super_landing_masterclass_dialog that its callers use.
 * The layout's generated binding, LayoutSyriLinMasterclassDialogBinding, fills each field once from the inflated views.
 */
public abstract class SyriLinMasterclassDialogBinding extends ViewDataBinding {

    public final FrameLayout rootContainer;

    public final ImageView closeButton;

    public final TextView joinButton;

    public final LinearLayout contentContainer;

    public final ImageView msLogoIv;

    public final WebView featuresWebView;

    public final TextView includedInText;

    /**
     * Stores every argument as given, with no check, so a null passed here stays null in its field
     * for the binding's lifetime.
     */
    protected SyriLinMasterclassDialogBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootContainer, ImageView closeButton, TextView joinButton, LinearLayout contentContainer, ImageView msLogoIv, WebView featuresWebView, TextView includedInText) {
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
        this.closeButton = closeButton;
        this.joinButton = joinButton;
        this.contentContainer = contentContainer;
        this.msLogoIv = msLogoIv;
        this.featuresWebView = featuresWebView;
        this.includedInText = includedInText;
    }
}
