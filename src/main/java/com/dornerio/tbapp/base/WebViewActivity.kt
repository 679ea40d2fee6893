/*
 * Full-screen WebView for the URL passed in the "URL" extra. The toolbar title comes from "TITLE",
 * or from the app name when that extra is missing. launch turns the URL into an https form and
 * starts the activity. Before loading, onCreate sets a token cookie for the portal domain. It also
 * installs a WebViewClient that hides the loader, reports offline errors and decides which links
 * stay inside. Its WebChromeClient sends file inputs to the system picker with request code 1500,
 * and onActivityResult returns the pick to the stored callback. The back key moves through the
 * page history before leaving the activity.
 */
package com.dornerio.tbapp.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.prefs.AppPrefs
import app.ui.util.DimensionUtils

import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.ui.R

class WebViewActivity : BaseActivity() {

    lateinit var webView: WebView
    lateinit var loaderImage: ProgressBar
    /**
     * Refreshed from the URL extra on each intercepted link. It is only used in the Crashlytics
     * message.
     */
    var currentUrl: String = ""
    lateinit var toolbar: Toolbar
    private var retryPending: Boolean = false
    /**
     * Callback of the page's pending file input. It gets answered exactly once, either with the
     * pick or with null, and is then cleared.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private fun hideLoader() {
        loaderImage.visibility = View.GONE
    }

    private fun showLoader() {
        loaderImage.visibility = View.VISIBLE
    }

    /**
     * Returns null when the extra is missing.
     */
    private fun getUrlFromIntent() = intent.getStringExtra("URL")

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar)
        val appName = resources.getString(com.dornerio.tbapp.resource_module.R.string.testbook)
        // Falls back to the app name when the intent is null or its TITLE extra is missing or
        // empty.
        val title = if (intent != null && !TextUtils.isEmpty(
                intent.getStringExtra("TITLE")
            )
        ) {
            intent.getStringExtra("TITLE").toString()
        } else appName
        // Clicks on the view returned by initToolbar act as the back action.
        DimensionUtils.initToolbar(
            toolbar,
            title,
            ""
        ).setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(toolbar)
    }

    /**
     * Cancel closes the activity and Settings opens system settings. Retry recreates the activity,
     * which reloads the same URL from the same intent.
     */
    private fun showNetworkErrorDialog(title: String, msg: String, context: Context) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setNegativeButton("Cancel") { _, _ ->
            finish()
        }
        builder.setNeutralButton("Settings") { _, _ ->
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
        builder.setPositiveButton("Retry") { _, _ ->
            recreate()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Handles only request code 1500, the code the file chooser uses. A successful pick with a
     * data string gives a one-element array. A cancel or a missing data string gives null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1500) {
            if (filePathCallback == null) return
            var dataUri: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val dataString = intent.dataString
                dataUri = if (dataString != null) arrayOf(Uri.parse(dataString)) else null
            }
            filePathCallback?.onReceiveValue(dataUri)
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webView)
        loaderImage = findViewById(R.id.loaderImage)
        setupToolbar()
        showLoader()
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(false)
        webView.settings.allowFileAccess = true
        webView.settings.allowContentAccess = true
        val cookieManager = CookieManager.getInstance()
        // Set before any page loads, so the first request to the portal domain already carries
        // tb_token with the stored server token.
        cookieManager.setCookie("https://portal.example", "tb_token=" + AppPrefs.getServerToken())
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoader()
            }

            // Called for failed subresource requests too, not only the main page. The loader is
            // hidden either way, and the dialog appears only when no network is available.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                hideLoader()
                if (!NetworkUtils.isNetworkAvailable(view?.context)) {
                    showNetworkErrorDialog(
                        getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection),
                        getString(com.dornerio.tbapp.resource_module.R.string.please_connect_to_internet),
                        this@WebViewActivity
                    )
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request becomes the string "null", which matches no prefix and reaches
                // the else branch.
                val url = request?.url.toString()
                currentUrl = getUrlFromIntent().toString()
                try {
                    when {
                        // Any URL starting with "http", https included, returns false so the
                        // WebView loads it itself.
                        url.startsWith("http") || url.startsWith("https") -> {
                            return false
                        }
                        url.startsWith("intent://") -> {
                            val context = webView.context
                            // Clearing component and selector and adding BROWSABLE means the
                            // intent resolves only to activities that accept browsable intents
                            // through their filters.
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                val packageManager = context.packageManager
                                val info =
                                    packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                if (info != null) {
                                    context.startActivity(intent)
                                } else {
                                    // Used when no activity matches. If browser_fallback_url is
                                    // absent, the resulting exception goes to the catch below.
                                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                    val browserIntent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(fallbackUrl)
                                    )
                                    context.startActivity(browserIntent)
                                }
                                return true
                            }
                        }
                        else -> {
                            // Other schemes, such as mailto or tel, go to whatever app handles
                            // ACTION_VIEW for them.
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            webView.context.startActivity(browserIntent)
                            return true
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, including no app for the scheme, is reported with the intent
                    // URL and the link. Returning true cancels the navigation.
                    FirebaseCrashlytics.getInstance()
                        .recordException(
                            Exception(
                                "WebViewActivity: URL - $currentUrl \nRequest URI - ${request?.url ?: null} \nError - ${e.message}"
                            )
                        )
                    return true
                }
                return false
            }

        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Answers any earlier pending callback with null before keeping the new one, so
                // that file input is not left waiting.
                this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                this@WebViewActivity.filePathCallback = filePathCallback
                val chooseFileIntent = Intent(Intent.ACTION_GET_CONTENT)
                chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE)
                chooseFileIntent.type = "*/*"
                // Accepts any MIME type but only openable content. The answer arrives in
                // onActivityResult under code 1500.
                startActivityForResult(Intent.createChooser(chooseFileIntent, "File Chooser"), 1500)
                // Returning true tells the WebView that the callback will be answered later.
                return true
            }
        }
        // When the extra is missing nothing loads, and the loader shown earlier stays visible.
        val url = intent.getStringExtra("URL")
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the Back button and
        // if there's history
        return if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag before showing the dialog, so it appears at most once per pending retry.
        if (retryPending) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                retryPending = false
                showNetworkErrorDialog(
                    getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection),
                    getString(com.dornerio.tbapp.resource_module.R.string.please_connect_to_internet),
                    this
                )
            }
        }
    }

    companion object {
        fun normalizeUrl(url: String): String {
            // check for http in url
            return when {
                !url.startsWith("http") -> {
                    if (url.startsWith("//")) "https:$url" else "https://$url"
                }
                else -> url
            }
        }

        /**
         * Stores the normalized URL under the extra that onCreate and getUrlFromIntent read.
         */
        fun launch(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("URL", normalizeUrl(url))
            intent.putExtra("TITLE", title)
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
