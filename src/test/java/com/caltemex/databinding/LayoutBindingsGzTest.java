package com.caltemex.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's layouts from g to z against the code that uses them: each bound layout inflates and
 * its Impl maps a view (or an included binding) into every field of its binding; each plain layout
 * has the ids the code looks up, with the classes it casts them to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsGzTest {

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // TextInputLayout needs a Material theme.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        inflater = LayoutInflater.from(context);
    }

    @Test
    public void boundLayoutsFillEveryFieldOfTheirBinding() throws Exception {
        Object[][] cases = {
                {R.layout.item_contact_item, ItemContactItemBindingImpl.class},
                {R.layout.item_custom_formfield, ItemCustomFormfieldBindingImpl.class},
                {R.layout.item_custom_formfield_area, ItemCustomFormfieldAreaBindingImpl.class},
                {R.layout.item_edit_languages, ItemEditLanguagesBindingImpl.class},
                {R.layout.item_footer_list_notifications, ItemFooterListNotificationsBindingImpl.class},
                {R.layout.item_header_calendar_day, ItemHeaderCalendarDayBindingImpl.class},
                {R.layout.item_header_calendar_today, ItemHeaderCalendarTodayBindingImpl.class},
                {R.layout.item_lessons_widgets_grid, ItemLessonsWidgetsGridBindingImpl.class},
                {R.layout.item_marks_subject, ItemMarksSubjectBindingImpl.class},
                {R.layout.item_messages, ItemMessagesBindingImpl.class},
                {R.layout.item_mycalendar_event, ItemMycalendarEventBindingImpl.class},
                {R.layout.item_notifications, ItemNotificationsBindingImpl.class},
                {R.layout.item_notifications_commercial, ItemNotificationsCommercialBindingImpl.class},
                {R.layout.item_social, ItemSocialBindingImpl.class},
                {R.layout.item_spinner_closed, ItemSpinnerClosedBindingImpl.class},
                {R.layout.item_spinner_opened, ItemSpinnerOpenedBindingImpl.class},
                {R.layout.item_subject, ItemSubjectBindingImpl.class},
                {R.layout.item_subject_expandable, ItemSubjectExpandableBindingImpl.class},
                {R.layout.item_subject_message_selection, ItemSubjectMessageSelectionBindingImpl.class},
                {R.layout.item_subject_timetable, ItemSubjectTimetableBindingImpl.class},
                {R.layout.item_subscription_category, ItemSubscriptionCategoryBindingImpl.class},
                {R.layout.item_super_promo, ItemSuperPromoBindingImpl.class},
                {R.layout.item_timetable_day, ItemTimetableDayBindingImpl.class},
                {R.layout.item_widget_locked, ItemWidgetLockedBindingImpl.class},
                {R.layout.item_widget_sortable, ItemWidgetSortableBindingImpl.class},
                {R.layout.item_youtube_list_video, ItemYoutubeListVideoBindingImpl.class},
                {R.layout.list_progress_layout, ListProgressLayoutBindingImpl.class},
                {R.layout.news_list_item_layout, NewsListItemLayoutBindingImpl.class},
                {R.layout.news_widget_item_layout, NewsWidgetItemLayoutBindingImpl.class},
                {R.layout.notifications_pending_home, NotificationsPendingHomeBindingImpl.class},
                {R.layout.progress_bar, ProgressBarBindingImpl.class},
                {R.layout.promos_important_carrousel_layout, PromosImportantCarrouselLayoutBindingImpl.class},
                {R.layout.promos_important_item_layout, PromosImportantItemLayoutBindingImpl.class},
                {R.layout.promos_important_layout, PromosImportantLayoutBindingImpl.class},
                {R.layout.promos_list_item_layout, PromosListItemLayoutBindingImpl.class},
                {R.layout.promos_staggeredlist_item_layout, PromosStaggeredlistItemLayoutBindingImpl.class},
                {R.layout.promos_widget_item_layout, PromosWidgetItemLayoutBindingImpl.class},
                {R.layout.qreader_layout, QreaderLayoutBindingImpl.class},
                {R.layout.reload_session_layout, ReloadSessionLayoutBindingImpl.class},
                {R.layout.toolbar_layout, ToolbarLayoutBindingImpl.class},
                {R.layout.view_fingerprint_login, ViewFingerprintLoginBindingImpl.class},
                {R.layout.view_fingerprint_not_configured, ViewFingerprintNotConfiguredBindingImpl.class},
                // The device is past API 26, so the layout-v26 variant is the one inflated.
                {R.layout.view_fingerprint_pass_recheck, ViewFingerprintPassRecheckBindingV26Impl.class},
                {R.layout.view_fingerprint_validator, ViewFingerprintValidatorBindingImpl.class},
                {R.layout.view_versions_layout, ViewVersionsLayoutBindingImpl.class},
        };
        for (Object[] c : cases) {
            int layout = (Integer) c[0];
            Class<?> impl = (Class<?>) c[1];
            String name = context.getResources().getResourceEntryName(layout);
            View root = inflater.inflate(layout, new FrameLayout(context), false);
            String tag = (String) root.getTag();
            assertTrue(name + " root tag " + tag, tag.endsWith("/" + name + "_0"));

            ViewDataBinding binding = (ViewDataBinding) impl
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            assertSame(name, root, binding.getRoot());
            assertNull(name + ": the tag is consumed", root.getTag());
            for (Field f : impl.getSuperclass().getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isPublic(m) && Modifier.isFinal(m) && !Modifier.isStatic(m)) {
                    assertNotNull(name + "." + f.getName(), f.get(binding));
                }
            }
            binding.executePendingBindings();
        }
    }

    @Test
    public void plainLayoutsHoldTheViewsTheCodeLooksUp() {
        Object[][] cases = {
                {R.layout.activity_calendar, R.id.calendarContainer, ViewGroup.class},
                {R.layout.activity_challenges, R.id.challengesContainer, ViewGroup.class},
                {R.layout.activity_contact, R.id.contactContainer, ViewGroup.class},
                {R.layout.activity_events, R.id.eventsContainer, ViewGroup.class},
                {R.layout.activity_exams, R.id.examsContainer, ViewGroup.class},
                {R.layout.activity_marks, R.id.marksContainer, ViewGroup.class},
                {R.layout.activity_nav_list, R.id.navListContainer, ViewGroup.class},
                {R.layout.activity_nav_text, R.id.navTextContainer, ViewGroup.class},
                {R.layout.activity_news, R.id.newsContainer, ViewGroup.class},
                {R.layout.activity_notification_general, R.id.notifGeneralContainer, ViewGroup.class},
                {R.layout.activity_notifications, R.id.flNotificationsContainer, ViewGroup.class},
                {R.layout.activity_public_info_detail, R.id.publicInfoDetailContainer, ViewGroup.class},
                {R.layout.activity_simple_text, R.id.simpleTextContainer, ViewGroup.class},
                {R.layout.activity_social, R.id.socialContainer, ViewGroup.class},
                {R.layout.activity_timetable, R.id.timetableContainer, ViewGroup.class},
                {R.layout.activity_webview_content, R.id.fragWebViewcontainer, ViewGroup.class},
                {R.layout.custom_toast, R.id.toastDesc, TextView.class},
                {R.layout.duo_view_header, R.id.logoMenu, ImageView.class},
                {R.layout.duo_view_option, R.id.txtMenuItem, TextView.class},
                {R.layout.duo_view_option, R.id.rlMenuItem, View.class},
                {R.layout.fragment_scan, R.id.scan_from_fragment, Button.class},
                {R.layout.ic_map_marker, R.id.tvPoiIndex, TextView.class},
                {R.layout.ic_map_marker_clicked, R.id.tvPoiIndex, TextView.class},
                {R.layout.navbar_notification_badge, R.id.tvBadgeNumber, TextView.class},
                {R.layout.navbar_notification_badge, R.id.frameNotifBadge, View.class},
                {R.layout.pager_dot_indicator, R.id.dot_indicator, View.class},
                {R.layout.qr_capture_layer, R.id.ivScannerClose, View.class},
                {R.layout.qr_capture_layer, R.id.zxing_barcode_scanner, DecoratedBarcodeView.class},
                {R.layout.zxing_capture, R.id.zxing_barcode_scanner, DecoratedBarcodeView.class},
        };
        for (Object[] c : cases) {
            View root = inflater.inflate((Integer) c[0], null);
            View view = root.findViewById((Integer) c[1]);
            String what = context.getResources().getResourceEntryName((Integer) c[0]) + "/"
                    + context.getResources().getResourceEntryName((Integer) c[1]);
            assertNotNull(what, view);
            assertTrue(what + " is a " + view.getClass(), ((Class<?>) c[2]).isInstance(view));
        }
        assertNotNull(inflater.inflate(R.layout.activity_surveys, null));
        assertNotNull(inflater.inflate(R.layout.promos_pending, null));

        // DuoMenuView inflates its menu into itself, a RelativeLayout.
        RelativeLayout menu = new RelativeLayout(context);
        inflater.inflate(R.layout.duo_view_menu, menu, true);
        assertEquals(3, menu.getChildCount());
        assertTrue(menu.findViewById(R.id.duo_view_menu_options_layout) instanceof LinearLayout);
        assertTrue(menu.findViewById(R.id.duo_view_menu_header_layout) instanceof ViewGroup);
        assertTrue(menu.findViewById(R.id.duo_view_menu_footer_layout) instanceof ViewGroup);
    }
}
