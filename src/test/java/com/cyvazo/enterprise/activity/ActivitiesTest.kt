/*
 * Robolectric tests for the launcher screen and the web screen. The launcher activity is found
 * through the launch intent in the manifest; its styled link text must start the web activity when
 * clicked. The web screen must load a fixed URL with a progress dialog that closes when the page
 * finishes, show a toast on errors, and close from either back control. Each test builds its own
 * activity, so no state is shared between tests.
 */
package com.cyvazo.enterprise.activity

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.cyvazo.enterprise.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    /**
     * setup() runs the whole start-up lifecycle, so onCreate has already loaded the WebView and
     * shown the dialog.
     */
    private fun web() = Robolectric.buildActivity(CyvaZoWebViewActivity::class.java).setup().get()

    @Test fun launcherShowsTextAndOpensWebsite() {
        val intent = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.cyvazo.enterprise")!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Comparing with true passes whether the action bar is null or only hidden.
        assertNotEquals(true, activity.actionBar?.isShowing)
        val view = activity.findViewById<TextView>(R.id.textView_webView)
        val text = view.text as Spanned
        val more = activity.getString(R.string.learn_more2)
        assertEquals(activity.getString(R.string.learn_more1) + " " + more, text.toString())
        // Spans are checked at the first character of the learn_more2 text; single() fails if no
        // span or more than one covers it.
        val at = text.indexOf(more)
        assertEquals(Typeface.BOLD, text.getSpans(at, at + 1, StyleSpan::class.java).single().style)
        // The Long literal holds an opaque ARGB colour; toInt() turns it into the signed Int that
        // the span reports.
        assertEquals(0xff35abe2.toInt(), text.getSpans(at, at + 1, ForegroundColorSpan::class.java).single().foregroundColor)
        view.performClick()
        assertEquals(CyvaZoWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test fun webScreenLoadsSiteAndHandlesPageEvents() {
        val activity = web()
        assertNotEquals(true, activity.actionBar?.isShowing)
        val view = activity.findViewById<WebView>(R.id.webView_cyvazo)
        val shadow = shadowOf(view)
        val url = "https://www.webcaster.example/"
        assertEquals(url, shadow.lastLoadedUrl)
        assertTrue(view.settings.javaScriptEnabled && view.settings.loadsImagesAutomatically)
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("Loading...", shadowOf(dialog).message)
        assertTrue(dialog.isShowing)
        val client = shadow.webViewClient
        client.onPageFinished(view, url)
        assertFalse(dialog.isShowing)
        // A second finish event, with the dialog already dismissed, must not throw.
        client.onPageFinished(view, url)
        // True means the client handles the URL itself by loading it into the same view, as
        // lastLoadedUrl confirms.
        assertTrue(client.shouldOverrideUrlLoading(view, url + "a"))
        assertEquals(url + "a", shadow.lastLoadedUrl)
        client.onReceivedError(view, -2, "offline", url)
        // The toast text is "Error:" followed directly by the description, with no space.
        assertEquals("Error:offline", ShadowToast.getTextOfLatestToast())
    }

    @Test fun backButtonAndTopBarCloseWebScreen() {
        // A new activity is built for each control because the first click finishes it.
        for (id in intArrayOf(R.id.backButton, R.id.layout_back)) {
            val activity = web()
            activity.findViewById<View>(id).performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
