// Stand-in for the support library's AppCompatActivity (appcompat-v7): an Activity with only the member the activities call.
package android.support.v7.app

open class AppCompatActivity : android.app.Activity() {
    /**
     * Gives the framework actionBar here; appcompat's returns its own support ActionBar class.
     */
    val supportActionBar: android.app.ActionBar? get() = actionBar
}
