/*
 * Holds two Robolectric tests on an app-themed context that is rebuilt before each test. The first
 * builds the partial, full-image and full-text widget item bindings directly from inflated views,
 * sets a WidgetSize, runs the pending bindings and checks that the sized views' layout params are
 * squares of the matching widget dimension. The second inflates each layout that is used without a
 * binding and checks that each listed id is there as a view of the listed class. It then inflates
 * the drawer menu layout into a RelativeLayout and checks its three parts.
 */
package com.caltemex.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The size variable of the widget item bindings, and the layouts that the code inflates without
 * binding them: each has the ids the code looks up, with the classes it casts them to. (The bound
 * layouts are checked against their bindings by BoundLayoutsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PlainLayoutsAndWidgetSizeTest {

    /**
     * Both fields are rebuilt in setUp before each test, so no state carries over from one test to
     * the other.
     */
    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Layouts are inflated under AppTheme so that their theme attribute references resolve.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        inflater = LayoutInflater.from(context);
    }

    @Test
    public void sizeMakesTheBoundViewsSquaresOfTheWidgetDimension() {
        // A FrameLayout parent with attachToRoot false gives the inflated root layout params
        // without attaching it.
        View root = inflater.inflate(R.layout.item_partial_image, new FrameLayout(context), false);
        // Constructing the Impl directly with a null component binds the already inflated root
        // without going through DataBindingUtil.
        ItemPartialImageBinding partialImage = new ItemPartialImageBindingImpl(null, root);
        // Each row pairs a size with the dimension expected for it; a null size is expected to
        // give smallWidget.
        Object[][] sizes = {
                {WidgetSize.BIG, R.dimen.bigWidget},
                {WidgetSize.MEDIUM, R.dimen.mediumWidget},
                {null, R.dimen.smallWidget},
        };
        for (Object[] c : sizes) {
            // The same binding is reused, so each pass also checks that a new size replaces the
            // previous one. executePendingBindings applies it immediately instead of on the next
            // frame.
            partialImage.setSize((WidgetSize) c[0]);
            partialImage.executePendingBindings();
            // c[0] + "" turns the null size into the label "null".
            assertSquare(c[0] + "", partialImage.itemPartialImageIcon, (Integer) c[1]);
        }

        // The other three bindings are checked with one size each; item_full_text sizes both its
        // icon and its next view.
        ItemPartialBinding partial = new ItemPartialBindingImpl(null,
                inflater.inflate(R.layout.item_partial, new FrameLayout(context), false));
        ItemFullImageBinding fullImage = new ItemFullImageBindingImpl(null,
                inflater.inflate(R.layout.item_full_image, new FrameLayout(context), false));
        ItemFullTextBinding fullText = new ItemFullTextBindingImpl(null,
                inflater.inflate(R.layout.item_full_text, new FrameLayout(context), false));
        partial.setSize(WidgetSize.BIG);
        fullImage.setSize(WidgetSize.BIG);
        fullText.setSize(WidgetSize.MEDIUM);
        partial.executePendingBindings();
        fullImage.executePendingBindings();
        fullText.executePendingBindings();
        assertSquare("item_partial", partial.itemPartialIcon, R.dimen.bigWidget);
        assertSquare("item_full_image", fullImage.itemFullImgIcon, R.dimen.bigWidget);
        assertSquare("item_full_text icon", fullText.itemFullTextIcon, R.dimen.mediumWidget);
        assertSquare("item_full_text next", fullText.flFullTextNext, R.dimen.mediumWidget);
    }

    private void assertSquare(String what, View view, int dimen) {
        // getDimension gives pixels as a float and the cast drops the fraction, so 120.75 becomes
        // 120; width and height must both equal that value.
        int px = (int) context.getResources().getDimension(dimen);
        assertEquals(what, px, view.getLayoutParams().width);
        assertEquals(what, px, view.getLayoutParams().height);
    }

    @Test
    public void plainLayoutsHoldTheViewsTheCodeLooksUp() {
        // Each row gives a layout, an id looked up in it and a class the found view must be an
        // instance of. A layout with several looked-up ids has one row for each, and View.class
        // only requires that the id exists.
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
                {R.layout.duo_view_footer, R.id.imgNeedHelp, ImageView.class},
                {R.layout.duo_view_footer, R.id.imgDrawerLogout, ImageView.class},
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
            // Inflating with no parent is enough for findViewById, since no layout params are
            // needed here.
            View root = inflater.inflate((Integer) c[0], null);
            View view = root.findViewById((Integer) c[1]);
            // Builds the label from the two entry names, for example
            // "duo_view_footer/imgNeedHelp".
            String what = context.getResources().getResourceEntryName((Integer) c[0]) + "/"
                    + context.getResources().getResourceEntryName((Integer) c[1]);
            assertNotNull(what, view);
            // The message includes the view's actual class, which shows what a failing cast would
            // have met.
            assertTrue(what + " is a " + view.getClass(), ((Class<?>) c[2]).isInstance(view));
        }
        // These two layouts only have to inflate; no ids are checked in them.
        assertNotNull(inflater.inflate(R.layout.activity_surveys, null));
        assertNotNull(inflater.inflate(R.layout.promos_pending, null));

        // DuoMenuView inflates its menu into itself, a RelativeLayout.
        RelativeLayout menu = new RelativeLayout(context);
        // attachToRoot true adds the inflated content to menu itself, so the children are counted
        // on menu.
        inflater.inflate(R.layout.duo_view_menu, menu, true);
        // Exactly three direct children are required; the three lookups that follow can find their
        // ids at any depth.
        assertEquals(3, menu.getChildCount());
        assertTrue(menu.findViewById(R.id.duo_view_menu_options_layout) instanceof LinearLayout);
        assertTrue(menu.findViewById(R.id.duo_view_menu_header_layout) instanceof ViewGroup);
        assertTrue(menu.findViewById(R.id.duo_view_menu_footer_layout) instanceof ViewGroup);
    }
}
