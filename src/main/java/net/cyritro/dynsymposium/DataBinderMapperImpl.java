package net.cyritro.dynsymposium;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cyritro.dynsymposium.databinding.SymActivityBaseWebviewBindingImpl;
import net.cyritro.dynsymposium.databinding.SymAttendanceListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymEventListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymItemListProgressLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SYMACTIVITYBASEWEBVIEW = 1;

  private static final int LAYOUT_SYMATTENDANCELISTITEMLAYOUT = 2;

  private static final int LAYOUT_SYMEVENTLISTITEMLAYOUT = 3;

  private static final int LAYOUT_SYMITEMLISTPROGRESSLAYOUT = 4;

  /**
   * Maps the module's layout ids (0x7e, the split's) to local indexes from 1; SparseIntArray gives 0
   * for unknown ids, so 0 is never an index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_activity_base_webview, LAYOUT_SYMACTIVITYBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_attendance_list_item_layout, LAYOUT_SYMATTENDANCELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_event_list_item_layout, LAYOUT_SYMEVENTLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_item_list_progress_layout, LAYOUT_SYMITEMLISTPROGRESSLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id of another module gives 0 here, and null tells the caller to try other mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SYMACTIVITYBASEWEBVIEW: {
          if ("layout/sym_activity_base_webview_0".equals(tag)) {
            return new SymActivityBaseWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_base_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMATTENDANCELISTITEMLAYOUT: {
          if ("layout/sym_attendance_list_item_layout_0".equals(tag)) {
            return new SymAttendanceListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_attendance_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMEVENTLISTITEMLAYOUT: {
          if ("layout/sym_event_list_item_layout_0".equals(tag)) {
            return new SymEventListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_event_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMITEMLISTPROGRESSLAYOUT: {
          if ("layout/sym_item_list_progress_layout_0".equals(tag)) {
            return new SymItemListProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_item_list_progress_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts merges several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper depends on no other module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/sym_activity_base_webview_0", R.layout.sym_activity_base_webview);
      sKeys.put("layout/sym_attendance_list_item_layout_0", R.layout.sym_attendance_list_item_layout);
      sKeys.put("layout/sym_event_list_item_layout_0", R.layout.sym_event_list_item_layout);
      sKeys.put("layout/sym_item_list_progress_layout_0", R.layout.sym_item_list_progress_layout);
    }
  }
}
