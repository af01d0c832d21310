/*
 * Shows a three-row readiness legend of icon and text pairs whose labels change with the drawer
 * controller's locked state. onCreateView inflates the drawer layout. onActivityCreated then
 * registers this fragment as the controller's selection listener, finds the six row views, and
 * applies the current isLocked() value through updateStatus. The view fields stay null until
 * onActivityCreated has run, so updateStatus must not be called before it. Selection callbacks
 * from the controller arrive at onSelectionChanged.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evratix.common.R;

import java.util.ArrayList;

public class ImReadinessFragment extends Fragment implements DrawerController.SelectionListener {
    public View rootView;

    public ImageView iconReady;
    public TextView textReady;
    public ImageView iconNotReady;
    public TextView textNotReady;
    public ImageView iconNotSupport;
    public TextView textNotSupport;

    /**
     * A true flag switches the ready, not-ready and not-supported labels and the not-supported
     * icon to one set of resources, and false switches them to the other set. The ready and
     * not-ready icons are never changed. The fragment must be attached, because getActivity()
     * supplies the resources.
     */
    public void updateStatus(boolean enabled) {
        if (enabled) {
            textReady.setText(R.string.im_value_status_4);
            textNotReady.setText(R.string.im_value_status_6);
            iconNotSupport.setImageDrawable(getActivity().getResources().getDrawable(com.renvenix.x431.diag.R.drawable.im_disable));
            textNotSupport.setText(R.string.im_value_status_7);
        } else {
            textReady.setText(R.string.im_value_status_2);
            textNotReady.setText(R.string.im_value_status_5);
            iconNotSupport.setImageDrawable(getActivity().getResources().getDrawable(com.renvenix.x431.diag.R.drawable.im_unsupported));
            textNotSupport.setText(R.string.im_value_status_255);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The controller is a shared singleton, so this registration applies to every user of
        // getInstance().
        DrawerController.getInstance().setSelectionListener(this);

        // The views are looked up through the activity rather than rootView, so they must already
        // be in the activity's view hierarchy when this callback runs.
        iconReady = (ImageView) getActivity().findViewById(com.renvenix.x431.diag.R.id.iv_im_ready);
        textReady = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_im_ready);
        iconNotReady = (ImageView) getActivity().findViewById(com.renvenix.x431.diag.R.id.iv_im_not_ready);
        textNotReady = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_im_not_ready);
        iconNotSupport = (ImageView) getActivity().findViewById(com.renvenix.x431.diag.R.id.iv_im_not_support);
        textNotSupport = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_im_not_support);

        // Sets the initial labels right after the lookups, because updateStatus writes to all of
        // these fields.
        updateStatus(DrawerController.getInstance().isLocked());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_im_readiness_drawer, container, false);

        return rootView;
    }

    @Override
    public void onSelectionChanged(ArrayList<String> listStrings, ArrayList<Integer> listIds, boolean empty) {

    }
}
