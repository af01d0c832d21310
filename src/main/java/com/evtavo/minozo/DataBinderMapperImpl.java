/*
 * Resolves data-binding layout and variable ids for this module and lists the library mappers it
 * relies on. The shown flag and tag tables start empty. Binder requests therefore return null, or
 * throw when a flagged layout's view has no tag. Tag lookups give 0, and only variable id 0 has a
 * name.
 */
package com.evtavo.minozo;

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
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the four library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.github.iielse.imageviewer.DataBinderMapperImpl());
    return result;
  }
  public static final SparseIntArray layoutIdFlags = new SparseIntArray(0);
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an unflagged layout skips the tag check.
    if (layoutIdFlags.get(layoutId) > 0) {
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Returning early keeps view[0] from being read on a null or empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    if (layoutIdFlags.get(layoutId) > 0) {
        if (view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagToIdMap.tagIds.get(tag);
    // An unknown tag gives null, which is mapped to 0 rather than unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return IdToNameMap.brIdNames.get(localId);
  }

  public static class TagToIdMap {
    public static final HashMap<String, Integer> tagIds = new HashMap<>(0);
  }

  public static class IdToNameMap {
    public static final SparseArray<String> brIdNames = new SparseArray<>(1);
    static{
      brIdNames.put(0, "_all");
    }
  }
}
