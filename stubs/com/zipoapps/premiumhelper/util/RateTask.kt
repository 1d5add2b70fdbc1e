/*
 * Logs the flag, opens the app's store page and returns Unit without suspending.
 */
package com.zipoapps.premiumhelper.util

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stand-in for the rating library's task that opens the app's page in the store. */
class RateTask(private val rateSource: Boolean, private val activity: FragmentActivity, continuation: Continuation<*>?) :
        (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        Log.i("RateTask", "store page, rate source $rateSource")
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        return Unit
    }
}
