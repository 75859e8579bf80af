/*
 * Shows one fixed web page full-screen in a WebView with JavaScript on, and closes when either
 * back control is tapped. onCreate wires the views, shows a progress dialog and sets a
 * WebViewClient before the first load. The client keeps link navigation inside the WebView,
 * dismisses the dialog when a page finishes and toasts load errors. onDestroy stops loading,
 * dismisses the dialog and destroys the WebView.
 */
package com.cyvazo.enterprise.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.cyvazo.enterprise.R

class CyvaZoWebViewActivity : AppCompatActivity() {

    private var webView_cyvazo : WebView? = null
    private var progressDialog : ProgressDialog? = null

    /**
     * Both the back image and its surrounding layout share this listener, so a tap on either ends
     * the activity; other ids do nothing.
     */
    val onClickListener = View.OnClickListener { v ->

        when (v!!.id) {
            R.id.backButton,R.id.layout_back -> {//back button

                finish()

            }
            else -> {
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window feature must be requested before setContentView, which comes after it here.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()

        setContentView(R.layout.activity_cyvazo_webview)

        this.webView_cyvazo = findViewById(R.id.webView_cyvazo) as WebView

        val top_layout = findViewById(R.id.layout_back) as LinearLayout
        top_layout.setOnClickListener(onClickListener)

        val top_backButton = findViewById(R.id.backButton) as ImageView
        top_backButton.setOnClickListener(onClickListener)

        webView_cyvazo?.settings?.loadsImagesAutomatically = true
        webView_cyvazo?.settings?.javaScriptEnabled = true
        webView_cyvazo?.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage("Loading...")
        progressDialog?.show()

        webView_cyvazo?.webViewClient = object: WebViewClient(){
            // Loading the url into the same view and returning true keeps followed links inside
            // this WebView rather than passing them to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            @SuppressLint("NewApi")
            override fun onPageFinished(view: WebView?, url: String) {
                // The dialog is shown only once in onCreate, so only the first finished page
                // dismisses it and later loads show no dialog.
                if (progressDialog != null && progressDialog?.isShowing!!) {
                    progressDialog?.dismiss()
                }

            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

                // Each reported error gives a short toast with its description; nothing else
                // changes.
                Toast.makeText(this@CyvaZoWebViewActivity, "Error:" + description, Toast.LENGTH_SHORT).show()
            }
        }
        webView_cyvazo?.loadUrl("https://www.webcaster.example/")
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopLoading sits in its own try so a failure there still lets the dialog be dismissed
        // and the WebView destroyed.
        try {
            webView_cyvazo?.stopLoading()
        } catch (e: Exception) {
        }
        progressDialog?.dismiss()
        webView_cyvazo?.destroy()
    }

}
