/*
 * Shows a contact form for one Content item and submits name, email and message through
 * FormDetailFragmentViewModel. The form has a toolbar titled with the content, an optional
 * description and a conditions checkbox. The send button starts disabled, and the checkbox
 * listener enables it only while all three fields are non-empty and carry no error. A send builds
 * a PostFormRequest, adding the stored access token when present, and observes the LiveData
 * returned for that submission to lock the form via successPost. Shared loading and error LiveData
 * drive the activity loader and a failure toast. Content must be set through the constructor or
 * the "content" argument before onCreateView, since the toolbar and description read it.
 */
package com.caltemex.features.form.fragments.detail.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentFormDetailBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.form.fragments.detail.FormDetailTextWatcher;
import com.caltemex.features.form.fragments.detail.mvvm.viewmodel.FormDetailFragmentViewModel;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Content;
import com.caltemex.network.requests.PostFormRequest;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.Objects;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class FormDetailFragment extends BaseFragment {
    public static final String TAG = "FormDetailFragment";

    private FormDetailFragmentViewModel viewModel;
    private FragmentFormDetailBinding binding;
    /**
     * Null after the empty constructor until onCreate restores it from the arguments.
     */
    private Content content;

    /**
     * Content arrives through the constructor and is kept in the arguments too, so a fragment
     * that the system recreates with the empty constructor gets it back in onCreate.
     */
    public FormDetailFragment(Content content) {
        this.content = content;
        Bundle args = new Bundle();
        args.putParcelable("content", content);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; content then comes from the arguments in
     * onCreate.
     */
    public FormDetailFragment() {
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Falls back to the arguments only when the field is still null, so the constructor value
        // is used on first creation.
        if (content == null && getArguments() != null) content = getArguments().getParcelable("content");
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(FormDetailFragmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form_detail, container, false);
        initUi();

        Bundle bundle = new Bundle();
        bundle.putString("screenName", "formsDetail");
        logAnalytics(bundle,"openScreen");

        // Observers use getViewLifecycleOwner, which exists only once the view is being created,
        // so this must stay inside onCreateView.
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupToolbar () {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar supportActionBar = getCompatActivity().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            // Throws if content was never provided.
            supportActionBar.setTitle(content.title);
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getFormActivity().getTheme());
            // SRC_ATOP tints only the arrow's opaque pixels with the primary colour.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getFormActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        if ( Global.isDarkModeEnabled(getActivity()) ) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }

        binding.tbToolbar.setNavigationOnClickListener( new OnSafeClickListener() {
            @Override
            public void onSafeClick ( View v ) {
                // Pops the back stack instead of finishing FormActivity, returning to the previous
                // form screen.
                getFormActivity().getSupportFragmentManager().popBackStack();
            }
        });

    }

    private void initUi(){
        setupToolbar();
        setupDescription();
        setupInputWatchers();
    }

    private void setupDescription() {
        // When the description is null or empty, the text view keeps the visibility set in the
        // layout.
        if ( content.description != null && !content.description.isEmpty() ) {
            binding.txtFormDetail.setVisibility(View.VISIBLE);
            binding.txtFormDetail.setText(content.description);
        }
        setClickListeners();
    }

    private void setClickListeners() {
        binding.rlBtnSendForm.setOnClickListener(safeClickListener);
        binding.imgClearInputName.setOnClickListener(safeClickListener);
        binding.imgClearInputEdtEmail.setOnClickListener(safeClickListener);
        binding.imgClearInputEdtMsg.setOnClickListener(safeClickListener);
    }

    /**
     * One listener serves four views and dispatches on the clicked view's id.
     */
    private OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()){
                case R.id.rlBtnSendForm:
                    if(binding.rlBtnSendForm.isEnabled()) sendForm();
                    break;
                case R.id.imgClearInputName:
                    // setText also notifies the FormDetailTextWatcher attached to this field.
                    binding.txtInputEdtName.setText("");
                    break;
                case R.id.imgClearInputEdtEmail:
                    binding.txtInputEdtEmail.setText("");
                    break;
                case R.id.imgClearInputEdtMsg:
                    binding.txtInputEdtMsg.setText("");
                    break;
            }
        }

        private void sendForm(){
            PostFormRequest request = buildRequest();
            // The fragment, not its view, is the lifecycle owner here, and every send adds a new
            // observer. Any value emitted leads to successPost.
            viewModel.postFormItem(content.id, request).observe(FormDetailFragment.this,message -> handleSuccess(message));
        }

        private void handleSuccess(String message){
            successPost();
        }

        private PostFormRequest buildRequest() {
            // The Message constructor takes the message first, then email, then name;
            // requireNonNull throws if an EditText returns null text.
            PostFormRequest.Message message = new PostFormRequest.Message(Objects.requireNonNull(binding.txtInputEdtMsg.getText()).toString(),Objects.requireNonNull(binding.txtInputEdtEmail.getText()).toString(),Objects.requireNonNull(binding.txtInputEdtName.getText()).toString());
            PostFormRequest request = new PostFormRequest(message);
            String accessToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
            // The token is optional, so anonymous users can still send the form.
            if (accessToken != null && !accessToken.isEmpty())
                request.setAccessToken(accessToken);
            return request;
        }
    };

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(),loading -> handleLoading(loading));
        viewModel.getError().observe(getViewLifecycleOwner(), error -> handleError(error));
    }

    private void handleLoading(Boolean loading) {
        // getFormActivity() is null once the fragment is detached, so loader updates are skipped
        // then.
        if(loading != null && getFormActivity() != null){
            getFormActivity().showLoader(loading);
        }
    }

    private void handleError(String error){
        // Any non-null error shows the same failure toast, whatever the error text.
        if(error != null){
            showNoInternetError();
        }
    }

    private void setupInputWatchers() {
        binding.rlBtnSendForm.setEnabled(false);
        // Each watcher receives its own field first, then the other two fields.
        if (binding.txtInputName.getEditText() != null) binding.txtInputName.getEditText().addTextChangedListener(new FormDetailTextWatcher(binding,binding.txtInputName,binding.txtInputEmail,binding.txtInputMsg));
        if(binding.txtInputEmail.getEditText() != null) binding.txtInputEmail.getEditText().addTextChangedListener(new FormDetailTextWatcher(binding,binding.txtInputEmail,binding.txtInputName,binding.txtInputMsg));
        if(binding.txtInputMsg.getEditText() != null) binding.txtInputMsg.getEditText().addTextChangedListener(new FormDetailTextWatcher(binding,binding.txtInputMsg, binding.txtInputName,binding.txtInputEmail));

        // Runs after the watchers are attached, so prefilled values pass through the same checks
        // as typed ones.
        prefillUserInfo();
        setupCheckBox();
    }

    private void prefillUserInfo() {
        UserInfoResponse userInfoResponse = UserInfoDataModel.getInstance().getUserInfo();
        String accessToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        // Prefills only for a logged-in user, meaning user info is present and a non-empty token
        // is stored.
        if (userInfoResponse != null && !StringUtils.isEmptyOrNull(accessToken)) {
            binding.txtInputEdtName.setText(userInfoResponse.firstName);
            binding.txtInputEdtEmail.setText(userInfoResponse.email);
        }
    }

    public void successPost(){
        // Assumes the button background is a TransitionDrawable; it animates to its second layer
        // over 300 ms.
        TransitionDrawable transition = (TransitionDrawable) binding.rlBtnSendForm.getBackground();
        transition.startTransition(300);

        binding.txtInputMsg.setEnabled(false);
        binding.txtInputEmail.setEnabled(false);
        binding.txtInputName.setEnabled(false);

        binding.imgClearInputName.setEnabled(false);
        binding.imgClearInputEdtEmail.setEnabled(false);
        binding.imgClearInputEdtMsg.setEnabled(false);

        binding.imgCheck.setVisibility(View.VISIBLE);
        binding.txtSendForm.setText(getResources().getString(R.string.BTN_SENDED));
        // Keeps the form from being sent again after success.
        binding.rlBtnSendForm.setEnabled(false);
    }

    public void showNoInternetError() {
        NavigationManager.showCustomToast(getActivity(), getString(R.string.HELP_FORM_SEND_FAILED), Toast.LENGTH_LONG);
        // Clearing the error keeps LiveData from re-delivering the old error, and the toast, when
        // a new view lifecycle observes it again.
        viewModel.getError().setValue(null);
    }

    private void setupCheckBox() {
        int startIndex = binding.checkBoxTv.getText().toString().indexOf(getString(R.string.HELP_CHECKBOX_2));
        int endIndex = startIndex + getString(R.string.HELP_CHECKBOX_2).length();
        Spannable spannable = new SpannableString(binding.checkBoxTv.getText().toString());
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.checkBoxTv.setText(spannable);
        // The button state is recomputed only when the checkbox changes.
        binding.checkBoxForm.setOnCheckedChangeListener((buttonView, isChecked) -> updateSendButtonState(buttonView,isChecked));
        binding.checkBoxTv.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showConditionsDialog();
            }
        });
    }

    private void updateSendButtonState(CompoundButton buttonView, boolean isChecked) {
        binding.rlBtnSendForm.setEnabled(isChecked && binding.txtInputEmail.getError() == null && binding.txtInputEmail.getEditText().getText().length() > 0 && binding.txtInputMsg.getError() == null && binding.txtInputMsg.getEditText().getText().length() > 0 && binding.txtInputName.getError() == null && binding.txtInputName.getEditText().getText().length() > 0);
    }

    public void showConditionsDialog() {
       AppInfoResponse response = AppInfoDataModel.getInstance().getAppConfig();
       AlertDisclaimerFragment fragment = new AlertDisclaimerFragment();
       fragment.setMode(AlertDisclaimerFragment.DisclaimerMode.INFO);
       fragment.setMainTitle(getString(R.string.HELP_CHECKBOX_DISCLAIMER_TITLE));
       fragment.setTitleTop(null);
       // Falls back to empty content when the app config or its help text is missing.
       fragment.setContent(response != null && response.getNeedHelpText() != null ? response.getNeedHelpText() : "");
       // showAllowingStateLoss avoids an exception if the activity state was already saved.
       fragment.showAllowingStateLoss(getFormActivity().getSupportFragmentManager(), "AlertDisclaimerFragment");
    }

    private FormActivity getFormActivity(){
        // Returns null when detached and throws ClassCastException if hosted by any other
        // activity.
        return (FormActivity) getActivity();
    }


}
