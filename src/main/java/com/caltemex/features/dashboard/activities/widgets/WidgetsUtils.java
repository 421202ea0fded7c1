package com.caltemex.features.dashboard.activities.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.caltemex.global.models.Widgets;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.Footer;
import net.cyritro.libuniversiacore.Highlighted;
import net.cyritro.libuniversiacore.Param;
import net.cyritro.libuniversiacore.Sortable;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Lazily created singleton without synchronization; first access from two threads may create two
 * instances, which is harmless since it holds no state.
 */
public class WidgetsUtils {

    private static WidgetsUtils instance;

    static public WidgetsUtils getInstance() {
        if (instance == null) {
            instance = new WidgetsUtils();
        }
        return instance;
    }

    /**
     * Returns the widgets reordered by the saved layout, or the original list untouched if nothing
     * matched or saved JSON could not be parsed.
     */
    public List<BaseItem> getActiveAndLockedWidgets(List<BaseItem> categories) {
        try {
            List<BaseItem> widgetsFiltered = filterByTypes(categories, Highlighted.class, Sortable.class, Footer.class);

            // An empty result falls back to the full input, so a saved layout with no matching ids
            // never blanks the dashboard.
            if (widgetsFiltered.size() > 0)
                return widgetsFiltered;

        } catch (JsonSyntaxException e) {
            AppLog.e(getClass().getSimpleName(), "JsonSyntaxException: " + e.getMessage());
        }
        return categories;
    }

    /**
     * Filter the widgets of the given type
     *
     * @param allWidgets All widgets that are received by the server
     * @param type       Particular type of widget that we want to filter
     * @param toAdd      List to which the widgets of the filtered type are added
     */
    private void addItemsOfClass(Class<? extends BaseItem> type, List<BaseItem> allWidgets, List<BaseItem> toAdd) {
        for (BaseItem widget : allWidgets) {
            // Exact class match, so subclasses of the type are not picked up.
            if (widget.getClass() == type) {
                toAdd.add(widget);
            }
        }
    }

    /**
     * Obtain in a list only the widgets of the second list whose id appears in the first list
     *
     * @param firstList     Widgets of the category saved
     * @param secondList    Widgets received in the parameters
     * @param toAdd         List to which the matching widgets are added
     */
    private void addMatchingById(List<BaseItem> firstList, List<BaseItem> secondList, List<BaseItem> toAdd) {
        List<BaseItem> filtered = new ArrayList<>();

        for (BaseItem one : firstList) {
            for (BaseItem two : secondList) {
                if (one.getId() != null && one.getId().equals(two.getId())) {
                    filtered.add(two);
                }
            }
        }
        toAdd.addAll(filtered);
    }

    /**
     * filter a list of widgets with a list of given types
     *
     * @param widgetList Widget list to be filtered
     * @param types      Vararg of the type you want to filter
     * @return Widgets of the given types, in the order of the types
     */
    @SuppressWarnings("unchecked")
    private List<BaseItem> filterByTypes(List<BaseItem> widgetList, Class<? extends BaseItem>... types) {
        ArrayList<BaseItem> toReturn = new ArrayList<>();

        for (Class<? extends BaseItem> type : types) {
            String json = getSavedWidgetsJson(type);

            if (!StringUtils.isEmptyOrNull(json)) {
                // Parsed as plain BaseItem; only the ids are used, so subclass fields in the saved
                // JSON do not matter here.
                List<BaseItem> filteredListSaved = new Gson().fromJson(json, new TypeToken<List<BaseItem>>() {
                }.getType());
                addMatchingById(filteredListSaved, widgetList, toReturn);
            } else {
                // With no saved layout for this type, the server widgets of that class are kept in
                // server order.
                addItemsOfClass(type, widgetList, toReturn);
            }
        }
        return toReturn;
    }

    /**
     * Obtain the saved widgets of the given type as JSON
     *
     * @param type Widget type
     * @return returnedList Saved JSON, or an empty string for other types
     */
    private String getSavedWidgetsJson(Class<? extends BaseItem> type) {
        AppCrueCryptedPrefs appPreferences = AppCrueCryptedPrefs.getInstance();

        String returnedList = "";

        if (type == Highlighted.class)
            returnedList = appPreferences.getHightlightedWidgets();
        else if (type == Sortable.class)
            returnedList = appPreferences.getActiveWidgets();
        else if (type == Footer.class)
            returnedList = appPreferences.getFooterWidgets();

        return returnedList;
    }

    /** Replace the widgets with the saved ones, where any are saved
     * @param apiWidgets Widgets received from the backend
     * @return Widgets object with the saved data
     */
    public Widgets getAllSaved(Widgets apiWidgets) {

        AppCrueCryptedPrefs appPreferences = AppCrueCryptedPrefs.getInstance();
        String highlighted = appPreferences.getHightlightedWidgets();

        if (!StringUtils.isEmptyOrNull(highlighted)) {

            apiWidgets.highlighted.clear();

            List<Highlighted> highlightedSaved =
                    new Gson().fromJson(highlighted,
                            new TypeToken<List<Highlighted>>() {
                            }.getType());

            apiWidgets.highlighted.addAll(highlightedSaved);
        }

        String tilesActive = appPreferences.getActiveWidgets();

        if (!StringUtils.isEmptyOrNull(tilesActive)) {

            apiWidgets.sortable.clear();

            List<Sortable> sortableSaved =
                    new Gson().fromJson(tilesActive,
                            new TypeToken<List<Sortable>>() {
                            }.getType());

            apiWidgets.sortable.addAll(sortableSaved);
        }

        // Deactivated tiles are appended after the active ones without clearing, so sortable ends
        // up active first, then inactive.
        String tilesUnactive = appPreferences.getDeactivatedWidgets();

        // If active tiles were not saved but inactive ones were, these are added on top of the
        // server list and may duplicate entries.
        if (!StringUtils.isEmptyOrNull(tilesUnactive)) {

            List<Sortable> sortableSaved =
                    new Gson().fromJson(tilesUnactive,
                            new TypeToken<List<Sortable>>() {
                            }.getType());

            apiWidgets.sortable.addAll(sortableSaved);
        }

        String footer = appPreferences.getFooterWidgets();

        if (!StringUtils.isEmptyOrNull(footer)) {

            apiWidgets.footer.clear();

            List<Footer> footerSaved =
                    new Gson().fromJson(footer,
                            new TypeToken<List<Footer>>() {
                            }.getType());

            apiWidgets.footer.addAll(footerSaved);
        }

        return apiWidgets;
    }

    public static class WidgetParamsKeys {

        public final static String KEY_ACCESS_TOKEN = "accessToken";

        private WidgetParamsKeys() {
            //UNUSED CONSTRUCTOR
        }
    }

    /**
     * Width is 80% of the full screen width, taken from system metrics rather than the context;
     * e.g. 1080 px wide gives 864 px.
     */
    public FrameLayout.LayoutParams getWidgetItemWidthAndMargins(final Context context) {

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        final int width = (int) (metrics.widthPixels * 0.80);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp and truncated to whole pixels; at density 3, 2/6/14/6 dp becomes
        // 6/18/42/18 px.
        int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.getResources().getDisplayMetrics());
        int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.getResources().getDisplayMetrics());
        int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.getResources().getDisplayMetrics());
        int marginBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.getResources().getDisplayMetrics());

        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        return params;
    }

    /**
     *  Remove the app widgets that have no package name
     *
     * @param widgetList All widgets that are received by the server
     * @return List of widgets filtered
     */
    public static List<BaseItem> removeUnavailableApps(List<BaseItem> widgetList) {
        for (int i = 0; i < widgetList.size(); i++) {
            // getDestinyType() must not be null or this throws.
            if (widgetList.get(i).getDestinyType().equals("app")
                    && (widgetList.get(i).getPackageApp() == null || widgetList.get(i).getPackageApp().isEmpty())) {
                // Removing by object drops the first equal element; if an equal item sits earlier,
                // a different index is removed.
                widgetList.remove(widgetList.get(i));
                // Steps back so the element shifted into this slot is checked too.
                i--;
            }
        }
        return widgetList;
    }

    /**
     * Name and value compare ignoring case; a null value means any value matches. Only the first
     * param with that name is checked, even if a later one would match.
     */
    public boolean searchParamsNameValue(final List<Param> params, final String name, final String value) {

        if (params != null && !params.isEmpty()) {

            for (Param param : params) {
                if (param.name.equalsIgnoreCase(name)) {

                    if (value != null) {
                        return (param.value.equalsIgnoreCase(value));
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Intent addParamsToIntent(Intent intent, final BaseItem item) {

        if (item.getParams() != null) {

            for (int i = 0; i < item.getParams().size(); i++) {

                // The server value of an accessToken param is not used; the last stored token is
                // sent instead.
                if (item.getParams().get(i).getName().equals("accessToken")) {

                    intent.putExtra(WidgetParamsKeys.KEY_ACCESS_TOKEN,
                            AppCrueCryptedPrefs.getInstance().getLastStoredToken());
                } else {
                    intent.putExtra(item.getParams().get(i).getName(),
                            item.getParams().get(i).getValue());
                }
            }
        }

        return intent;
    }

    public ViewGroup.LayoutParams getLayoutMargins(final Context context, final int position) {

        // Even positions get the wider margin on the left and odd ones on the right, so two-column
        // tiles have a 10 dp outer edge and 5+5 dp between them.
        boolean is_even = (position % 2 == 0);

        int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                is_even ? 10f : 5f,
                context.getResources().getDisplayMetrics());
        int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                is_even ? 5f : 10f,
                context.getResources().getDisplayMetrics());

        int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
                context.getResources().getDisplayMetrics());
        int marginBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
                context.getResources().getDisplayMetrics());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        return params;
    }
}
