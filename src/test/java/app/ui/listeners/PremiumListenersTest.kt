/*
 * Robolectric tests for the relaunch offer screen and the rating dialog, judged by intents,
 * fragment results and the messages logged under the PremiumHelper tag. The buy test taps the
 * screen's first content child twice: with no offer it logs nothing, and with a monthly offer it
 * logs the source event and an unpaid purchase while the screen stays open. The rating test taps
 * the dialog's root view and expects a store page intent, a positive rating log, a result bundle
 * and the dialog removed.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import premium.RelaunchOffer
import rate.RateDialogFragment

@RunWith(RobolectricTestRunner::class)
class PremiumListenersTest {
    /**
     * Runs queued main-looper tasks so posted work lands before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Messages only, in log order, so a whole list can be compared.
     */
    private fun logged() = ShadowLog.getLogsForTag("PremiumHelper").map { it.msg }

    @Test
    fun buyButtonLogsTheOfferAndStaysUnpaid() {
        val screen = Robolectric.buildActivity(RelaunchPremiumActivity::class.java,
                Intent().putExtra("source", "home")).setup().get()
        val buy = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        buy.performClick()
        idle()
        // No offer is set yet, so the click must leave no log.
        assertTrue(logged().isEmpty())

        screen.offer = RelaunchOffer("monthly")
        buy.performClick()
        idle()
        assertEquals(listOf("event home monthly", "purchase monthly: unpaid"), logged())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun positiveRatingOpensTheStorePageAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RateDialogFragment()
        var result: Bundle? = null
        // Registered before show, so the dialog's result bundle is caught under the rate_dialog
        // key.
        activity.supportFragmentManager.setFragmentResultListener("rate_dialog", activity) { _, bundle -> result = bundle }
        dialog.show(activity.supportFragmentManager, "rate")
        idle()
        dialog.requireView().performClick()
        idle()
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertEquals(listOf("rating positive", "event Rate_us_positive []"), logged())
        assertEquals(5, result!!.getInt("rating"))
        assertEquals("rate", result!!.getString("action"))
        assertTrue(dialog.rated)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("rate") == null)
    }
}
