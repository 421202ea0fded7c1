/*
 * Resolves this module's eight layouts to their data binding classes for the data binding library.
 * A view arrives with its layout id, and INTERNAL_LAYOUT_ID_LOOKUP turns that id into a local
 * index from 1 to 8. The switch then checks the root's tag against the one expected string and
 * builds the matching Impl. Ids from other modules give null, so the caller can ask another
 * mapper. getLayoutId and convertBrIdToString do reverse lookups, from a tag string to a layout id
 * and from a binding id to its name, each from its own static table.
 */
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

import net.cyritro.dyndirectory.databinding.DirActivityDirectoryBindingImpl;
import net.cyritro.dyndirectory.databinding.DirActivityDirectoryContactDetailBindingImpl;
import net.cyritro.dyndirectory.databinding.DirActivityDirectoryWebviewContentBindingImpl;
import net.cyritro.dyndirectory.databinding.DirFragmentDirectoryWebviewBindingImpl;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListContactBindingImpl;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationBindingImpl;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationItemBindingImpl;
import net.cyritro.dyndirectory.databinding.DirItemListProgressLayoutBindingImpl;


public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because the lookup's 0 means not found; each one must stay unique and
   * have a case in the switch.
   */
  private static final int LAYOUT_DIRACTIVITYDIRECTORY = 1;
  private static final int LAYOUT_DIRACTIVITYDIRECTORYCONTACTDETAIL = 2;
  private static final int LAYOUT_DIRACTIVITYDIRECTORYWEBVIEWCONTENT = 3;
  private static final int LAYOUT_DIRFRAGMENTDIRECTORYWEBVIEW = 4;
  private static final int LAYOUT_DIRITEMDIRECTORYLISTCONTACT = 5;
  private static final int LAYOUT_DIRITEMDIRECTORYLISTFILIATION = 6;
  private static final int LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM = 7;
  private static final int LAYOUT_DIRITEMLISTPROGRESSLAYOUT = 8;

  /**
   * Maps the module's layout ids to local indexes from 1; SparseIntArray gives 0 for unknown ids,
   * so 0 is never an index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Adding a layout needs four matching edits: a constant above, an entry here, a case in
    // getDataBinder and its tag in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_activity_directory, LAYOUT_DIRACTIVITYDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_activity_directory_contact_detail, LAYOUT_DIRACTIVITYDIRECTORYCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_activity_directory_webview_content, LAYOUT_DIRACTIVITYDIRECTORYWEBVIEWCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_fragment_directory_webview, LAYOUT_DIRFRAGMENTDIRECTORYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_item_directory_list_contact, LAYOUT_DIRITEMDIRECTORYLISTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_item_directory_list_filiation, LAYOUT_DIRITEMDIRECTORYLISTFILIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_item_directory_list_filiation_item, LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_item_list_progress_layout, LAYOUT_DIRITEMLISTPROGRESSLAYOUT);
  }

  /**
   * Once the layout id is known here, this throws instead of returning null: a missing tag gives
   * RuntimeException, and a wrong tag gives IllegalArgumentException naming the layout and the tag
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the id of dir_item_list_progress_layout gives 8 here, and the switch then
    // expects the tag layout/dir_item_list_progress_layout_0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id of another module gives 0 here, and null tells the caller to try other mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be checked against its layout, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index the lookup can give has a case, and each case either returns a binding or
      // throws, so the final return null is reached only for unknown ids.
      switch(localizedLayoutId) {
        case  LAYOUT_DIRACTIVITYDIRECTORY: {
          // Only the exact tag is accepted; a root that comes with the right layout id but some
          // other tag throws instead of being bound to the wrong views.
          if ("layout/dir_activity_directory_0".equals(tag)) {
            return new DirActivityDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_activity_directory is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRACTIVITYDIRECTORYCONTACTDETAIL: {
          if ("layout/dir_activity_directory_contact_detail_0".equals(tag)) {
            return new DirActivityDirectoryContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_activity_directory_contact_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRACTIVITYDIRECTORYWEBVIEWCONTENT: {
          if ("layout/dir_activity_directory_webview_content_0".equals(tag)) {
            return new DirActivityDirectoryWebviewContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_activity_directory_webview_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRFRAGMENTDIRECTORYWEBVIEW: {
          if ("layout/dir_fragment_directory_webview_0".equals(tag)) {
            return new DirFragmentDirectoryWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_fragment_directory_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRITEMDIRECTORYLISTCONTACT: {
          if ("layout/dir_item_directory_list_contact_0".equals(tag)) {
            return new DirItemDirectoryListContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_directory_list_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRITEMDIRECTORYLISTFILIATION: {
          if ("layout/dir_item_directory_list_filiation_0".equals(tag)) {
            return new DirItemDirectoryListFiliationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_directory_list_filiation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM: {
          if ("layout/dir_item_directory_list_filiation_item_0".equals(tag)) {
            return new DirItemDirectoryListFiliationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_directory_list_filiation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRITEMLISTPROGRESSLAYOUT: {
          if ("layout/dir_item_list_progress_layout_0".equals(tag)) {
            return new DirItemListProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_list_progress_layout is invalid. Received: " + tag);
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
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the switch's tag check: the tag string gives the layout id, and a
    // missing key gives 0 instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray gives null for an id not in the table, so unknown binding ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper depends on no other module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    // A new empty list is made on each call.
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Sized for its two entries: id 0 named _all, and one more id named darkMode.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(8192000, "darkMode");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the exact tag strings that the switch in getDataBinder accepts, so a tag
     * changed in one place must change in the other too.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/dir_activity_directory_0", R.layout.dir_activity_directory);
      sKeys.put("layout/dir_activity_directory_contact_detail_0", R.layout.dir_activity_directory_contact_detail);
      sKeys.put("layout/dir_activity_directory_webview_content_0", R.layout.dir_activity_directory_webview_content);
      sKeys.put("layout/dir_fragment_directory_webview_0", R.layout.dir_fragment_directory_webview);
      sKeys.put("layout/dir_item_directory_list_contact_0", R.layout.dir_item_directory_list_contact);
      sKeys.put("layout/dir_item_directory_list_filiation_0", R.layout.dir_item_directory_list_filiation);
      sKeys.put("layout/dir_item_directory_list_filiation_item_0", R.layout.dir_item_directory_list_filiation_item);
      sKeys.put("layout/dir_item_list_progress_layout_0", R.layout.dir_item_list_progress_layout);
    }
  }
}
