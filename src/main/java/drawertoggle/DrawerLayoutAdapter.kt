/*
 * DrawerLayout whose open, close and open-state calls go to a SlidingMenuLayout, so a drawer
 * toggle can drive the menu. Gravity is ignored. Before setAdaptee runs, both moves do nothing and
 * the drawer reads as closed. Any progress above 0 counts as open.
 */
package drawertoggle

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout
import slidingmenu.SlidingMenuLayout

/**
 * A DrawerLayout that answers a drawer toggle for a sliding menu: its start drawer is the menu.
 */
class DrawerLayoutAdapter(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs) {
    private var adaptee: SlidingMenuLayout? = null

    fun setAdaptee(menu: SlidingMenuLayout) {
        adaptee = menu
    }

    override fun openDrawer(gravity: Int) {
        adaptee?.animateTo(1f, true)
    }

    override fun closeDrawer(gravity: Int) {
        adaptee?.animateTo(0f, true)
    }

    override fun isDrawerOpen(drawerGravity: Int) = adaptee?.isMenuHidden == false

    override fun isDrawerVisible(drawerGravity: Int) = isDrawerOpen(drawerGravity)
}
