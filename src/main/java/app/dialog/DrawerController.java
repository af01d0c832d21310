/*
 * Coordinates one right-side drawer through a lazily created singleton. initDrawer wires the
 * activity's DrawerLayout and show button and installs a toggle that adjusts button visibility and
 * lock mode. That toggle also forwards open and close events to the registered
 * DrawerItemListeners. initDrawer then fills the drawer container with ImReadinessFragment or
 * DatastreamDrawerFragment, depending on mode, so setMode must come first. The drawerOpen and
 * swipeEnabled flags together decide whether users may swipe the drawer and see the button.
 * Selections come in through setSelection and go out to one SelectionListener, while item toggles
 * are forwarded to a DataSource.
 */
package app.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class DrawerController {
    public static final int MODE_ONE_PANE = 1;
    public static final int MODE_TWO_PANE = 2;
    /**
     * Created lazily by getInstance and then returned to every caller.
     */
    public static DrawerController instance;

    public final String tag = DrawerController.class.getName();
    /**
     * Null until the first addListener call; removeListener and the toggle callbacks treat null as
     * having no listeners.
     */
    public ArrayList<DrawerItemListener> listeners;
    public DrawerLayout drawerLayout;
    /**
     * Read only by initDrawer, to choose which fragment fills the drawer container.
     */
    public int mode = MODE_ONE_PANE;
    public ImageView showButton;
    /**
     * Set only through setDrawerOpen, never by the open and close callbacks; together with
     * swipeEnabled it decides whether the button shows and whether the drawer is unlocked.
     */
    public boolean drawerOpen = false;
    /**
     * When false, the drawer is unlocked only while it is open and is locked closed again after it
     * closes, so only code can open it.
     */
    public boolean swipeEnabled = true;
    public DataSource dataSource;
    public ArrayList<String> selectedNames;
    public ArrayList<Integer> selectedIndexes;
    public SelectionListener selectionListener;
    /**
     * Only stored and returned by isLocked; no drawer behavior in this class reads it.
     */
    public boolean locked = false;
    /**
     * Holds the last notify flag, which notifySelectionChanged passes to the listener as
     * showTitle.
     */
    public boolean selectionChanged = false;

    public interface DrawerItemListener {
        void onOpened(View drawerView);

        void onClosed(View drawerView);
    }

    public interface DataSource {
        ArrayList<String> getSelectedNames();

        void onItemToggled(int index, boolean checked);
    }

    public interface SelectionListener {
        void onSelectionChanged(ArrayList<String> selectedNames, ArrayList<Integer> selectedIndexes, boolean showTitle);
    }

    public static DrawerController getInstance() {
        if (instance == null) {
            instance = new DrawerController();
        }
        return instance;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * When no data source is set, the change is dropped silently.
     */
    public void onItemChanged(int index, boolean checked) {
        if (dataSource != null) {
            dataSource.onItemToggled(index, checked);
        }
    }

    public void onStateAdjusted(boolean hl) {
    }

    /**
     * Does nothing until initDrawer has found a DrawerLayout; every drawer call here targets the
     * Gravity.RIGHT drawer.
     */
    public void toggleDrawer() {
        if (drawerLayout == null) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    public boolean isDrawerOpened() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    /**
     * Opens the drawer if it is closed; when swiping is disabled it also unlocks it, as
     * onDrawerOpened does, and otherwise leaves the lock mode as it was.
     */
    public void openDrawer() {
        if (drawerLayout != null) {
            if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
            if (!swipeEnabled) {
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        }
    }

    /**
     * Closes the drawer and, only when swiping is disabled, locks it closed; with swiping enabled
     * the lock mode is left unchanged.
     */
    public void lockDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
            if (!swipeEnabled) {
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        }
    }

    /**
     * Any exception, such as a missing drawer_layout view making setScrimColor fail, is logged and
     * swallowed. setDrawerOpen(false) still runs afterwards and hides the button, and it also
     * locks the drawer if one was found.
     */
    public void initDrawer(FragmentActivity activity, boolean openSelf) {
        try {
            // The button is optional; without it the drawer can still be opened through
            // toggleDrawer or openDrawer.
            showButton = (ImageView) activity.findViewById(R.id.btn_show_drawer);
            if (showButton != null) {
                showButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDrawer();
                    }
                });
            }

            drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            drawerLayout.setScrimColor(activity.getResources().getColor(com.evratix.common.R.color.transparent_background));
            androidx.appcompat.app.ActionBarDrawerToggle drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                    activity, drawerLayout,
                    com.evratix.common.R.string.immediately_open, com.evratix.common.R.string.cancel) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    // After a close, the button reappears only if setDrawerOpen(true) was called
                    // and swiping is enabled.
                    if (showButton != null && drawerOpen && swipeEnabled) {
                        showButton.setVisibility(View.VISIBLE);
                    }
                    if (!swipeEnabled) {
                        if (drawerLayout != null) {
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }
                    }
                    // The toggle's own handling runs after the lock mode is set; listeners are
                    // then called in the order they were added, and null entries are skipped.
                    super.onDrawerClosed(drawerView);
                    if (listeners != null) {
                        // The size is read once, so a listener added during this loop is not
                        // notified for this event.
                        int ll = listeners.size();
                        for (int i = 0; i < ll; i++) {
                            DrawerItemListener listener = listeners.get(i);
                            if (listener != null) {
                                listener.onClosed(drawerView);
                            }
                        }
                    }
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    if (showButton != null) {
                        showButton.setVisibility(View.GONE);
                    }
                    if (!swipeEnabled) {
                        if (drawerLayout != null) {
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        }
                    }
                    super.onDrawerOpened(drawerView);
                    if (listeners != null) {
                        int ll = listeners.size();
                        for (int i = 0; i < ll; i++) {
                            DrawerItemListener listener = listeners.get(i);
                            if (listener != null) {
                                listener.onOpened(drawerView);
                            }
                        }
                    }
                }
            };

            drawerLayout.setDrawerListener(drawerToggle);
            // Two-pane mode fixes the container width at 460 pixels and shows ImReadinessFragment;
            // any other mode value shows DatastreamDrawerFragment.
            if (mode == MODE_TWO_PANE) {
                FrameLayout fl = activity.findViewById(R.id.drawer_fragment_contanier_right);
                fl.getLayoutParams().width = 460;
                ImReadinessFragment fmt = new ImReadinessFragment();
                // commitAllowingStateLoss lets this run even after the activity's state is saved,
                // at the cost of losing the transaction if that state is restored.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.drawer_fragment_contanier_right, fmt, ImReadinessFragment.class.getName()).commitAllowingStateLoss();
            } else {
                DatastreamDrawerFragment fmt = new DatastreamDrawerFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.drawer_fragment_contanier_right, fmt, DatastreamDrawerFragment.class.getName()).commitAllowingStateLoss();
            }

        } catch (Exception e) {
            Log.e(tag, "initDrawerLayout:" + e.toString());
        }
        setDrawerOpen(false);
    }

    public boolean isOpen() {
        return drawerOpen;
    }

    /**
     * Example: setDrawerOpen(true) with swipeEnabled true shows the button and unlocks the drawer;
     * every other combination hides the button and locks the drawer closed.
     */
    public void setDrawerOpen(boolean open) {
        this.drawerOpen = open;
        if (showButton != null) {
            showButton.setVisibility(this.drawerOpen && swipeEnabled ? View.VISIBLE : View.GONE);
        }
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(this.drawerOpen && swipeEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks the layout up only if initDrawer has not already stored one, then locks it closed
     * without touching the button or drawerOpen.
     */
    public void lockInitially(Activity activity) {
        if (drawerLayout == null) {
            drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        }
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setSelection(ArrayList<String> selectedNames, ArrayList<Integer> selectedIndexes){
        setSelectionAndNotify(selectedNames, selectedIndexes, false);
    }

    /**
     * The flag is stored before notifying, so the listener receives it as showTitle; setSelection
     * passes false, so it only stores the lists.
     */
    public void setSelectionAndNotify(ArrayList<String> selectedNames, ArrayList<Integer> selectedIndexes, boolean notifySelectionChanged){
        this.selectedNames = selectedNames;
        this.selectedIndexes = selectedIndexes;
        this.selectionChanged = notifySelectionChanged;
        if(this.selectionChanged){
            notifySelectionChanged();
        }
    }

    /**
     * Clears the source only when the given object is the current one, so an older owner cannot
     * remove a newer source.
     */
    public void removeDataSource(DataSource dataSource) {
        if (this.dataSource == dataSource) {
            this.dataSource = null;
        }
    }

    /**
     * tag also serves as the class name: a fragment not found under that tag is instantiated by
     * reflection, so tag must be a fully qualified Fragment class name.
     */
    public void showFragment(FragmentActivity activity, String tag, boolean anim) {
        activity.getSupportFragmentManager();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, tag);
        }
        FragmentTransaction ts = activity.getSupportFragmentManager().beginTransaction();
        if (anim) {
            // The order is enter, exit, pop-enter, pop-exit, as setCustomAnimations expects.
            ts.setCustomAnimations(R.animator.animator_slide_in_from_bottom,
                    R.animator.animator_slide_out_to_top,
                    R.animator.animator_slide_in_from_top,
                    R.animator.animator_slide_out_to_bottom);
        }
        ts.replace(R.id.drawer_fragment_contanier_right, fragment, tag);
        // Adding to the back stack under the same tag lets Back undo the replacement; plain
        // commit, unlike commitAllowingStateLoss, throws once the activity's state is saved.
        ts.addToBackStack(tag);
        ts.commit();
    }

    public ArrayList<String> getSelectedNames() {
        // Returns null when no data source is set.
        return (dataSource != null ? dataSource.getSelectedNames() : null);
    }

    /**
     * A listener already present, compared by equals, is not added again, so each listener is
     * called once per event.
     */
    public void addListener(DrawerItemListener listener) {

        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (listeners.contains(listener)) {
            return;
        }

        this.listeners.add(listener);
    }

    public void removeListener(DrawerItemListener listener) {
        if (this.listeners == null) {
            return;
        }

        this.listeners.remove(listener);
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Does nothing while no selection listener is registered.
     */
    public void notifySelectionChanged() {
        if (selectionListener != null) {
            // Names come from the stored selectedNames, or from the data source when none are
            // stored; indexes come from the stored field.
            selectionListener.onSelectionChanged(selectedNames != null ? selectedNames : getSelectedNames(), selectedIndexes, selectionChanged);
        }
    }
}
