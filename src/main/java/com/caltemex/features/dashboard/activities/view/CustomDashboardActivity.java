/*
 * Lets the user rearrange dashboard widgets from a Widgets extra on the launching intent, shown
 * across four RecyclerViews: fixed highlighted widgets on top, fixed footer widgets at the bottom,
 * and sortable widgets split by their deactivated flag into an active list and a deactivated list.
 * The activity passes itself to the adapters and implements the drag and list-change callbacks.
 * Those callbacks replace the actives and deactives fields and rebuild the lists that changed.
 * Leaving by back press, by toolbar navigation or by the home menu item goes through
 * onBackPressed, which writes all four lists to encrypted preferences as JSON before the activity
 * finishes.
 */
package com.caltemex.features.dashboard.activities.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.databinding.ActivityCustomDashboardBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.dashboard.activities.helper.OnStartDragListener;
import com.caltemex.features.dashboard.activities.helper.OnWidgetsListChangedListener;
import com.caltemex.features.dashboard.activities.helper.SimpleItemTouchHelperCallback;
import com.caltemex.features.home.fragments.adapter.WidgetsActiveAdapter;
import com.caltemex.features.home.fragments.adapter.WidgetsDeactivatedAdapter;
import com.caltemex.features.home.fragments.adapter.WidgetsFooterAdapter;
import com.caltemex.features.home.fragments.adapter.WidgetsHighlightedAdapter;
import com.caltemex.global.models.Widgets;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.Footer;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.Highlighted;
import net.cyritro.libuniversiacore.Sortable;

public class CustomDashboardActivity extends BaseActivity implements OnStartDragListener,
        OnWidgetsListChangedListener, AnalyticsInterface {

    public static final String TAG = "CustomDashboardActivity";
    public static final String WIDGETS = "widgets";
    private ActivityCustomDashboardBinding binding;
    private List<Highlighted> highlighted;
    /**
     * The setters and listener callbacks replace actives and deactives as whole lists rather than
     * editing them here, and saveCurrentWidgets writes whatever they reference at that moment.
     */
    private List<Sortable> actives;
    private List<Sortable> deactives;
    private List<Footer> footers;
    /**
     * Attached only to the active RecyclerView, so only active widgets can be dragged.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initActivity and loadWidgetsFromIntent run, because both
        // reach the toolbar and the RecyclerViews through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_dashboard);

        initActivity();
        loadWidgetsFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home item goes through onBackPressed so the lists are saved, and the event still
            // passes on to the superclass afterwards.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Saving comes before super.onBackPressed so the lists are stored while the activity still
        // holds them; toolbar navigation and the home item also end up here.
        saveCurrentWidgets();
        super.onBackPressed();
    }

    /**
     * Initialize activity components
     */
    private void initActivity() {
        setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.CUSTOMIZE_TITLE));

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            // The back arrow takes the app primary color in both themes; only the title text color
            // follows dark mode.
            upArrow.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP)
            );
            if (Global.isDarkModeEnabled(this)) {
                binding.tbToolbar.setTitleTextColor(Color.WHITE);
            } else {
                binding.tbToolbar.setTitleTextColor(Color.BLACK);
            }
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // Toolbar navigation also calls onBackPressed, so this way out saves the lists as well.
        binding.tbToolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
    }

    /**
     * Callback to toolbar navigation to click
     *
     * @param view clicked view
     */
    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Load the widgets passed in the intent into the highlighted, active,
     * deactivated and footer lists
     */
    private void loadWidgetsFromIntent() {
        // A missing extra leaves all four fields null, and saveDashboard then writes nothing,
        // because it skips null lists.
        Widgets widgets = getIntent().getParcelableExtra(WIDGETS);

        if (widgets != null) {
            if (widgets.highlighted != null) {
                setHighlighted(widgets.highlighted);
            }

            // Both branches test the same field, and each getter splits sortable by isDeactivated;
            // for example, [A, B (deactivated), C] gives actives [A, C] and deactives [B].
            if (widgets.sortable != null) {
                getActives(widgets.sortable);
            }

            if (widgets.sortable != null) {
                getDeactives(widgets.sortable);
            }

            if (widgets.footer != null) {
                setFooters(widgets.footer);
            }
        }
    }

    @Override
    public void onStartDragActive(RecyclerView.ViewHolder viewHolder) {
        // itemTouchHelper is created in setActives or refreshActiveList; a drag that starts
        // before either has run would hit null.
        itemTouchHelper.startDrag(viewHolder);
    }

    // Rebuilds the deactivated widgets list
    private void refreshDeactivatedList() {
        // Runs after every activate and deactivate, because a widget moving between lists changes
        // both; each time it builds a new adapter and layout manager instead of notifying the old
        // adapter.
        WidgetsDeactivatedAdapter adapter = new WidgetsDeactivatedAdapter(actives, deactives, this);
        binding.rvWidgetsDeact.setAdapter(null);
        binding.rvWidgetsDeact.swapAdapter(adapter, true);
        binding.rvWidgetsDeact.setLayoutManager(
                new LinearLayoutManager(this));
    }

    /**
     * Refresh both widget lists after a widget is activated
     *
     * @param activeList      List<Sortable>, active items
     * @param deactivatedList Sortable, deactivated items
     */
    @Override
    public void onActiveWidget(List<Sortable> activeList, List<Sortable> deactivatedList) {
        // The caller's lists replace the fields so that a later back press saves them, and both
        // RecyclerViews are rebuilt because the widget left one list and joined the other.
        this.actives = activeList;
        this.deactives = deactivatedList;

        refreshActiveList();
        refreshDeactivatedList();

        // Activating and deactivating differ only in rebuild order and event name:
        // insertDashboardWidget here, deleteDashboardWidget in onDeactiveWidget.
        Bundle bundle = new Bundle();
        bundle.putString("name", "customDashboard");
        logAnalytics(bundle, "insertDashboardWidget");
    }

    @Override
    public void onDeactiveWidget(List<Sortable> activeList, List<Sortable> deactivatedList) {
        this.actives = activeList;
        this.deactives = deactivatedList;

        refreshDeactivatedList();

        refreshActiveList();

        Bundle bundle = new Bundle();
        bundle.putString("name", "customDashboard");
        logAnalytics(bundle, "deleteDashboardWidget");
    }

    @Override
    public void onActiveWidgetsListChanged(List<Sortable> activeList) {
        // Only the reference changes and no RecyclerView is rebuilt, so the current display stays
        // as it is while the next back press saves this list.
        this.actives = activeList;
    }

    // Rebuilds the active widgets list and reattaches its drag helper
    private void refreshActiveList() {
        // The adapter receives this activity twice; the activity implements both
        // OnStartDragListener and OnWidgetsListChangedListener.
        WidgetsActiveAdapter adapter = new WidgetsActiveAdapter(actives, deactives, this, this);
        binding.rvWidgetsAct.setAdapter(null);
        binding.rvWidgetsAct.swapAdapter(adapter, true);
        binding.rvWidgetsAct.setLayoutManager(
                new LinearLayoutManager(CustomDashboardActivity.this));
        // The callback wraps the new adapter, so drags act on the adapter now on screen and not on
        // the one it replaced.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(adapter);
        // A fresh helper is attached on every rebuild; the previous helper is detached first.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.rvWidgetsAct);
    }

    // Saves the current widget lists
    private void saveCurrentWidgets() {
        // Any list that is still null at this point is skipped by saveDashboard.
        saveDashboard(highlighted, actives, footers, deactives);
    }

    /**
     * Set actives widgets
     *
     * @param actives   actives
     * @param deactives deactives
     */
    public void setActives(List<Sortable> actives, List<Sortable> deactives) {
        // Called once, from getActives during loadWidgetsFromIntent; later rebuilds go through
        // refreshActiveList, which also detaches the previous helper.
        this.actives = actives;
        this.deactives = deactives;
        WidgetsActiveAdapter adapter = new WidgetsActiveAdapter(this.actives, deactives, this, this);
        binding.rvWidgetsAct.setHasFixedSize(true);
        binding.rvWidgetsAct.setAdapter(adapter);
        binding.rvWidgetsAct.setLayoutManager(new LinearLayoutManager(this));
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.rvWidgetsAct);
    }

    /**
     * Set deactivated widgets
     *
     * @param deactives deactives
     * @param actives   actives
     */
    public void setDeactives(List<Sortable> deactives, List<Sortable> actives) {
        // The parameter order is deactives first, while the adapter constructor takes actives
        // first.
        this.deactives = deactives;
        this.actives = actives;
        WidgetsDeactivatedAdapter adapter = new WidgetsDeactivatedAdapter(this.actives, this.deactives, this);
        binding.rvWidgetsDeact.setHasFixedSize(true);
        binding.rvWidgetsDeact.setAdapter(adapter);
        binding.rvWidgetsDeact.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Set highlighted widgets
     *
     * @param highlighted highlighted
     */
    public void setHighlighted(List<Highlighted> highlighted) {
        this.highlighted = highlighted;
        WidgetsHighlightedAdapter adapter = new WidgetsHighlightedAdapter(this.highlighted);
        binding.rvWidgetsBlockTop.setHasFixedSize(true);
        binding.rvWidgetsBlockTop.setAdapter(adapter);
        binding.rvWidgetsBlockTop.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Set footer widgets
     *
     * @param footers footers
     */
    public void setFooters(List<Footer> footers) {
        this.footers = footers;
        WidgetsFooterAdapter adapter = new WidgetsFooterAdapter(this.footers);
        binding.rvWidgetsBlockBottom.setHasFixedSize(true);
        binding.rvWidgetsBlockBottom.setAdapter(adapter);
        binding.rvWidgetsBlockBottom.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Save the dashboard on Pref
     *
     * @param highlighted highlighted
     * @param actives     actives
     * @param footers     footers
     * @param deactives   deactives
     */
    public void saveDashboard(List<Highlighted> highlighted, List<Sortable> actives, List<Footer> footers, List<Sortable> deactives) {
        // Each non-null list is copied into an ArrayList and written as a JSON array through its
        // own encrypted-preferences setter; an empty list is stored as [], while a null list
        // leaves the stored value untouched.
        Gson gson = new Gson();
        if (highlighted != null) {
            ArrayList<Highlighted> highlightedWidgets = new ArrayList<>(highlighted);
            AppCrueCryptedPrefs.getInstance().saveHightlightedWidgets(gson.toJson(highlightedWidgets));
        }
        if (actives != null) {
            ArrayList<Sortable> activeWidgets = new ArrayList<>(actives);
            AppCrueCryptedPrefs.getInstance().saveActiveWidgets(gson.toJson(activeWidgets));
        }
        if (deactives != null) {
            ArrayList<Sortable> deactiveWidgets = new ArrayList<>(deactives);
            AppCrueCryptedPrefs.getInstance().saveDeactivatedWidgets(gson.toJson(deactiveWidgets));
        }
        if (footers != null) {
            ArrayList<Footer> footerWidgets = new ArrayList<>(footers);
            AppCrueCryptedPrefs.getInstance().saveFooterWidgets(gson.toJson(footerWidgets));
        }
    }

    /**
     * Get actives widgets
     *
     * @param sortable sortable
     */
    public void getActives(List<Sortable> sortable) {
        // Two passes with opposite tests put each widget in exactly one list and keep the input
        // order.
        List<Sortable> actives = new ArrayList<>();
        for (int i = 0; i < sortable.size(); i++) {
            if (!sortable.get(i).isDeactivated()) {
                actives.add(sortable.get(i));
            }
        }
        List<Sortable> deactives = new ArrayList<>();
        for (int i = 0; i < sortable.size(); i++) {
            if (sortable.get(i).isDeactivated()) {
                deactives.add(sortable.get(i));
            }
        }
        setActives(actives, deactives);
    }

    /**
     * Get deactivated widgets
     *
     * @param sortable sortable
     */
    public void getDeactives(List<Sortable> sortable) {
        // Does the same split as getActives and differs only in passing the result to
        // setDeactives, so the deactivated RecyclerView is built over its own pair of list
        // objects.
        List<Sortable> actives = new ArrayList<>();
        for (int i = 0; i < sortable.size(); i++) {
            if (!sortable.get(i).isDeactivated()) {
                actives.add(sortable.get(i));
            }
        }
        List<Sortable> deactives = new ArrayList<>();
        for (int i = 0; i < sortable.size(); i++) {
            if (sortable.get(i).isDeactivated()) {
                deactives.add(sortable.get(i));
            }
        }
        setDeactives(deactives, actives);
    }

    @Override
    public void logAnalytics(Bundle params, String... events) {
        // Only events[0] is logged and any further names are ignored, and a null or empty array
        // logs nothing; for example, logAnalytics(bundle, "insertDashboardWidget") sends one event
        // named insertDashboardWidget with that bundle.
        if (events != null && events.length > 0) {
            Analytics
                    .getInstance(this)
                    .logEvent(events[0], params, "Produccion");
        }
    }
}
