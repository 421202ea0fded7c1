/*
 * onCreate resolves the form content from the constructor or the arguments and gets
 * FormDetailFragmentViewModel from the application's factory. onCreateView builds one input per
 * field into llFormFields and keeps the layouts in inputs, in the same order as content.fields.
 * Each text change rechecks the required fields to enable Send. sendForm posts the joined answers
 * through the view model and observes the result to lock the form. Loading and error are observed
 * from the same view model.
 */
package com.caltemex.features.form.fragments.custom.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentFormCustomBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.FormBaseFragment;
import com.caltemex.features.form.fragments.detail.mvvm.viewmodel.FormDetailFragmentViewModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Content;
import com.caltemex.global.models.ContentField;
import com.caltemex.network.requests.PostFormRequest;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * A form whose fields come from the server: one input per field (several lines for "area"
 * fields), required ones marked. Send is enabled once every required field is filled; the answers
 * go as the message ("label: value" per line) with the signed-in user's name and e-mail.
 */
public class FormCustomFragment extends FormBaseFragment {

    public static final String TAG = "FormCustomFragment";

    private FragmentFormCustomBinding binding;
    private FormDetailFragmentViewModel viewModel;
    private Content content;
    /**
     * Index i here always matches content.fields index i; requiredFilled, valueOf and sendForm
     * rely on this.
     */
    private final List<TextInputLayout> inputs = new ArrayList<>();

    /**
     * Like FormDetailFragment, the form arrives through the constructor and is kept in the
     * arguments for a fragment that the system recreates.
     */
    public FormCustomFragment(Content content) {
        // Content is both set directly and saved in the arguments, so the no-argument constructor
        // path can restore it.
        this.content = content;
        Bundle args = new Bundle();
        args.putParcelable("content", content);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; content is then read from the arguments in
     * onCreate.
     */
    public FormCustomFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when the constructor did not already set the content.
        if (content == null && getArguments() != null) content = getArguments().getParcelable("content");
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(FormDetailFragmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form_custom, container, false);
        // Content must be set by now, from the constructor or the arguments, because it is
        // dereferenced here without a check.
        initFormToolbar(binding.tbToolbar, content.title);
        if (!StringUtils.isEmptyOrNull(content.description)) {
            binding.txtFormCustomDescription.setVisibility(View.VISIBLE);
            binding.txtFormCustomDescription.setText(content.description);
        }
        addFields();
        // Initial state: with no required fields the button starts enabled; with any required
        // field it starts disabled, since every input is empty.
        binding.btnSendFormCustom.setEnabled(requiredFilled());
        binding.btnSendFormCustom.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                sendForm();
            }
        });
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            // The loader is only shown when the host is a BaseActivity.
            if (loading != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showLoader(loading);
            }
        });
        viewModel.getError().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                NavigationManager.showCustomToast(getActivity(), getString(R.string.HELP_FORM_SEND_FAILED), Toast.LENGTH_LONG);
                // Resetting to null stops the toast from showing again, because live data
                // redelivers its last value to an observer attached later, such as after the view
                // is recreated.
                viewModel.getError().setValue(null);
            }
        });
        return binding.getRoot();
    }

    private void addFields() {
        // Cleared because onCreateView can run again with a fresh binding; old layouts would
        // otherwise break the index match with content.fields.
        inputs.clear();
        if (content.fields == null) {
            return;
        }
        for (ContentField field : content.fields) {
            TextInputLayout layout = new TextInputLayout(requireContext());
            // A required field named "Email" gets the hint "Email *"; optional fields show the
            // bare name.
            layout.setHint(field.required ? field.name + " *" : field.name);
            TextInputEditText edit = new TextInputEditText(layout.getContext());
            // The type check ignores case, so "AREA" also gets a multi-line input with at least
            // three lines.
            if ("area".equalsIgnoreCase(field.type)) {
                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                edit.setMinLines(3);
            } else {
                edit.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit re-checks all fields, not just this one, so clearing any required
                    // field disables Send again.
                    binding.btnSendFormCustom.setEnabled(requiredFilled());
                }
            });
            layout.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            binding.llFormFields.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            inputs.add(layout);
        }
    }

    private String valueOf(int index) {
        TextInputLayout layout = inputs.get(index);
        // Values are trimmed, so an input holding only spaces counts as empty.
        return layout.getEditText() != null ? layout.getEditText().getText().toString().trim() : "";
    }

    private boolean requiredFilled() {
        for (int i = 0; i < inputs.size(); i++) {
            // content.fields is non-null whenever inputs is non-empty, because addFields returns
            // early on null fields.
            if (content.fields.get(i).required && valueOf(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void sendForm() {
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < inputs.size(); i++) {
            // A newline goes only between entries, so there is no trailing newline. For example,
            // "Subject" = "Exams" and "Detail" = "Late" give "Subject: Exams\nDetail: Late".
            if (message.length() > 0) {
                message.append('\n');
            }
            // Empty optional fields are still sent, as "label: " with nothing after the colon.
            message.append(content.fields.get(i).name).append(": ").append(valueOf(i));
        }
        UserInfoResponse user = UserInfoDataModel.getInstance().getUserInfo();
        PostFormRequest request = new PostFormRequest(new PostFormRequest.Message(message.toString(),
                user != null ? user.email : null, user != null ? user.firstName : null));
        String accessToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        // The token is attached only when one is stored and non-empty.
        if (!StringUtils.isEmptyOrNull(accessToken)) {
            request.setAccessToken(accessToken);
        }
        // The result value is not inspected. Any emission disables the button, relabels it and
        // disables every input, so the form cannot be sent again from this view. Each send adds a
        // new observer.
        viewModel.postFormItem(content.id, request).observe(getViewLifecycleOwner(), result -> {
            binding.btnSendFormCustom.setEnabled(false);
            binding.btnSendFormCustom.setText(R.string.BTN_SENDED);
            for (TextInputLayout input : inputs) {
                input.setEnabled(false);
            }
        });
    }
}
