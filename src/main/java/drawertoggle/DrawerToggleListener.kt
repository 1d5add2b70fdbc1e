/*
 * Forwards the sliding menu's callbacks to a DrawerListener, passing menuView as the drawer. A
 * move's end sends opened or closed before the idle state. Both lateinit fields must be set before
 * the menu first moves, or the first callback throws.
 */
package drawertoggle

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import draglisteners.DragListener
import draglisteners.DragStateListener

/** Hands the sliding menu's moves to a drawer toggle as if the menu were a drawer. */
class DrawerToggleListener : DragListener, DragStateListener {
    lateinit var toggle: DrawerLayout.DrawerListener
    lateinit var menuView: View

    override fun onDrag(progress: Float) = toggle.onDrawerSlide(menuView, progress)

    override fun onDragStart() = toggle.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING)

    override fun onDragEnd(isMenuOpened: Boolean) {
        if (isMenuOpened) toggle.onDrawerOpened(menuView) else toggle.onDrawerClosed(menuView)
        toggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE)
    }
}
