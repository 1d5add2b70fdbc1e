package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

/**
 * The home screen's content binding: the device text, the three page indicators, the mirroring
 * card, the help pager and the Wi-Fi text.
 */
class HomeContentBinding(
        val deviceName: TextView,
        val indicator1: ImageView,
        val indicator2: ImageView,
        val indicator3: ImageView,
        val rateLayout: ConstraintLayout,
        val viewPager: ViewPager,
        val wifiName: TextView
)
