/*
 * Shows the selection that DrawerController pushes into the side drawer. Once its activity exists,
 * the fragment registers itself as the controller's selection listener and reads a choice limit
 * from an optional integer resource. It then finds the list and title views and binds a grid
 * adapter to the list. Each later selection update is stored and handed to the adapter together
 * with the limit, and it switches an over-limit title on or off. When the view is torn down, the
 * fragment unregisters itself.
 */
package app.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvenix.x431.diag.R;

import diagnose.adapter.SelectGridAdapter;

import java.util.ArrayList;

public class DatastreamDrawerFragment extends Fragment implements
        DrawerController.SelectionListener {
    public ListView drawerList;
    public TextView drawerTitle;
    public SelectGridAdapter adapter;
    public ArrayList<String> selectedNames;
    public ArrayList<Integer> selectedIndexes;
    public boolean showTitle = false;
    /**
     * Static, so it is shared by every instance; it is overwritten from the resource each time a
     * fragment's activity is created, and it defaults to 4.
     */
    public static int maxChoiceCount = 4;

    /**
     * Looks the resource up by name in the activity's package at run time; getIdentifier returns 0
     * when no integer of that name exists, so defVal comes back, e.g. a missing
     * custom_max_choice_count yields 4.
     */
    public final int getIntegerResource(String name, int defVal) {
        Resources res = getResources();
        int id = res.getIdentifier(name, "integer", getActivity().getPackageName());
        return (id == 0) ? defVal : res.getInteger(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A selection delivered before initView has run is stored but not shown, because
        // onSelectionChanged skips views that are still null.
        DrawerController.getInstance().setSelectionListener(this);
        maxChoiceCount = getIntegerResource("custom_max_choice_count", 4);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_datastream_drawer, container, false);
    }

    @Override
    public void onDestroyView() {
        // A newer drawer fragment may already have replaced this one as the listener.
        if (DrawerController.getInstance().selectionListener == this) {
            DrawerController.getInstance().setSelectionListener(null);
        }
        super.onDestroyView();
    }

    private void initView() {
        // Looked up through the activity rather than this fragment's own view, so these ids are
        // searched across the whole activity hierarchy.
        drawerList = getActivity().findViewById(R.id.list_drawer);
        drawerTitle = getActivity().findViewById(R.id.drawer_title);
        // Uses the showTitle stored by the last onSelectionChanged, which is false if none has
        // arrived yet.
        drawerTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        drawerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The stored selection is not passed to the new adapter here; setData is called only from
        // onSelectionChanged.
        adapter = new SelectGridAdapter(getActivity());
        drawerList.setAdapter(adapter);
    }

    @Override
    public void onSelectionChanged(ArrayList<String> selectedNames, ArrayList<Integer> selectedIndexes, boolean showTitle) {
        // The lists are kept by reference, not copied, so later changes made by the caller show
        // through here.
        this.selectedNames = selectedNames;
        this.selectedIndexes = selectedIndexes;
        this.showTitle = showTitle;
        if (adapter != null) {
            adapter.setData(selectedNames, selectedIndexes, showTitle, maxChoiceCount);
        }

        if (drawerTitle != null) {
            if (this.showTitle) {
                drawerTitle.setVisibility(View.VISIBLE);
                // The text is formatted with maxChoiceCount, e.g. with the default of 4 the
                // message is built with the number 4.
                drawerTitle.setText(getString(com.evratix.common.R.string.graph_over_limit_with_number, maxChoiceCount));
            } else {
                drawerTitle.setVisibility(View.GONE);
            }
        }
    }
}
