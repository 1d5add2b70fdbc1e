package relaunch

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stand-in for the premium library's purchase task: asks billing to buy the screen's offer and
 * closes the screen once paid. The billing stand-in answers unpaid, so the screen stays.
 */
class RelaunchTask(private val activity: RelaunchPremiumActivity, continuation: Continuation<*>?) :
        (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val offer = activity.offer ?: return Unit
        if (activity.premiumHelper.purchase(activity, offer)) activity.finish()
        return Unit
    }
}
