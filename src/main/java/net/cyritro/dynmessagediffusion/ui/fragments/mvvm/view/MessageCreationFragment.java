/*
 * Message-writing page that builds a title field and a body field the first time the page becomes
 * visible. It checks them and tells the hosting activity whether Next may be enabled. As the user
 * edits, the fields call onFieldStateNotified, which copies each field's text into the activity,
 * keyed by field type, and re-evaluates the button. When the page is hidden, the soft keyboard is
 * closed.
 */
package net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.features.form.fragments.custom.view.fields.BaseField;
import com.caltemex.features.form.fragments.custom.view.fields.FormField;
import com.caltemex.features.form.fragments.custom.view.fields.FormFieldArea;
import com.caltemex.global.models.ContentField;
import com.caltemex.global.models.FieldType;

import net.cyritro.dynmessagediffusion.R;
import net.cyritro.dynmessagediffusion.base.MsgDiffBaseFragment;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageCreationBinding;

public class MessageCreationFragment extends MsgDiffBaseFragment implements BaseField.OnFieldChanged {

    public static final String TAG = "MessageCreationFragment";

    private FragmentMessageCreationBinding binding;

    public static MessageCreationFragment newInstance(){
        return new MessageCreationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_creation, container, false);

        return binding.getRoot();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if(menuVisible){
            updateNextButton();
        }else{
            hideKeyboard();
        }

    }

    private void updateNextButton() {

        // Fields are added before validation because areFieldsValid is also where this fragment is
        // registered as each field's notifier.
        addMessageFields();

        this.getMessageActivity().enableDisableNextButton(this.areFieldsValid());
    }

    private void addMessageFields(){

        // The child-count check stops repeated visibility from adding a second pair of fields.
        if(binding.lyMessageFields.getChildCount() == 0){
            final BaseField messageTitleField = new FormField(getContext(), new ContentField(this.getResources().getString(com.caltemex.R.string.CREATE_MESSAGE_TITLE_HINT), FieldType.TEXT.getValue(), true));
            messageTitleField.setFieldType(FieldType.TEXT);

            final BaseField messageBodyField = new FormFieldArea(getContext(), new ContentField(this.getResources().getString(com.caltemex.R.string.CREATE_MESSAGE_BODY_HINT), FieldType.AREA.getValue(), true));
            messageBodyField.setFieldType(FieldType.AREA);

            binding.lyMessageFields.addView(messageTitleField);
            binding.lyMessageFields.addView(messageBodyField);
        }
    }

    /**
     * A field passes only if its required content is present and it passes its own validation. The
     * loop keeps going after a failure, so every field still gets the notifier.
     */
    private boolean areFieldsValid(){
        boolean isValid = true;

        for(int i = 0; i < binding.lyMessageFields.getChildCount(); i++){
            final BaseField field = ((BaseField)binding.lyMessageFields.getChildAt(i));

            field.setNotifier(this);

            if(!field.isRequiredPopulated() || !field.isValid()){
                isValid = false;
            }

        }

        return isValid;
    }

    private void hideKeyboard() {

        // Guards against being hidden while detached or before the view exists, when there is no
        // activity or window token to use.
        if(this.getMessageActivity() != null){
            final InputMethodManager imm = (InputMethodManager) this.getMessageActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && this.getView() != null) {
                imm.hideSoftInputFromWindow(this.getView().getRootView().getWindowToken(), 0);

                this.getView().getRootView().clearFocus();
            }
        }
    }

    @Override
    public void onFieldStateNotified() {


        boolean allValid = true;

        for(int i = 0; i < binding.lyMessageFields.getChildCount(); i++){

            final BaseField field = ((BaseField)binding.lyMessageFields.getChildAt(i));

            // Text is pushed to the activity before the validity check, so the first invalid
            // field's text is still stored.
            this.getMessageActivity().updateMessageContent(field.getFieldType(), ((BaseField)binding.lyMessageFields.getChildAt(i)).getText());

            if(!field.isValid()){
                allValid = false;

                // Stops at the first invalid field: when the title is invalid, the body's text is
                // not pushed on this callback and Next is disabled.
                break;
            }
        }

        this.getMessageActivity().enableDisableNextButton(allValid);
    }

    @Override
    public void onRequiredFieldContentChanged(boolean isValid) {

    }
}
