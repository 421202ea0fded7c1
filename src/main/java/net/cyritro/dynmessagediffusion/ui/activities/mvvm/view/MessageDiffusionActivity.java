/*
 * Hosts a four-page wizard for sending a notification, built from the selection, creation, resume
 * and sent fragments. The view model supplies the target groups, and the first usable response is
 * parsed into Target objects. The fragments are then created and shown one at a time in a pager
 * with swiping turned off, while the toolbar buttons move currentPage. The public getters and
 * updateMessageContent expose and update the draft: selected children, title and description.
 * Pressing Next while it shows the Send label sends the message, and a success result moves to the
 * last page.
 */
package net.cyritro.dynmessagediffusion.ui.activities.mvvm.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.global.models.FieldType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.cyritro.dynmessagediffusion.MessageDiffusion;
import net.cyritro.dynmessagediffusion.R;
import net.cyritro.dynmessagediffusion.base.MsgDiffBaseActivity;
import net.cyritro.dynmessagediffusion.base.MsgDiffBaseFragment;
import net.cyritro.dynmessagediffusion.databinding.ActivityMessageDiffusionBinding;
import net.cyritro.dynmessagediffusion.di.factories.MsgDiffViewModelFactory;
import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;
import net.cyritro.dynmessagediffusion.ui.activities.adapter.MessageDiffusionAdapter;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.viewmodel.MessageDiffusionViewModel;
import net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view.MessageCreationFragment;
import net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view.MessageResumeFragment;
import net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view.MessageSelectionFragment;
import net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view.MessageSentFragment;
import net.cyritro.dynmessagediffusion.utils.IMsgDiffRefreshListener;
import net.cyritro.dynmessagediffusion.utils.MsgDiffNavigationManager;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class MessageDiffusionActivity extends MsgDiffBaseActivity implements IMsgDiffRefreshListener {

    @Inject
    MsgDiffViewModelFactory viewModelFactory;

    private MessageDiffusionViewModel viewModel;
    private ActivityMessageDiffusionBinding binding;
    /**
     * Empty until the first usable targets response; while it is empty, handleTargets may build
     * the pages.
     */
    private List<NotificationTargetsResponse.Target> targets = new ArrayList<>();
    /**
     * Mirrored from onPageSelected and changed by the Previous and Next handlers; for example,
     * Next on page 1 sets it to 2 before scrolling.
     */
    private int currentPage;
    /**
     * Filled by setupFragments in a fixed order; its size drives the step count, button visibility
     * and the Send label.
     */
    private final List<MsgDiffBaseFragment> fragments = new ArrayList<>();
    /**
     * Group name from the latest selection callback, sent as target_property.name.
     */
    private String selectedTarget;
    /**
     * Children currently checked, in the order they were checked; Next is enabled only while this
     * list is non-empty.
     */
    private final List<NotificationTargetsResponse.Target.TargetChild> selectedItems = new ArrayList<>();
    /**
     * Title and description start empty rather than null, so a send without edits still passes
     * strings.
     */
    private String messageTitle = "";
    private String messageDesc = "";


    public List<NotificationTargetsResponse.Target.TargetChild>getSelectedItems(){
        return selectedItems;
    }

    public String getMessageTitle(){
        return messageTitle;
    }

    public String getMessageDesc(){
        return messageDesc;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Fills viewModelFactory, so it has to run before the ViewModelProvider line uses the
        // factory.
        MessageDiffusion.getMessageDiffusionComponent().injectDeps(this);

        // Scoped to this activity's ViewModelStore, so the same view model survives configuration
        // changes.
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(MessageDiffusionViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_diffusion);

        initActivity();

        // The observers must be registered after binding is set, because the handlers touch views.
        observeViewModel();

    }

    private void initActivity() {

        // The toolbar must become the action bar before getSupportActionBar can return it for the
        // title and back arrow setup.
        setSupportActionBar(binding.toolbarMsgDiffusion);

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);

            ab.setTitle(getResources().getString(com.caltemex.R.string.SEND_MESSAGE));

            // The back arrow is tinted with the primary colour using SRC_ATOP.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), com.vellavel.diucard.R.drawable.abc_ic_ab_back_material, getTheme());
            assert drawable != null;
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getColor(com.caltemex.R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        // Title colour follows dark mode: white on dark, black on light.
        if (Global.isDarkModeEnabled(this)) {
            binding.toolbarMsgDiffusion.setTitleTextColor(Color.WHITE);
        } else {
            binding.toolbarMsgDiffusion.setTitleTextColor(Color.BLACK);
        }

        // The navigation arrow acts like the system back button.
        binding.toolbarMsgDiffusion.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });

    }


    private void observeViewModel() {

        // onRefreshView calls this method again, so the old loading and error observers are
        // removed first to avoid stacking handlers.
        viewModel.getLoading().removeObservers(this);
        viewModel.getLoading().observe(this,
                this::handleLoading
        );

        viewModel.getError().removeObservers(this);
        viewModel.getError().observe(this
                , this::handleError
        );

        viewModel.getNotificationTargets().observe(this
                , this::handleTargets
        );
    }

    /**
     * A null value leaves the loader as it is.
     */
    private void handleLoading(Boolean loading) {
        if (loading != null)
            showLoader(loading);
    }

    /**
     * 401 sends the user to login, 409 restarts the app and 500 shows the no-connection panel;
     * null and any other code change nothing.
     */
    private void handleError(@Nullable Integer code) {

        if (code != null) {
            if (code == 401) {
                MsgDiffNavigationManager.getInstance().goToLogin(this);
            } else if (code == 409) {
                MsgDiffNavigationManager.getInstance().restartApp(this);
            } else if (code == 500) {
                showNoConnectionPanel();
            }
        }
    }

    private void handleTargets(NotificationTargetsResponse response) {
        // Pages are built only for a non-empty group object and only while no targets have been
        // parsed. Every other case, including a null response, shows the no-data panel.
        if (response != null && response.getNotificationTargets() != null
                && response.getNotificationTargets().size() > 0
                && this.targets.size() == 0) {
            showTargets(response);
        } else
            showNoDataPanel();
    }

    /**
     * Hides the pager and shows the not-found layout in its no-data mode.
     */
    private void showNoDataPanel() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoDataPanel(true);
        binding.vpMessageDifusion.setVisibility(View.GONE);
    }

    /**
     * Same swap as showNoDataPanel, but in no-connection mode.
     */
    private void showNoConnectionPanel() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        binding.vpMessageDifusion.setVisibility(View.GONE);
    }

    private void showTargets(NotificationTargetsResponse response) {

        // Storing the parsed list makes targets non-empty, so handleTargets will not build the
        // pages a second time.
        targets = parseTargets(response);

        // Sets the starting button colours and disables Next until something is selected.
        initNavButtons();

        setupFragments(targets);

        setupPager();

        setupClickListeners();

        setupSteps();

    }

    private List<NotificationTargetsResponse.Target> parseTargets(NotificationTargetsResponse response) {
        // The TypeToken keeps the List<String> generic type, so Gson can deserialize each group's
        // array.
        final Type stringListType = new TypeToken<List<String>>() {
        }.getType();
        List<NotificationTargetsResponse.Target> t = new ArrayList<>();
        // Groups are added in the object's key order. For example, {"G":["A","B"]} becomes a
        // Target "G" with two unchecked children, A and B.
        for (Map.Entry<String, JsonElement> target : response.getNotificationTargets().entrySet()) {
            List<String> values = new Gson().fromJson(target.getValue(), stringListType);
            List<NotificationTargetsResponse.Target.TargetChild> val = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                val.add(new NotificationTargetsResponse.Target.TargetChild(values.get(i), false));
            }
            t.add(new NotificationTargetsResponse.Target(target.getKey(), val));
        }
        return t;
    }

    /**
     * Next starts disabled because nothing is selected yet; in dark mode only Next is recoloured.
     */
    private void initNavButtons() {
        if (Global.isDarkModeEnabled(this)) {
            binding.tvNext.setTextColor(Color.GRAY);
            binding.tvNext.setEnabled(false);
        } else {
            binding.tvNext.setTextColor(getColor(com.caltemex.R.color.appCrueColorButtonsDisabled));
            binding.tvNext.setEnabled(false);
            binding.tvProfile.setTextColor(getColor(com.caltemex.R.color.appCrueColorPrimary));
            binding.tvPrevious.setTextColor(getColor(com.caltemex.R.color.appCrueColorPrimary));
        }
    }

    /**
     * Shows the button bar. The fragment order fixes each page index: the selection page is 0 and
     * the sent page is last.
     */
    private void setupFragments(List<NotificationTargetsResponse.Target> target) {

        binding.rlDiffusionBtns.setVisibility(View.VISIBLE);

        // Each selection callback is forwarded with a group name and one child.
        fragments.add(MessageSelectionFragment.newInstance(target, (name, values) -> {
            onTargetSelected(name, values);
        }));
        fragments.add(MessageCreationFragment.newInstance());
        fragments.add(MessageResumeFragment.newInstance());
        fragments.add(MessageSentFragment.newInstance());

    }

    /**
     * Relies on isChecked() already holding the new state. Removal matches by equals, which
     * TargetChild leaves as object identity. For example, checking A then B gives [A,B], and
     * unchecking A leaves [B] with Next still enabled.
     */
    private void onTargetSelected(String name, NotificationTargetsResponse.Target.TargetChild values) {
        selectedTarget = name;
        if(values.isChecked()) {
            selectedItems.add(values);
        }else{
            selectedItems.remove(values);
        }
        enableDisableNextButton(selectedItems.size()!=0);
    }

    private void setupPager() {
        MessageDiffusionAdapter adapter = new MessageDiffusionAdapter(getSupportFragmentManager(), fragments);
        // Swiping is off, so only the buttons change pages; this keeps the Next enable rule and
        // the send step in control of navigation.
        binding.vpMessageDifusion.setPagingEnabled(false);
        binding.vpMessageDifusion.setAdapter(adapter);
        binding.vpMessageDifusion.setCurrentItem(0);
        binding.vpMessageDifusion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentPage in step with the pager, so Previous and Next count from the
                // page actually shown.
                currentPage = i;

                // On the last page the step indicator's done colours switch to the success colour
                // before the step is marked.
                if (i == fragments.size() - 1) {
                    int successColor = getColor(com.caltemex.R.color.success_color);
                    binding.stvMessageSteps
                            .getState()
                            .doneStepLineColor(successColor)
                            .doneCircleColor(successColor)
                            .commit();
                }
                binding.stvMessageSteps.go(i, true);
                binding.stvMessageSteps.done(true);
                updateNavButtons(i);
                // With four fragments, page 2 (size - 2) labels Next with BTN_SEND and the other
                // pages use BTN_FOLLOWING. The click handler compares this text to choose between
                // advancing and sending.
                String nextAction = (i == fragments.size() - 2) ?
                        getResources().getString(com.caltemex.R.string.BTN_SEND) :
                        getResources().getString(com.caltemex.R.string.BTN_FOLLOWING);

                binding.tvNext.setText(nextAction);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * With four pages: page 0 shows only Next, pages 1 and 2 show Previous and Next, and page 3
     * shows only Profile.
     */
    private void updateNavButtons(int i) {
        int buttonVisibility =
                (i == 0 || i == fragments.size() - 1) ? View.GONE : View.VISIBLE;
        binding.tvPrevious.setVisibility(buttonVisibility);

        buttonVisibility =
                (i == fragments.size() - 1) ? View.VISIBLE : View.GONE;
        binding.tvProfile.setVisibility(buttonVisibility);

        buttonVisibility =
                (i == fragments.size() - 1) ? View.GONE : View.VISIBLE;
        binding.tvNext.setVisibility(buttonVisibility);
    }

    private void setupClickListeners() {

        // All three buttons share one listener that dispatches by view id.
        binding.tvPrevious.setOnClickListener(clickListener);

        binding.tvNext.setOnClickListener(clickListener);


        binding.tvProfile.setOnClickListener(clickListener);

    }

    private final View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.tvPrevious) {
                currentPage--;
                binding.vpMessageDifusion.setCurrentItem(currentPage, true);
            } else if (id == R.id.tvNext) {
                // The Send label turns Next into the send action; any other label just advances
                // one page.
                if (!binding.tvNext.getText().toString()
                        .equals(getResources().getString(com.caltemex.R.string.BTN_SEND))) {
                    currentPage++;
                    binding.vpMessageDifusion.setCurrentItem(currentPage, true);
                } else {
                    sendMessageAndObserve();
                }
            } else if (id == R.id.tvProfile) {
                // Profile leaves the wizard for the home screen.
                MessageDiffusionActivity.backToHome(MessageDiffusionActivity.this);
            }
        }

        // The success observer advances the pager, and the error observer maps the failure code to
        // an action.
        private void sendMessageAndObserve() {
            viewModel.sendMessage(selectedTarget,
                    messageTitle, messageDesc, selectedItems).observe(MessageDiffusionActivity.this, s -> goToNextStep(s));

            viewModel.getErrorSended().observe(MessageDiffusionActivity.this, code -> handleSendError(code));
        }

        // The returned string is unused; any success moves one page forward, from the page before
        // last to the last page.
        private void goToNextStep(String s) {
            currentPage++;
            binding.vpMessageDifusion.setCurrentItem(currentPage, true);
        }

        // 401 goes to login, 409 restarts the app and any other code shows a send-failed toast;
        // null is ignored.
        private void handleSendError(Integer code) {
            if (code != null) {
                if (code == 401) {
                    MsgDiffNavigationManager.getInstance().goToLogin(MessageDiffusionActivity.this);
                } else if (code == 409) {
                    MsgDiffNavigationManager.getInstance().restartApp(MessageDiffusionActivity.this);
                }else {
                    MsgDiffNavigationManager.getInstance().showCustomToast(MessageDiffusionActivity.this, getResources().getString(com.caltemex.R.string.SEND_MESSAGE_FAILED), Toast.LENGTH_SHORT);
                }
            }
        }
    };

    private void setupSteps() {

        // One step per fragment, so the indicator and the pager have the same length.
        binding.stvMessageSteps.setStepsNumber(fragments.size());

    }

    /**
     * TEXT fills the title and AREA fills the description; other field types are ignored.
     */
    public void updateMessageContent(FieldType type, String content) {
        if(type.equals(FieldType.TEXT)){
            messageTitle = content;
        }else if(type.equals(FieldType.AREA)){
            messageDesc = content;
        }
    }

    /**
     * Colour and enabled state change together. Enabled is white in dark mode and primary
     * otherwise; disabled is gray in dark mode and the disabled colour otherwise.
     */
    public void enableDisableNextButton(boolean enable){
        if (enable) {
            if (Global.isDarkModeEnabled(this))
                binding.tvNext.setTextColor(Color.WHITE);
            else
                binding.tvNext.setTextColor(getColor(com.caltemex.R.color.appCrueColorPrimary));
        } else {
            if (Global.isDarkModeEnabled(this))
                binding.tvNext.setTextColor(Color.GRAY);
            else
                binding.tvNext.setTextColor(getColor(com.caltemex.R.color.appCrueColorButtonsDisabled));
        }
        binding.tvNext.setEnabled(enable);
    }

    @Override
    public void onRefreshView(Boolean... types) {
        observeViewModel();
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the back stack so home becomes the only activity, and
     * finish closes the given activity.
     */
    public static void backToHome(Activity context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        context.finish();
    }

}
