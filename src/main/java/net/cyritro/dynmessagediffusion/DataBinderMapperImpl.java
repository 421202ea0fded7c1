/*
 * Maps this module's five data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small local index through a sparse lookup table. The root
 * view's tag must then match the layout's expected tag before the binding is built. getLayoutId
 * runs the other way, from tag string to layout resource id, and convertBrIdToString knows only
 * the catch-all binding id. The module declares no dependent mappers.
 */
package net.cyritro.dynmessagediffusion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cyritro.dynmessagediffusion.databinding.ActivityMessageDiffusionBindingImpl;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageCreationBindingImpl;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageResumeBindingImpl;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageSelectionSubjectsBindingImpl;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageSendedBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because the sparse lookup returns 0 for unknown layout ids, and 0 is
   * how getDataBinder recognises a layout that is not its own.
   */
  private static final int LAYOUT_ACTIVITYMESSAGEDIFFUSION = 1;

  private static final int LAYOUT_FRAGMENTMESSAGECREATION = 2;

  private static final int LAYOUT_FRAGMENTMESSAGERESUME = 3;

  private static final int LAYOUT_FRAGMENTMESSAGESELECTIONSUBJECTS = 4;

  private static final int LAYOUT_FRAGMENTMESSAGESENDED = 5;

  /**
   * Keyed by layout resource id; msg_diff_custom_toast is not in it, so requests for that layout
   * return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_diffusion, LAYOUT_ACTIVITYMESSAGEDIFFUSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_creation, LAYOUT_FRAGMENTMESSAGECREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_resume, LAYOUT_FRAGMENTMESSAGERESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_selection_subjects, LAYOUT_FRAGMENTMESSAGESELECTIONSUBJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_sended, LAYOUT_FRAGMENTMESSAGESENDED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module misses the table, yields 0 and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each root here is expected to carry a tag of the form layout/<name>_0; an untagged root
      // cannot be matched and stops here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMESSAGEDIFFUSION: {
          if ("layout/activity_message_diffusion_0".equals(tag)) {
            return new ActivityMessageDiffusionBindingImpl(component, view);
          }
          // A tag that names a different layout, such as a fragment tag reaching the activity
          // case, is rejected rather than bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_message_diffusion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGECREATION: {
          if ("layout/fragment_message_creation_0".equals(tag)) {
            return new FragmentMessageCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGERESUME: {
          if ("layout/fragment_message_resume_0".equals(tag)) {
            return new FragmentMessageResumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_resume is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESELECTIONSUBJECTS: {
          if ("layout/fragment_message_selection_subjects_0".equals(tag)) {
            return new FragmentMessageSelectionSubjectsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_selection_subjects is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESENDED: {
          if ("layout/fragment_message_sended_0".equals(tag)) {
            return new FragmentMessageSendedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_sended is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case exists, so for any of the five layouts this variant checks the first view's tag
      // and then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown or null tags map to 0, the same value used above for an unmapped layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for any other id, since SparseArray.get yields null on a miss.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Empty list: this mapper answers only for its own layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_message_diffusion_0", R.layout.activity_message_diffusion);
      sKeys.put("layout/fragment_message_creation_0", R.layout.fragment_message_creation);
      sKeys.put("layout/fragment_message_resume_0", R.layout.fragment_message_resume);
      sKeys.put("layout/fragment_message_selection_subjects_0", R.layout.fragment_message_selection_subjects);
      sKeys.put("layout/fragment_message_sended_0", R.layout.fragment_message_sended);
    }
  }
}
