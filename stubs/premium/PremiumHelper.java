package premium;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

/**
 * Stand-in for the ad, billing and rating library, which is not rebuilt: it logs what it is asked.
 * Billing answers unpaid.
 */
public final class PremiumHelper {
    static final String TAG = "PremiumHelper";
    public static final PremiumHelperCompanion Companion = new PremiumHelperCompanion();

    public final OfferManager offerManager = new OfferManager();
    public final Analytics analytics = new Analytics();
    public final RateHelper rateHelper = new RateHelper();

    public void prepareWifiSettings() {
        Log.i(TAG, "prepareWifiSettings");
    }

    /** Buys the offer. The stand-in has no billing behind it, so the answer is always unpaid. */
    public boolean purchase(Activity activity, RelaunchOffer offer) {
        Log.i(TAG, "purchase " + offer.offerType + ": unpaid");
        return false;
    }

    public static final class PremiumHelperCompanion {
        private static final PremiumHelper INSTANCE = new PremiumHelper();

        public static PremiumHelper getInstance() {
            return INSTANCE;
        }
    }

    public static final class OfferManager {
        public void showOffer(FragmentManager fragmentManager, int requestCode, String source, Object callback) {
            Log.i(TAG, "showOffer " + requestCode + " on " + fragmentManager);
        }
    }

    public static final class Analytics {
        public void logEvent(String source, String offerType) {
            Log.i(TAG, "event " + source + " " + offerType);
        }

        public void logEventWithBundles(String name, Bundle[] bundles) {
            Log.i(TAG, "event " + name + " " + Arrays.toString(bundles));
        }
    }

    public static final class RateHelper {
        public void logRating(String rating) {
            Log.i(TAG, "rating " + rating);
        }
    }
}
