package net.cyritro.dyndirectory;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationItemBindingImpl;


public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM = 1;

  /**
   * Maps the module's layout ids to local indexes from 1; SparseIntArray gives 0 for unknown ids,
   * so 0 is never an index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_item_directory_list_filiation_item, LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM);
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
        case  LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM: {
          if ("layout/dir_item_directory_list_filiation_item_0".equals(tag)) {
            return new DirItemDirectoryListFiliationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_directory_list_filiation_item is invalid. Received: " + tag);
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
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(8192000, "darkMode");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dir_item_directory_list_filiation_item_0", R.layout.dir_item_directory_list_filiation_item);
    }
  }
}
