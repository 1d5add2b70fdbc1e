package com.google.android.gms.internal.ads

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

/**
 * The home screen's content binding: the device text, the three page indicators, the mirroring
 * card, the help pager and the Wi-Fi text.
 */
class xH(
        val a: TextView,
        val b: ImageView,
        val c: ImageView,
        val d: ImageView,
        val e: ConstraintLayout,
        val f: ViewPager,
        val g: TextView
)
