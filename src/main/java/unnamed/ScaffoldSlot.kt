/*
 * Lists the five scaffold slots, from top bar to bottom bar.
 */
package unnamed

enum class ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar;
}
