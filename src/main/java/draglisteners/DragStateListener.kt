/*
 * Each move reports exactly one start and one end.
 */
package draglisteners

/** Hears the sliding menu start moving and come to rest, open or hidden. */
interface DragStateListener {
    fun onDragStart()

    fun onDragEnd(isMenuOpened: Boolean)
}
