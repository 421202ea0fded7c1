/*
 * Shows one attendance record. onCreate inflates the data-bound layout, and readExtras pulls the
 * Serializable attendance and the created value from the launching intent. initActivity then
 * styles the toolbar, fills the header and builds two tabs, registration and event, each fragment
 * built from the same attendance. Every setup step after readExtras reads the attendance field, so
 * they run only once it is set; when it is missing the activity finishes without building any UI.
 */
package net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityAttendanceBinding;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.ui.activities.adapters.SymCustomPagerAdapter;
import net.cyritro.dynsymposium.ui.fragments.attendanceEvent.mvvm.view.SymAttendanceEventFragment;
import net.cyritro.dynsymposium.ui.fragments.attendanceRegistration.mvvm.view.SymAttendanceRegistrationFragment;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymAttendanceActivity extends SymBaseActivity {

    /**
     * Extra keys read in readExtras; callers must put the attendance under ATTENDANCE_ARG
     * as a Serializable.
     */
    public static final String TAG = SymAttendanceActivity.class.getSimpleName();
    public static final String ATTENDANCE_ARG = "attendance";
    public static final String ATTENDANCE_CREATED_ARG = "attendance_created";

    /**
     * Stays null if the component was absent at construction, and setupHeaderAndPages then passes
     * null to Symposium.getInstance and to the image loader.
     */
    @Inject Context context;

    private SymAttendanceDetailsResponse attendance;
    /**
     * Read with getInt, so it is 0 when the extra is absent; it is passed unchanged to the
     * registration fragment.
     */
    private int attendanceCreated;
    private SymActivityAttendanceBinding binding;

    /**
     * Injection runs in the constructor, before onCreate, so the injected field is already set
     * when the setup steps run; with no component yet, injection is skipped.
     */
    public SymAttendanceActivity() {
        if(Symposium.getSymposiumComponent() != null)
            Symposium.getSymposiumComponent().injectDeps(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any setup step, since each one reaches its views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_attendance);

        readExtras();
        // finish only schedules the activity's end and does not stop onCreate, so this early
        // return keeps initActivity from dereferencing a null attendance.
        if (attendance == null)
            return;
        initActivity();
    }

    private void initActivity() {
        setupToolbar();
        setupHeaderAndPages();
        setupTabColors();
    }

    private void setupToolbar() {

        setSupportActionBar(binding.attendanceItemToolbar);
        // setSupportActionBar just above installs the toolbar as the action bar, which is what
        // these requireNonNull calls expect to find.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        // Tints the up arrow white; SRC_ATOP keeps the icon's shape and replaces its colors. The
        // icon is expected to exist because the up button was enabled above.
        Objects.requireNonNull(binding.attendanceItemToolbar.getNavigationIcon()).setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE,
                        BlendModeCompat.SRC_ATOP)
        );

        // Routes the toolbar's up arrow to onBackPressed, so it behaves like the system back
        // button.
        binding.attendanceItemToolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void setupHeaderAndPages(){

        binding.vOverShadow.setBackground(ResourcesCompat.getDrawable(getResources(),
                Symposium.getInstance(context).getDrawableRes().getOverShadowGradient(), getTheme()));

        binding.imgCurvedToAttendance.setImageResource(
                Symposium.getInstance(context).getDrawableRes().getCurvedViewLayer());

        int eventBackgroundColor = getResources().getIdentifier("appCrueGlobalScreensBackground",
                "appCrueGlobalScreensBackground", "com.library.package");

        // SRC_IN keeps the curved layer's shape and fills it with the shared screen background
        // color.
        binding.imgCurvedToAttendance.setColorFilter(ContextCompat.getColor(this,
                com.caltemex.R.color.appCrueGlobalScreensBackground), PorterDuff.Mode.SRC_IN);

        binding.tvEventTitle.setText(attendance.event.title);

        // With no image URL the header image view is left as the layout defines it. Otherwise the
        // URL goes through changeUrlProtocol with "https" first, and the symposium pattern is
        // passed twice alongside it.
        if (!StringUtils.isEmptyOrNull(attendance.event.image)) {
            BitmapsUtils.GlideLoadImage(context,
                    SymUrlUtils.changeUrlProtocol(attendance.event.image, "https"),
                    R.mipmap.symposium_pattern,
                    binding.attendanceItemImgHeader,
                    R.mipmap.symposium_pattern, null,
                    true, true, null);
        }

        // Tabs appear in the order fragments are added, registration first and then event. Titles
        // are uppercased with the device's default locale.
        SymCustomPagerAdapter adapter = new SymCustomPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(SymAttendanceRegistrationFragment.newInstance(attendance,
                attendanceCreated), getString(com.caltemex.R.string.SYMP2_ATTEND_REGISTRATION).toUpperCase());
        adapter.addFragment(SymAttendanceEventFragment.newInstance(attendance),
                getString(com.caltemex.R.string.SYMP2_ATTEND_EVENT).toUpperCase());

        // The tab layout takes its tabs and titles from the pager's adapter.
        binding.attendanceTabLayout.setupWithViewPager(binding.attendanceViewPager);
        binding.attendanceViewPager.setAdapter(adapter);
    }

    private void setupTabColors(){
        final int toolbarColorRes = com.caltemex.R.color.appCrueColorPrimary;
        int tabTextColorRes = com.caltemex.R.color.tabTextColor;
        int tabIndicatorColorRes = com.caltemex.R.color.tabIndicatorColor;

        int primaryColor = getColor(toolbarColorRes);
        int tabTextColor = getColor(tabTextColorRes);
        int tabIndicatorColor = getColor(tabIndicatorColorRes);

        // Unselected tabs use the tab text color and the selected tab uses the primary color.
        binding.attendanceTabLayout.setTabTextColors(tabTextColor, primaryColor);
        binding.attendanceTabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
    }

    private void readExtras(){
        if(getIntent() != null) {
            Bundle data = getIntent().getExtras();
            if (data != null){
                // getSerializable returns null when the key is absent. The cast throws
                // ClassCastException if a different type was stored under that key.
                attendance = (SymAttendanceDetailsResponse) data.getSerializable(ATTENDANCE_ARG);
                attendanceCreated = data.getInt(ATTENDANCE_CREATED_ARG);
            }
        }
        // A null intent, missing extras and a missing attendance key all end here the same way.
        if (attendance == null)
            finish();
    }
}
