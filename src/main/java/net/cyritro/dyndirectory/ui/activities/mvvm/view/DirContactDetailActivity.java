/*
 * Shows one directory contact passed in the launching intent: photo, name, expandable email and
 * phone lists, and a list of filiations. onCreate reads the contact, sets up the toolbar, logs an
 * open-screen analytics event, then binds data. The email and phone containers share one scheme:
 * the first child always stays, and "expanded" simply means more than one child, so expanding
 * appends one row per entry and collapsing removes everything after index 0. When the contact has
 * no filiations, both lists start expanded.
 */
package net.cyritro.dyndirectory.ui.activities.mvvm.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dyndirectory.base.DirBaseActivity;
import net.cyritro.dyndirectory.databinding.DirActivityDirectoryContactDetailBinding;
import net.cyritro.dyndirectory.network.responses.DirContact;
import net.cyritro.dyndirectory.ui.activities.adapter.DirFiliationsListAdapter;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.Param;
import net.cyritro.libuniversiacore.PatternUtils;

public class DirContactDetailActivity extends DirBaseActivity {

    //Constants
    public static final String TAG = "DirectoryContDetailAct";
    public static final String SEPARATOR = " $ ";

    //Extras
    public static final String CONTACT_KEY = "contact_key";

    //Entities
    private DirContact contact;

    //View
    private DirActivityDirectoryContactDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, net.cyritro.dyndirectory.R.layout.dir_activity_directory_contact_detail);
        //Obtener Extra
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(CONTACT_KEY)) {
            // The extra is cast to DirContact; if the key is absent, contact stays null and the
            // name shows empty.
            contact = (DirContact) getIntent().getExtras().get(CONTACT_KEY);
        }

        setupToolbar();
        sendScreenAnalytics();

        // Binding runs only when setContentView returned a binding.
        if (binding != null) {
            bindContact();

            setupFiliations();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void sendScreenAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "directoryDetail");
        logAnalytics(bundle, "openScreen");
    }

    /**
     * Only the first event name is logged; extra names are ignored, and nothing is sent for a null
     * bundle or an empty array.
     */
    @Override
    public void logAnalytics(Bundle bundle, String... events) {
        if (bundle != null && events != null && events.length > 0) {
            Analytics.getInstance(this).logEvent(events[0], bundle, "Produccion");
        }
    }

    private void bindContact() {
        try {
            // A null contact throws here and lands in the catch below, so one fallback hides the
            // photo for a missing contact, missing photo, undecodable data or load error.
            if (contact.photo != null && !contact.photo.isEmpty()) {
                final Bitmap bitmap = BitmapsUtils.getBitmapFromBase64String(contact.photo);
                if (bitmap != null) {
                    BitmapsUtils.GlideLoadImage(getApplicationContext(), bitmap, net.cyritro.dyndirectory.R.drawable.ic_user, binding.ivPhoto, null,
                            null, true, true, null, true);
                } else {
                    binding.ivPhoto.setVisibility(View.GONE);
                }
            } else {
                binding.ivPhoto.setVisibility(View.GONE);
            }
        } catch (Exception ce) {
            AppLog.e(TAG, "setContactInfo: " + ce.getMessage());
            binding.ivPhoto.setVisibility(View.GONE);
        }

        binding.tvContactName.setText(contact != null ? contact.cn : "");

        // Email and phone sections become visible and clickable only when they have entries.
        if (contact != null && contact.emails != null && contact.emails.size() > 0) {
            binding.llEmails.setVisibility(View.VISIBLE);
            binding.ivArrowEmails.setColorFilter(getColor(com.caltemex.R.color.appCrueColorPrimary));
            binding.llEmails.setOnClickListener(this::onEmailsClicked);
        }

        if (contact != null && contact.phones != null && contact.phones.size() > 0) {
            binding.llPhones.setVisibility(View.VISIBLE);
            binding.ivArrowPhones.setColorFilter(getColor(com.caltemex.R.color.appCrueColorPrimary));
            binding.llPhones.setOnClickListener(this::onPhonesClicked);
        }
    }

    /**
     * The toggle reads the container's child count rather than a flag: more than one child means
     * the rows are showing.
     */
    private void onEmailsClicked(View view) {
        if (binding.llEmails.getChildCount() > 1) {
            collapseEmails();
        } else {
            expandEmails();
        }

    }

    private void onPhonesClicked(View view) {
        if (binding.llPhones.getChildCount() > 1) {
            collapsePhones();
        } else {
            expandPhones();
        }
    }

    private void expandEmails() {
        binding.ivArrowEmails.setRotation(180f);
        fillContainer(binding.llEmails, contact.emails);
    }

    private void collapseEmails() {
        binding.ivArrowEmails.setRotation(0f);
        // Walks from the last child down to index 1; e.g. with 4 children it removes indices 3, 2,
        // 1 and keeps index 0.
        for (int i = binding.llEmails.getChildCount(); i > 1; i--) {
            binding.llEmails.removeViewAt(i - 1);
        }
    }

    private void expandPhones() {
        binding.ivArrowPhones.setRotation(180f);
        fillContainer(binding.llPhones, contact.phones);
    }

    private void collapsePhones() {
        binding.ivArrowPhones.setRotation(0f);

        for (int i = binding.llPhones.getChildCount(); i > 1; i--) {
            binding.llPhones.removeViewAt(i - 1);
        }
    }

    /**
     * Appends one inflated row per string without clearing existing rows, so it relies on the
     * container being collapsed when called.
     */
    private void fillContainer(ViewGroup container, List<String> data) {
        //Insertar layouts con data en el contenedor indicado
        View v;
        TextView tvEmail;
        View vTopSub;
        String email;
        for (int i = 0; i < data.size(); i++) {
            //Inflar layout
            v = getLayoutInflater().inflate(net.cyritro.dyndirectory.R.layout.dir_item_list_expandable, null);
            tvEmail = v.findViewById(net.cyritro.dyndirectory.R.id.tvItemExp);
            // Empty entries show as a dash.
            email = !data.get(i).isEmpty() ? data.get(i) : "-";
            tvEmail.setText(HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("directory", "", getResources().getString(com.caltemex.R.string.DIRECTORY_OTHER_INFORMATION), email), this, true));

            // Rows matching the email pattern get mail links; every other row, the dash included,
            // is treated as a phone number and opens speedDial on tap.
            if (PatternUtils.match(Patterns.EMAIL_ADDRESS, email)) {
                Linkify.addLinks(tvEmail, Linkify.EMAIL_ADDRESSES);
            } else {
                final String phone = email;
                tvEmail.setOnClickListener(view -> dialPhone(phone, view));
            }
            vTopSub = v.findViewById(net.cyritro.dyndirectory.R.id.vTopSub);

            //Ocultar subtitulo del separador
            if (i == data.size() - 1) {
                vTopSub.setVisibility(View.GONE);
            }

            //Anadir al container
            container.addView(v);
        }
    }

    /**
     * The number travels as a single param named phone inside a BaseItem, the form
     * NavigationManager receives for the speedDial destination.
     */
    private void dialPhone(String phone, View v) {
        BaseItem item = new BaseItem();
        ArrayList<Param> params = new ArrayList<>();
        Param p = new Param();
        p.setName("phone");
        p.setValue(phone);
        params.add(p);
        item.setParams(params);
        NavigationManager.navigateToDestiny(this, "speedDial", item);
    }

    private void setupToolbar() {
        //Toolbar
        setSupportActionBar(binding.tbDirContact);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(com.caltemex.R.string.DIRECTORY_CONTACT_TITLE));
            // The back arrow is tinted with the same primary color as the email and phone arrows,
            // using SRC_ATOP.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), com.vellavel.diucard.R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(getColor(com.caltemex.R.color.appCrueColorPrimary),
                            BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // Both this toolbar click and the home menu item end in onBackPressed.
            binding.tbDirContact.setNavigationOnClickListener(this::onNavigateUp);
        }
    }

    private void onNavigateUp(View view) {
        onBackPressed();
    }

    /**
     * With filiations, the recycler shows them and the lists stay collapsed; without them, each
     * non-empty email or phone list is expanded at once.
     */
    private void setupFiliations() {
        if (contact != null && contact.filiations != null && contact.filiations.size() > 0) {
            binding.rvFiliationList.setLayoutManager(new LinearLayoutManager(this));
            final DirFiliationsListAdapter adapter = new DirFiliationsListAdapter(this, contact.filiations);
            binding.rvFiliationList.setAdapter(adapter);
            binding.rvFiliationList.getAdapter().notifyDataSetChanged();
        } else {
            if (contact != null && contact.emails != null && contact.emails.size() > 0) {
                expandEmails();
            }
            if (contact != null && contact.phones != null && contact.phones.size() > 0) {
                expandPhones();
            }

        }
    }

}
