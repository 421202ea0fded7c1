/*
 * Runs one parameterized Robolectric case per bound layout variant tag. The tags come from the
 * app's generated layout-id map when that class is on the classpath, and from the two fixed lists
 * otherwise. Each case opens the variant's compiled XML straight from the assets, inflates it
 * under the app theme and binds it with DataBindingUtil. It then checks that the binding's simple
 * class name follows from the tag, and walks the binding's public final fields, recursing into
 * included bindings. Last, it runs the pending binding expressions with every variable left unset,
 * so an expression that fails on defaults also fails the case.
 */
package com.caltemex.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Every bound layout, each variant of it (its root tag, "layout-v26/name_0" and the like), inflates
 * and binds through DataBindingUtil into the binding class that its tag names, with each view field
 * set to the view of the same id. It fails when a layout and its binding disagree: a view missing, of
 * another class (cast), or in another slot.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BoundLayoutsTest {

    /**
     * The layouts of part A (a-f, and the panels of the not-found views) whose bindings are in the
     * build; once com.caltemex.DataBinderMapperImpl is in the build, the test takes every layout that
     * it maps instead.
     */
    private static final String[] PART_A = {
            "layout/activity_challenge_detail_0", "layout/activity_commercial_notification_detail_0",
            "layout/activity_custom_dashboard_0", "layout/activity_edit_darkmode_0",
            "layout/activity_edit_fingerprint_0", "layout/activity_edit_profile_0", "layout/activity_event_detail_0",
            "layout/activity_languages_0", "layout/activity_login_0", "layout/activity_login_webview_0",
            "layout/activity_news_detail_0", "layout/activity_news_video_detail_0",
            "layout/activity_notification_detail_0", "layout/activity_notification_twinpush_detail_0",
            "layout/activity_onboarding_0", "layout/activity_privacy_settings_0",
            "layout/activity_promotion_detail_0", "layout/activity_splash_0", "layout/activity_start_0",
            "layout/activity_user_subscriptions_0", "layout/activity_webview_0",
            "layout/activity_youtube_player_0", "layout/activity_youtube_player_social_0",
            "layout/alert_app_config_0", "layout/alert_disclaimer_app_0", "layout/alert_form_conditions_0",
            "layout/challenge_answer_item_layout_0", "layout/challenge_carrusel_item_layout_0",
            "layout/challenge_prize_item_layout_0", "layout/challenge_widget_item_layout_0",
            "layout/challenges_list_item_layout_0", "layout/challenges_widget_layout_0",
            "layout/chips_layout_0", "layout/custom_loader_0", "layout/custom_loader_widget_0",
            "layout/events_layout_0", "layout/events_list_item_layout_0",
            "layout/events_widget_item_layout_0", "layout/events_widget_layout_0",
            "layout/exams_item_layout_0", "layout/fragment_actions_0",
            "layout/fragment_challenge_active_detail_0", "layout/fragment_challenge_multiple_answer_0",
            "layout/fragment_challenge_photo_answer_0", "layout/fragment_challenge_prize_detail_0",
            "layout/fragment_challenge_unique_answer_0", "layout-v26/fragment_challenge_unique_answer_0",
            "layout/fragment_challenges_0", "layout/fragment_lessons_0",
            "layout/fragment_contact_info_0", "layout/fragment_events_0", "layout/fragment_exams_0",
            "layout/fragment_form_0", "layout/fragment_form_custom_0", "layout/fragment_form_detail_0",
            "layout/fragment_general_notification_detail_0", "layout/fragment_home_0",
            "layout/fragment_marks_0", "layout/fragment_mycalendar_0", "layout/fragment_nav_list_0", "layout/fragment_nav_text_0",
            "layout/fragment_nav_text_content_0", "layout/fragment_news_0",
            "layout/fragment_notifications_0", "layout/fragment_onboarding_0",
            "layout-xxhdpi/fragment_onboarding_0", "layout-xxxhdpi/fragment_onboarding_0",
            "layout/fragment_partial_widgets_0", "layout/fragment_simple_text_0",
            "layout/fragment_social_0", "layout/fragment_social_twitter_0",
            "layout/fragment_social_youtube_0", "layout/fragment_splash_0", "layout/fragment_timetable_0",
            "layout/frame_not_found_loader_0", "layout/info_not_found_layout_0",
            "layout/info_widget_not_found_layout_0",
    };

    /**
     * The layouts of part B (g-z) that com.caltemex.DataBinderMapperImpl maps.
     */
    private static final String[] PART_B = {
            "layout/item_contact_item_0", "layout/item_custom_formfield_0",
            "layout/item_custom_formfield_area_0", "layout/item_edit_languages_0",
            "layout/item_footer_list_notifications_0", "layout/item_full_image_0", "layout/item_full_text_0",
            "layout/item_header_calendar_day_0", "layout/item_header_calendar_today_0",
            "layout/item_lessons_widgets_grid_0", "layout/item_marks_subject_0", "layout/item_messages_0",
            "layout/item_mycalendar_event_0", "layout/item_notifications_0",
            "layout/item_notifications_commercial_0", "layout/item_partial_0", "layout/item_partial_image_0",
            "layout/item_social_0", "layout/item_spinner_closed_0", "layout/item_spinner_opened_0",
            "layout/item_subject_0", "layout/item_subject_expandable_0",
            "layout/item_subject_message_selection_0", "layout/item_subject_timetable_0",
            "layout/item_subscription_category_0", "layout/item_super_promo_0", "layout/item_timetable_day_0",
            "layout/item_widget_contact_0", "layout/item_widget_locked_0", "layout/item_widget_sortable_0",
            "layout/item_youtube_list_video_0", "layout/list_progress_layout_0",
            "layout/news_list_item_layout_0", "layout/news_widget_item_layout_0",
            "layout/news_widget_layout_0", "layout/notifications_pending_home_0", "layout/progress_bar_0",
            "layout/promos_global_layout_0", "layout/promos_important_carrousel_layout_0",
            "layout/promos_important_item_layout_0", "layout/promos_important_layout_0",
            "layout/promos_list_item_layout_0", "layout/promos_list_layout_0",
            "layout/promos_staggeredlist_item_layout_0", "layout/promos_widget_item_layout_0",
            "layout/promos_widget_layout_0", "layout/qreader_layout_0", "layout/reload_session_layout_0",
            "layout/toolbar_layout_0", "layout/view_fingerprint_login_0",
            "layout/view_fingerprint_not_configured_0", "layout/view_fingerprint_pass_recheck_0",
            "layout-v26/view_fingerprint_pass_recheck_0", "layout/view_fingerprint_validator_0",
            "layout/view_versions_layout_0",
    };

    /**
     * Supplies one String parameter per case; the name pattern "{0}" makes each case's display
     * name its tag, for example layout-v26/fragment_challenge_unique_answer_0.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    @SuppressWarnings("unchecked")
    public static Collection<Object[]> tags() throws Exception {
        // Either source yields strings of the form dir/name_N, which the test method splits apart.
        Collection<String> tags;
        try {
            // Reads the sKeys map by reflection. Only a missing class falls back to the lists; a
            // missing field or a refused access is not caught, so it propagates and fails
            // parameter collection.
            Field keys = Class.forName("com.caltemex.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
            keys.setAccessible(true);
            // get(null) reads the field as a static one. The TreeSet copy sorts the keys and drops
            // duplicates, so the case order is the same from run to run.
            tags = new TreeSet<>(((Map<String, Integer>) keys.get(null)).keySet());
        } catch (ClassNotFoundException appMapperNotInTheBuildYet) {
            // The fallback keeps the lists' order, PART_A first, and would keep a tag twice if
            // both lists held it.
            tags = new ArrayList<>(Arrays.asList(PART_A));
            tags.addAll(Arrays.asList(PART_B));
        }
        // Each tag is wrapped in a one-element array, the shape the runner passes to the
        // constructor.
        List<Object[]> out = new ArrayList<>();
        for (String tag : tags) {
            out.add(new Object[]{tag});
        }
        return out;
    }

    /**
     * The tag of this case, set once by the runner through the constructor.
     */
    private final String tag;

    public BoundLayoutsTest(String tag) {
        this.tag = tag;
    }

    @Test
    public void inflatesIntoItsBindingWithEveryViewFieldSet() throws Exception {
        // The theme wrapper lets theme attributes that the layouts reference resolve during
        // inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Splits the tag at its first slash and its last underscore:
        // "layout-xxhdpi/fragment_onboarding_0" gives dir "layout-xxhdpi" and name
        // "fragment_onboarding". A tag without a slash would make substring throw.
        String dir = tag.substring(0, tag.indexOf('/'));
        String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
        // The variant's own compiled file, whatever the configuration picks (aapt gives density
        // qualifiers a -v4).
        XmlResourceParser parser = context.getAssets().openXmlResourceParser(
                "res/" + dir + (dir.endsWith("dpi") ? "-v4" : "") + "/" + name + ".xml");
        // Inflating against a FrameLayout with attachToRoot false gives the root the FrameLayout's
        // layout params without adding it to that parent.
        View root = LayoutInflater.from(context).inflate(parser, new FrameLayout(context), false);

        // DataBindingUtil picks the binding class from the tag that data binding writes on the
        // root view, so each variant is bound by its own Impl class.
        ViewDataBinding binding = DataBindingUtil.bind(root);

        // Plain "layout" adds nothing, while a qualifier is camel-cased: "layout-v26" gives "V26"
        // and "layout-xxhdpi" gives "Xxhdpi".
        String variant = dir.equals("layout") ? "" : camel(dir.substring("layout-".length()));
        // For example, fragment_onboarding in layout-xxhdpi must bind as
        // FragmentOnboardingBindingXxhdpiImpl, and activity_login in layout must bind as
        // ActivityLoginBindingImpl.
        assertEquals(camel(name) + "Binding" + variant + "Impl", binding.getClass().getSimpleName());
        assertFieldsSet(context, tag, binding);
        // Runs after the field checks, so a failing expression is reported only once the views
        // have been matched.
        binding.executePendingBindings();
    }

    /**
     * Upper-cases the first letter of each underscore-separated part and joins the parts:
     * "item_full_text" gives "ItemFullText" and "v26" gives "V26". An empty part, from a leading
     * or doubled underscore, would make charAt(0) throw.
     */
    private static String camel(String name) {
        StringBuilder b = new StringBuilder();
        for (String part : name.split("_")) {
            b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return b.toString();
    }

    /**
     * Each view field holds the view with the id of its name (but the root of an included layout,
     * which takes the id of its include); an included binding field, the include.
     */
    private static void assertFieldsSet(Context context, String where, ViewDataBinding binding) throws Exception {
        // Walks from the Impl class up to, but not including, ViewDataBinding. getDeclaredFields
        // returns the fields of one class only, and the view fields may be declared on a class
        // between the two.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Only public final instance fields are checked; every other field is skipped.
                if (!Modifier.isPublic(m) || !Modifier.isFinal(m) || Modifier.isStatic(m)) {
                    continue;
                }
                // Public fields can be read without setAccessible.
                Object value = f.get(binding);
                assertNotNull(where + ": " + f.getName(), value);
                // Looks up the id resource whose entry name is exactly the field name.
                // getIdentifier returns 0 when there is none, so such a field then passes only if
                // its view's id is 0.
                int id = context.getResources().getIdentifier(f.getName(), "id", context.getPackageName());
                if (value instanceof ViewDataBinding) {
                    // An included binding must have its root carry the looked-up id. Its own
                    // fields are then checked in turn, with failures labelled by the path "where >
                    // field".
                    assertEquals(where + ": " + f.getName(), id, ((ViewDataBinding) value).getRoot().getId());
                    assertFieldsSet(context, where + " > " + f.getName(), (ViewDataBinding) value);
                } else if (value != binding.getRoot()) {
                    // (an <include> gives the root of the included layout the include's id)
                    assertEquals(where + ": " + f.getName(), id, ((View) value).getId());
                }
            }
        }
    }
}
