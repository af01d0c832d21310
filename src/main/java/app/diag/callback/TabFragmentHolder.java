/*
 * Holds one tab's fragment for a tab switcher. It creates the fragment lazily from its class and
 * arguments, detaches it when another tab shows, and reattaches the same instance later. onShow
 * hides and then shows. showCurrent gives the fragment the holder's switch callback and, when a
 * listener was set, links the listener and the fragment in both directions. detach removes the
 * fragment for good and clears those links.
 */
package app.diag.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.datastream.graph.FragmentListener;
import app.datastream.graph.SwitchAware;
import app.datastream.graph.SwitchCallback;
import app.datastream.graph.TabSwitcher;

import com.renvenix.x431.diag.R;

/**
 * 页面容器
 */
public class TabFragmentHolder<T extends Fragment> implements TabSwitcher.TabHolder {

    public final Activity activity;
    /**
     * Null until showCurrent first creates the fragment, and null again after detach removes it.
     */
    public Fragment fragment;
    /**
     * Passed to the fragment when it is created and merged into its existing arguments on each
     * reattach; may be null.
     */
    public final Bundle arguments;
    public final Class<T> fragmentClass;
    /**
     * Run at the start of every showCurrent, before the fragment is attached or created.
     */
    public Runnable showCallback;
    public SwitchCallback switchCallback;
    /**
     * Set through setListener; while it is null, showCurrent skips the two-way listener link.
     */
    public FragmentListener fragmentListener = null;

    public TabFragmentHolder(Activity activity, Class<T> fragmentClass, Runnable showCallback, SwitchCallback switchCallback) {
        this(activity, fragmentClass, null, showCallback, switchCallback);
    }

    public TabFragmentHolder(Activity activity, Class<T> fragmentClass, Bundle args, Runnable showCallback, SwitchCallback switchCallback) {
        this.activity = activity;
        this.fragmentClass = fragmentClass;
        this.arguments = args;
        this.showCallback = showCallback;
        this.switchCallback = switchCallback;
    }

    @Override
    public void detach(FragmentTransaction ft) {
        if (fragment != null) {
            // Both callbacks are set to null before removal so the removed fragment is unlinked
            // from this holder.
            if (fragment instanceof SwitchAware) {
                ((SwitchAware) fragment).setSwitchCallback(null);
            }
            if (fragment instanceof FragmentListener) {
                ((FragmentListener) fragment).setFragmentListener(null);
            }
            // Commits the passed transaction itself and tolerates loss of state if state was
            // already saved, so the caller must not commit ft a second time.
            ft.remove(fragment).commitAllowingStateLoss();
            fragment = null;
        }
    }

    @Override
    public void onShow(TabSwitcher.TabEvent event, FragmentTransaction transaction) {
        hideCurrent(event, transaction);
        showCurrent(event, transaction);
    }

    @Override
    public void hideCurrent(TabSwitcher.TabEvent event, FragmentTransaction transaction) {
        if (fragment != null) {
            // Only detaches and keeps the reference, so showCurrent can later reattach this same
            // instance.
            transaction.detach(fragment);
        }
    }

    @Override
    public void showCurrent(TabSwitcher.TabEvent event, FragmentTransaction transaction) {
        if (showCallback != null) showCallback.run();
        // A fragment is reused only if it exists and is detached; one that is still attached, or
        // none at all, is replaced by a fresh instance.
        if (fragment != null && fragment.isDetached()) {
            if (arguments != null) {
                // Merges the holder's arguments into the fragment's existing Bundle, and keys
                // present in both take the holder's value.
                fragment.getArguments().putAll(arguments);
            }
            transaction.attach(fragment);
        } else {
            // instantiate builds the class by name and sets the arguments; replace then puts the
            // new fragment into datastream_container in place of whatever was there.
            fragment = Fragment.instantiate(activity, fragmentClass.getName(), arguments);
            transaction.replace(R.id.datastream_container, fragment);
        }

        if (fragment instanceof SwitchAware) {
            ((SwitchAware) fragment).setSwitchCallback(switchCallback);
        }
        // Links both sides so the holder's listener and the fragment can call each other; the
        // listener learns of the fragment first.
        if (fragment instanceof FragmentListener && fragmentListener != null) {
            fragmentListener.setFragmentListener((FragmentListener) fragment);
            ((FragmentListener) fragment).setFragmentListener(fragmentListener);
        }
    }

    @Override
    public void setListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
}
