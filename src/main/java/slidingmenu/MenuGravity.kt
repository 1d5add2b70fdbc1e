/*
 * LEFT, the only side, moves the content right while opening.
 */
package slidingmenu

/** The side the menu lies on; direction is the sign of the content's move as it opens. */
enum class MenuGravity(val direction: Int) {
    LEFT(1)
}
