/*
 * View that consumes every touch while its host's menu is hidden and declines touches otherwise,
 * so they reach the menu only once it opens. With no host set, it declines all touches.
 */
package drawertoggle

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import slidingmenu.SlidingMenuLayout

/** Lies over the menu and swallows the touches meant for it while it is hidden. */
class MenuClickConsumer(context: Context) : View(context) {
    private var menuHost: SlidingMenuLayout? = null

    fun setMenuHost(host: SlidingMenuLayout) {
        menuHost = host
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = menuHost?.isMenuHidden == true
}
