/*
 * A launcher screen without a title bar whose one text view shows a two-part styled label and
 * opens the web view screen when tapped.
 */
package com.cyvazo.enterprise.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.TextView
import com.cyvazo.enterprise.R

class LauncherActivity : AppCompatActivity() {

    private val onClickListener = View.OnClickListener { v ->

        when (v!!.id) {
            R.id.textView_webView -> {
                // The web view screen is pushed on top, so finishing it returns here.
                startActivity(Intent(this@LauncherActivity, CyvaZoWebViewActivity::class.java))
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()

        setContentView(R.layout.activity_launcher)
        val learnMoreTextView = findViewById(R.id.textView_webView) as TextView
        learnMoreTextView.setOnClickListener(onClickListener)
        // The first string stays plain and the second is bold and colored; both are inserted
        // without escaping, so any markup in them is read by Html.fromHtml.
        val textWebView = "${resources.getString(R.string.learn_more1)}<b> <font color=\"#35abe2\">${resources.getString(R.string.learn_more2)}</font></b>"
        learnMoreTextView.text = Html.fromHtml(textWebView)
    }
}
