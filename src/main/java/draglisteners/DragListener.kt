/*
 * Receives every menu progress change, already clamped to 0..1.
 */
package draglisteners

/** Hears the sliding menu move: progress 0 is hidden, 1 is open. */
interface DragListener {
    fun onDrag(progress: Float)
}
