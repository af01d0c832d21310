package com.evratix.thinksnsplus.modules.coverage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.data.beans.coverage.ModelListBean;
import com.lxj.xpopup.XPopup;
import com.us.evtavo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Vehicle coverage, choosing a make: typed letters keep the makes that hold them in that order
 * (case ignored) and mark where each matched; clearing the search brings the whole list back.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeDialogTest {

    private static ModelListBean make(String name) {
        ModelListBean bean = new ModelListBean();
        bean.setNameEn(name);
        return bean;
    }

    @Test
    public void typedLettersFilterMakesInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ModelListBean> makes = new ArrayList<>();
        makes.add(make("BMW"));
        makes.add(make("Buick"));
        makes.add(make("Wuling"));
        List<ModelListBean> picked = new ArrayList<>();
        MakeDialog dialog = new MakeDialog(activity, makes, picked::add);
        new XPopup.Builder(activity).asCustom(dialog).show();
        ShadowLooper.idleMainLooper();

        EditText search = dialog.findViewById(R.id.et_search);
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        search.setText("bw");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("0,1,", makes.get(0).getInputIndex());

        search.setText("");
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
