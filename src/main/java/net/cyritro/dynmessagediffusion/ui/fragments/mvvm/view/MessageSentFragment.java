/*
 * Shows a confirmation screen listing every target selected for a sent message. The view is
 * inflated through data binding in onCreateView, and once it exists onViewCreated reads the
 * selected targets from the hosting message activity. Each target is then turned into an HTML
 * bullet line and appended to a single text view.
 */
package net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.utils.texts.HtmlParser;

import java.util.List;

import net.cyritro.dynmessagediffusion.R;
import net.cyritro.dynmessagediffusion.base.MsgDiffBaseFragment;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageSendedBinding;
import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;

public class MessageSentFragment extends MsgDiffBaseFragment {
    public static final String TAG = "MessageResumeFragment";
    private FragmentMessageSendedBinding binding;

    public static MessageSentFragment newInstance() {
        return new MessageSentFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_sended,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the binding used by showTargets is already set.
        showTargets(getMessageActivity().getSelectedItems());
    }

    private void showTargets(List<NotificationTargetsResponse.Target.TargetChild> selectedTargets) {
        // An empty list appends nothing and leaves the text view with its layout content.
        for (int index = 0; index < selectedTargets.size(); index++) {
            // String.valueOf turns a null name into the text "null" for the second argument, while
            // the third argument passes the name unchanged. The fourth argument is the HTML for
            // one line, a bullet, the name and a line break, so each target ends up on its own
            // line.
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(
                    "notification",
                    String.valueOf(selectedTargets.get(index).getName()),
                    selectedTargets.get(index).getName(),
                    "\u2022 " + selectedTargets.get(index).getName() + "<br>");

            // The text is appended, so entries build up in list order, for example "• A", then "•
            // B".
            binding.tvResumeTargets.append(HtmlParser.setTextViewHTML(textViewParams, getMessageActivity(), false));
        }
    }
}
