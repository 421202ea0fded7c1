/*
 * Shows one programme entry received through the launching Intent: its date, its start and end
 * times, its title and its HTML description. onCreate reads the programme and timezone extras and
 * stops if no programme arrived. Otherwise it sets up the toolbar and fills the bound views. Times
 * are formatted in the passed timezone using the device language.
 */
package net.cyritro.dynsymposium.ui.activities.programme.mvvm.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.caltemex.utils.texts.HtmlParser;

import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityProgrammeBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;

public class SymProgrammeActivity extends SymBaseActivity {
    public static final String TAG = SymProgrammeActivity.class.getSimpleName();

    /**
     * Extra keys a caller must use when starting this activity; the programme is read back as a
     * Serializable and the timezone as a String.
     */
    public static final String
        PROGRAMME_ARG = "programme",
        TIMEZONE_ARG = "timezone";

    private SymActivityProgrammeBinding binding;
    private SymEventDetails.Programme programme;
    private String timezone;

    public SymProgrammeActivity() {
        super();

        // Dependency injection
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_programme);

        readExtras();
        // readExtras has already called finish when the programme is missing, but finish does not
        // end onCreate, so this return keeps initActivity from dereferencing a null programme.
        if(programme == null) return;
        initActivity();
    }

    private void initActivity() {

        setupToolbar();
        showProgramme();
    }

    private void setupToolbar() {
        // Toolbar
        setSupportActionBar(binding.tbProgrammeToolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // A click on the navigation icon goes through onBackPressed, so the up arrow behaves
            // like the system back key.
            binding.tbProgrammeToolbar.setNavigationOnClickListener(this::navigateBack);
        }
    }

    private void navigateBack(View v) {
        onBackPressed();

    }

    private void showProgramme() {
        // Programme dates are epoch seconds; the L suffix keeps the product in long arithmetic, so
        // 1700000000 seconds becomes 1700000000000 ms without int overflow.
        long openingMillis = programme.openingDate * 1000L;
        long closingMillis = programme.closingDate * 1000L;
        String date = SymDateUtils.getLocaleDateString(openingMillis, getString(R.string.SYMP2_DATE_FORMAT), Locale.getDefault().getLanguage(), timezone);
        String startTime = SymDateUtils.getLocaleDateString(openingMillis, "HH:mm", Locale.getDefault().getLanguage(), timezone);
        // A closing time on the same calendar date as the opening shows only "HH:mm". Otherwise
        // the end carries its own date, as in "10:00 - 12 May 09:00".
        String endTime = SymDateUtils.getLocaleDateString(openingMillis, "yyyy-MM-dd", Locale.getDefault().getLanguage(), timezone)
                .equals(SymDateUtils.getLocaleDateString(closingMillis, "yyyy-MM-dd", Locale.getDefault().getLanguage(), timezone)) ?
                SymDateUtils.getLocaleDateString(closingMillis, "HH:mm", Locale.getDefault().getLanguage(), timezone):
                SymDateUtils.getLocaleDateString(closingMillis, "dd MMM HH:mm", Locale.getDefault().getLanguage(), timezone);

        binding.tvProgrammeDate.setText(date);
        // Joins the two parts with a spaced dash, giving for example "10:00 - 12:30" for a session
        // that ends on the same day.
        binding.tvProgrammeTime.setText(String.format("%s - %s", startTime, endTime));
        binding.tvProgrammeTitle.setText(programme.title);

        // The description field holds HTML, which is converted to styled text before it is set on
        // the view.
        CharSequence text = HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("symposium", "", "", programme.description), this, true);
        binding.tvProgrammeDescription.setText(text);
    }

    /**
     * This reads the programme and timezone extras. It must run before showProgramme, which
     * reads both fields.
     */
    private void readExtras() {
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                programme = (SymEventDetails.Programme) bundle.getSerializable(PROGRAMME_ARG);
                // timezone stays null when that extra is absent, and it is passed as is to every
                // date formatting call in showProgramme.
                timezone = bundle.getString(TIMEZONE_ARG);
            }
        }

        if(programme == null) finish();
    }
}
