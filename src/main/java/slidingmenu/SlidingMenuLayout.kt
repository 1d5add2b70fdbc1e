/*
 * Keeps one menu progress from 0 to 1 and shows it by sliding the content view by progress times
 * maxDragDistance, running the root transformation and telling the drag listeners. Touch drags and
 * animateTo both change progress only through setProgress, which opens a move with onDragStart;
 * endMove closes it with onDragEnd. setRootView and setMaxDragDistance must run before use.
 */
package slidingmenu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import draglisteners.DragListener
import draglisteners.DragStateListener
import transformations.RootTransformation
import kotlin.math.abs

/**
 * Holds the menu, the click consumer and the content, in that order. The content slides aside to
 * show the menu: by a drag that starts at the edge (anywhere once the menu is open) or by animateTo.
 */
class SlidingMenuLayout(context: Context) : FrameLayout(context) {
    val dragListeners = ArrayList<DragListener>()
    val dragStateListeners = ArrayList<DragStateListener>()

    private var content: View? = null
    private var rootTransformation: RootTransformation? = null
    /**
     * Pixels moved at progress 1; a 108 px drag over 360 px gives 0.3.
     */
    private var maxDragDistance = 0
    private var gravity = MenuGravity.LEFT
    private var menuLocked = false
    /**
     * When false, touches on an open menu's content go to this layout, and a tap there closes the
     * menu.
     */
    private var contentClickable = true
    private var progress = 0f
    /**
     * Set on a move's first change and cleared by endMove, so start and end each fire once per
     * move.
     */
    private var moving = false
    private var dragging = false
    private var downX = 0f
    /**
     * Drags measure from this, so a drag on an open menu continues from 1.
     */
    private var downProgress = 0f
    private var animator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * 20 dp, which is 40 px at density 2; drags on a hidden menu must start left of it.
     */
    private val edgeSize = 20 * resources.displayMetrics.density

    val isMenuHidden: Boolean
        get() = progress == 0f

    fun setRootView(view: View) {
        content = view
    }

    fun setRootTransformation(transformation: RootTransformation) {
        rootTransformation = transformation
    }

    fun setMaxDragDistance(distance: Int) {
        maxDragDistance = distance
    }

    fun setGravity(menuGravity: MenuGravity) {
        gravity = menuGravity
    }

    fun setMenuLocked(locked: Boolean) {
        menuLocked = locked
    }

    fun setContentClickableWhenMenuOpened(clickable: Boolean) {
        contentClickable = clickable
    }

    /** Moves the menu to progress (0 hidden, 1 open), at once or animated. */
    fun animateTo(target: Float, animated: Boolean) {
        // cancel also ends the old animation, so its move is reported before the new one begins.
        animator?.cancel()
        if (!animated) {
            setProgress(target)
            endMove()
            return
        }
        animator = ValueAnimator.ofFloat(progress, target).apply {
            addUpdateListener { setProgress(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = endMove()
            })
            start()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once this returns true, the rest of the gesture goes to onTouchEvent and the child gets
        // ACTION_CANCEL.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downProgress = progress
                dragging = false
            }
            // The move that claims the drag does not shift the content; the next move does.
            MotionEvent.ACTION_MOVE -> dragging = startsDrag(ev)
        }
        // With a closed menu the content gets its touches; with an open one only when clickable.
        return dragging || (!contentClickable && !isMenuHidden && ev.x > progress * maxDragDistance)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Needed when no child took the DOWN: events then come straight here, skipping
                // interception.
                if (!dragging) dragging = startsDrag(ev)
                if (dragging) setProgress(downProgress + (ev.x - downX) * gravity.direction / maxDragDistance)
            }
            // Only progress above 0.5 opens, so a release at exactly halfway closes.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A drag settles on the nearer end; a tap on the unclickable content closes the menu.
                if (dragging) animateTo(if (progress > 0.5f) 1f else 0f, true)
                else if (!contentClickable && ev.x > progress * maxDragDistance) animateTo(0f, true)
                dragging = false
            }
        }
        return true
    }

    /**
     * With the menu hidden and a 40 px strip, a DOWN at x 200 never starts a drag.
     */
    private fun startsDrag(ev: MotionEvent) =
            !menuLocked && abs(ev.x - downX) > touchSlop && (!isMenuHidden || downX < edgeSize)

    private fun setProgress(value: Float) {
        val view = content ?: return
        if (!moving) {
            moving = true
            dragStateListeners.forEach { it.onDragStart() }
        }
        // A drag reaching 1.3 is stored as 1.
        progress = value.coerceIn(0f, 1f)
        view.translationX = progress * maxDragDistance * gravity.direction
        rootTransformation?.transform(progress, view)
        dragListeners.forEach { it.onDrag(progress) }
    }

    private fun endMove() {
        if (!moving) return
        moving = false
        dragStateListeners.forEach { it.onDragEnd(!isMenuHidden) }
    }
}
