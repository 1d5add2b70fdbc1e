package premium

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager

private const val TAG = "PremiumHelper"

/**
 * Stand-in for the ad, billing and rating library, which is not rebuilt: it logs what it is asked.
 * Billing answers unpaid.
 */
class PremiumHelper {
    @JvmField
    val offerManager = OfferManager()
    @JvmField
    val analytics = Analytics()
    @JvmField
    val rateHelper = RateHelper()

    fun prepareWifiSettings() {
        Log.i(TAG, "prepareWifiSettings")
    }

    /** Buys the offer. The stand-in has no billing behind it, so the answer is always unpaid. */
    fun purchase(activity: Activity, offer: RelaunchOffer): Boolean {
        Log.i(TAG, "purchase " + offer.offerType + ": unpaid")
        return false
    }

    companion object {
        private val INSTANCE = PremiumHelper()

        fun getInstance() = INSTANCE
    }

    class OfferManager {
        fun showOffer(fragmentManager: FragmentManager, requestCode: Int, source: String?, callback: Any?) {
            Log.i(TAG, "showOffer $requestCode on $fragmentManager")
        }
    }

    class Analytics {
        fun logEvent(source: String, offerType: String) {
            Log.i(TAG, "event $source $offerType")
        }

        fun logEventWithBundles(name: String, bundles: Array<Bundle>) {
            Log.i(TAG, "event " + name + " " + bundles.contentToString())
        }
    }

    class RateHelper {
        fun logRating(rating: String) {
            Log.i(TAG, "rating $rating")
        }
    }
}
