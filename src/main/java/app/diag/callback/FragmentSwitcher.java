/*
 * Contract for hiding the current fragment and handing over a key handler.
 */
package app.diag.callback;

public interface FragmentSwitcher {
   abstract void hideFragment();
    abstract void showKeyHandler(KeyHandler keyHandler);
}
