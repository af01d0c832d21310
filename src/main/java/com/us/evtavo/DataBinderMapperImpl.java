/*
 * Root data-binding mapper with no layouts or binding ids of its own. layoutIds and IdLookup are
 * empty, and NameLookup maps only id 0 to "_all". The binding framework gets the real mappings
 * from the four library and module mappers in collectDependencies. Both getDataBinder overloads
 * always return null, and getLayoutId always returns 0.
 */
package com.us.evtavo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key. With nothing ever added, every lookup yields
   * 0.
   */
  public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.evtavo.minozo.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // The tag check runs only for a positive mapped id. With the empty table it is never reached.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns early, before views[0] would be indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Any tag, for example "layout/main_0", misses the empty map, so the result is 0.
    Integer tmpVal = IdLookup.idByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only localId 0 gives a name ("_all").
    String tmpVal = NameLookup.nameById.get(localId);
    return tmpVal;
  }

  public static class NameLookup {
    public static final SparseArray<String> nameById = new SparseArray<String>(1);
    static {
      nameById.put(0, "_all");
    }
  }

  public static class IdLookup {
    public static final HashMap<String, Integer> idByName = new HashMap<String, Integer>(0);
  }
}
