/*
 * Resolves this module's layouts to their concrete binding classes. getDataBinder turns a resource
 * layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against the expected "layout/<name>_0" string and constructs the matching BindingImpl, or
 * returns null for ids it does not know. getLayoutId works the other way, from tag to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString names BR ids through InnerBrLookup. The
 * constants, both tables and the switch must list the same sixteen layouts with identical tag
 * strings.
 */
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

import net.cyritro.dynsymposium.databinding.SymActivityAttendanceBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivityBaseWebviewBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivityEventDetailsBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivityEventsBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivityProgrammeBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivitySpeakerBindingImpl;
import net.cyritro.dynsymposium.databinding.SymAttendanceListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymEventListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendanceEventBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendanceRegistrationBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendancesListBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentEventIntroductionBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentEventsListBindingImpl;
import net.cyritro.dynsymposium.databinding.SymItemListProgressLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymProgrammeListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymSponsorListItemLayoutBindingImpl;

/**
 * Holds no instance state: every table is static and filled once when its class is initialised, so
 * any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes run from 1 to 16 without gaps. Adding a layout needs a new constant, a put
   * in the static block, a switch case and a tag entry in InnerLayoutIdLookup; leaving any one out
   * breaks that layout.
   */
  private static final int LAYOUT_SYMACTIVITYATTENDANCE = 1;

  private static final int LAYOUT_SYMACTIVITYBASEWEBVIEW = 2;

  private static final int LAYOUT_SYMACTIVITYEVENTDETAILS = 3;

  private static final int LAYOUT_SYMACTIVITYEVENTS = 4;

  private static final int LAYOUT_SYMACTIVITYPROGRAMME = 5;

  private static final int LAYOUT_SYMACTIVITYSPEAKER = 6;

  private static final int LAYOUT_SYMATTENDANCELISTITEMLAYOUT = 7;

  private static final int LAYOUT_SYMEVENTLISTITEMLAYOUT = 8;

  private static final int LAYOUT_SYMFRAGMENTATTENDANCEEVENT = 9;

  private static final int LAYOUT_SYMFRAGMENTATTENDANCEREGISTRATION = 10;

  private static final int LAYOUT_SYMFRAGMENTATTENDANCESLIST = 11;

  private static final int LAYOUT_SYMFRAGMENTEVENTINTRODUCTION = 12;

  private static final int LAYOUT_SYMFRAGMENTEVENTSLIST = 13;

  private static final int LAYOUT_SYMITEMLISTPROGRESSLAYOUT = 14;

  private static final int LAYOUT_SYMPROGRAMMELISTITEMLAYOUT = 15;

  private static final int LAYOUT_SYMSPONSORLISTITEMLAYOUT = 16;

  /**
   * Maps the module's layout ids (0x7e, the split's) to local indexes from 1; SparseIntArray gives 0
   * for unknown ids, so 0 is never an index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys are this module's R.layout values. A layout left out here never reaches the switch, so
    // getDataBinder returns null for it even though a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_activity_attendance, LAYOUT_SYMACTIVITYATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_activity_base_webview, LAYOUT_SYMACTIVITYBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_activity_event_details, LAYOUT_SYMACTIVITYEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_activity_events, LAYOUT_SYMACTIVITYEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_activity_programme, LAYOUT_SYMACTIVITYPROGRAMME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_activity_speaker, LAYOUT_SYMACTIVITYSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_attendance_list_item_layout, LAYOUT_SYMATTENDANCELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_event_list_item_layout, LAYOUT_SYMEVENTLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_fragment_attendance_event, LAYOUT_SYMFRAGMENTATTENDANCEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_fragment_attendance_registration, LAYOUT_SYMFRAGMENTATTENDANCEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_fragment_attendances_list, LAYOUT_SYMFRAGMENTATTENDANCESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_fragment_event_introduction, LAYOUT_SYMFRAGMENTEVENTINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_fragment_events_list, LAYOUT_SYMFRAGMENTEVENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_item_list_progress_layout, LAYOUT_SYMITEMLISTPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_programme_list_item_layout, LAYOUT_SYMPROGRAMMELISTITEMLAYOUT);
    // The last of the sixteen entries; the table's capacity of 16 matches this count.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sym_sponsor_list_item_layout, LAYOUT_SYMSPONSORLISTITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.sym_activity_events gives 4, which selects the
    // LAYOUT_SYMACTIVITYEVENTS case, while a layout id of another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id of another module gives 0 here, and null tells the caller to try other mappers.
    if(localizedLayoutId > 0) {
      // The tag on an inflated root names its layout and variant. A missing tag means the view did
      // not come from this layout, so the method throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only values 1 to 16 reach the switch, and each has a case, so no default is needed; every
      // case either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_SYMACTIVITYATTENDANCE: {
          // Only the _0 variant is accepted, because each layout here has a single configuration.
          // Calling equals on the literal means a tag of another type simply fails to match.
          if ("layout/sym_activity_attendance_0".equals(tag)) {
            return new SymActivityAttendanceBindingImpl(component, view);
          }
          // Reached when layoutId is this module's but the tag names another layout or variant;
          // the message quotes the tag that was found.
          throw new IllegalArgumentException("The tag for sym_activity_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMACTIVITYBASEWEBVIEW: {
          if ("layout/sym_activity_base_webview_0".equals(tag)) {
            return new SymActivityBaseWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_base_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMACTIVITYEVENTDETAILS: {
          if ("layout/sym_activity_event_details_0".equals(tag)) {
            return new SymActivityEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_event_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMACTIVITYEVENTS: {
          if ("layout/sym_activity_events_0".equals(tag)) {
            return new SymActivityEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_events is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMACTIVITYPROGRAMME: {
          if ("layout/sym_activity_programme_0".equals(tag)) {
            return new SymActivityProgrammeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_programme is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMACTIVITYSPEAKER: {
          if ("layout/sym_activity_speaker_0".equals(tag)) {
            return new SymActivitySpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_speaker is invalid. Received: " + tag);
        }
        // List-item layouts follow the same rule as activities: a recycled view whose tag does not
        // match throws instead of being rebound.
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
        case  LAYOUT_SYMFRAGMENTATTENDANCEEVENT: {
          if ("layout/sym_fragment_attendance_event_0".equals(tag)) {
            return new SymFragmentAttendanceEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_attendance_event is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMFRAGMENTATTENDANCEREGISTRATION: {
          if ("layout/sym_fragment_attendance_registration_0".equals(tag)) {
            return new SymFragmentAttendanceRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_attendance_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMFRAGMENTATTENDANCESLIST: {
          if ("layout/sym_fragment_attendances_list_0".equals(tag)) {
            return new SymFragmentAttendancesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_attendances_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMFRAGMENTEVENTINTRODUCTION: {
          if ("layout/sym_fragment_event_introduction_0".equals(tag)) {
            return new SymFragmentEventIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_event_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMFRAGMENTEVENTSLIST: {
          if ("layout/sym_fragment_events_list_0".equals(tag)) {
            return new SymFragmentEventsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_events_list is invalid. Received: " + tag);
        }
        // The loading-row layout of this module, resolved like the others; its tag must end in _0
        // as well.
        case  LAYOUT_SYMITEMLISTPROGRESSLAYOUT: {
          if ("layout/sym_item_list_progress_layout_0".equals(tag)) {
            return new SymItemListProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_item_list_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SYMPROGRAMMELISTITEMLAYOUT: {
          if ("layout/sym_programme_list_item_layout_0".equals(tag)) {
            return new SymProgrammeListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_programme_list_item_layout is invalid. Received: " + tag);
        }
        // The last case; a seventeenth layout would need its own case here as well as a constant
        // and both table entries.
        case  LAYOUT_SYMSPONSORLISTITEMLAYOUT: {
          if ("layout/sym_sponsor_list_item_layout_0".equals(tag)) {
            return new SymSponsorListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_sponsor_list_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gives 0, so that another mapper may handle the id.
    return null;
  }

  /**
   * Returns null for every layoutId, whether or not the layout belongs to this module.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts merges several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers have a single "not found"
    // value.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/sym_activity_events_0" gives R.layout.sym_activity_events. Any string
    // not in the map gives null, which is turned into 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is registered; any other id gives null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * An empty list means that resolving this module's layouts needs no other mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper depends on no other module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * A nested holder, so its table is built on the first call to convertBrIdToString rather than
   * when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also built lazily, on the first getLayoutId call. It must hold exactly the tag strings that
   * getDataBinder compares; a tag missing here makes getLayoutId return 0 for a view that
   * getDataBinder would bind.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/sym_activity_attendance_0", R.layout.sym_activity_attendance);
      sKeys.put("layout/sym_activity_base_webview_0", R.layout.sym_activity_base_webview);
      sKeys.put("layout/sym_activity_event_details_0", R.layout.sym_activity_event_details);
      sKeys.put("layout/sym_activity_events_0", R.layout.sym_activity_events);
      sKeys.put("layout/sym_activity_programme_0", R.layout.sym_activity_programme);
      sKeys.put("layout/sym_activity_speaker_0", R.layout.sym_activity_speaker);
      sKeys.put("layout/sym_attendance_list_item_layout_0", R.layout.sym_attendance_list_item_layout);
      sKeys.put("layout/sym_event_list_item_layout_0", R.layout.sym_event_list_item_layout);
      sKeys.put("layout/sym_fragment_attendance_event_0", R.layout.sym_fragment_attendance_event);
      sKeys.put("layout/sym_fragment_attendance_registration_0", R.layout.sym_fragment_attendance_registration);
      sKeys.put("layout/sym_fragment_attendances_list_0", R.layout.sym_fragment_attendances_list);
      sKeys.put("layout/sym_fragment_event_introduction_0", R.layout.sym_fragment_event_introduction);
      sKeys.put("layout/sym_fragment_events_list_0", R.layout.sym_fragment_events_list);
      sKeys.put("layout/sym_item_list_progress_layout_0", R.layout.sym_item_list_progress_layout);
      sKeys.put("layout/sym_programme_list_item_layout_0", R.layout.sym_programme_list_item_layout);
      sKeys.put("layout/sym_sponsor_list_item_layout_0", R.layout.sym_sponsor_list_item_layout);
    }
  }
}
