/*
 * Resolves this module's one layout, tool_fragment_web, to its binding: getDataBinder maps the
 * layout resource id to a local constant, checks the root view's tag, then builds
 * ToolFragmentWebBindingImpl. getLayoutId goes the other way, from a tag string to the resource
 * id. convertBrIdToString names variable ids, and only id 0 is known. Unknown ids give null or 0.
 */
package com.garrilix.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.ToolFragmentWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes, as the show module's mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above 0, because getDataBinder reads 0 (SparseIntArray's default for a missing key)
   * as a layout that is not in this module.
   */
  private static final int LAYOUT_TOOLFRAGMENTWEB = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.common.R.layout.tool_fragment_web, LAYOUT_TOOLFRAGMENTWEB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0 here and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TOOLFRAGMENTWEB: {
          // Any other tag means the root did not come from variant 0 of this layout, and that is
          // an error rather than null.
          if ("layout/tool_fragment_web_0".equals(tag)) {
            return new ToolFragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_web is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the inverse of the tag check in getDataBinder; a tag not in the map gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/tool_fragment_web_0", com.garrilix.common.R.layout.tool_fragment_web);
    }
  }
}
