/*
 * Summary page shown before sending. It lists the chosen targets as bullet lines when the view is
 * created and, each time the page becomes visible, shows the message title and body read from the
 * hosting activity. A tap on the show-message row expands or collapses the full message, turning
 * the arrow and swapping the label text.
 */
package net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.utils.texts.HtmlParser;

import java.util.List;

import net.cyritro.dynmessagediffusion.R;
import net.cyritro.dynmessagediffusion.base.MsgDiffBaseFragment;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageResumeBinding;
import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;

public class MessageResumeFragment extends MsgDiffBaseFragment {

    public static final String TAG = "MessageResumeFragment";

    private FragmentMessageResumeBinding binding;

    public static MessageResumeFragment newInstance(){
        return new MessageResumeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_resume, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Targets are read once here, so the list reflects the selection as it stood when the view
        // was created.
        this.showSelectedTargets(getMessageActivity().getSelectedItems());
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Title and body are read again whenever the page is shown, so edits made on the earlier
        // page appear here.
        if(menuVisible){
            this.bindMessageDetails();
        }

    }

    private void showSelectedTargets(List<NotificationTargetsResponse.Target.TargetChild> targets){

        // Each target adds an HTML line made of a bullet, its name and a break; for children named
        // A and B the source text is "• A<br>" followed by "• B<br>".
        for(int i = 0; i < targets.size(); i++){

            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("notification",
                    String.valueOf(targets.get(i).getName()),
                    targets.get(i).getName(),
                    "\u2022 " + targets.get(i).getName() + "<br>");

            // append adds to the existing text, so each call of this method on the same view adds
            // the whole list again.
            binding.tvSelectTargets.append(HtmlParser.setTextViewHTML(params, this.getMessageActivity(), false));
        }

    }

    private void bindMessageDetails() {

        this.binding.tvMessageTitle.setText(this.getMessageActivity().getMessageTitle());
        this.binding.tvMessageBody.setText(this.getMessageActivity().getMessageDesc());

        this.binding.lyMorePanel.setVisibility(View.VISIBLE);

        // Setting the listener on every visibility change replaces the previous one, so a tap
        // still runs a single handler.
        this.binding.rlShowMessage.setOnClickListener(view -> this.toggleMoreContent(view));
    }

    private void toggleMoreContent(View view){
        // Only GONE counts as collapsed; any other visibility is treated as expanded and collapses
        // on tap.
        if(this.binding.rlMoreContent.getVisibility() == View.GONE){
            this.binding.ivArrow.setRotation(180f);
            this.binding.rlMoreContent.setVisibility(View.VISIBLE);

            this.binding.tvShowMessage.setText(getResources().getString(com.caltemex.R.string.HIDE_MESSAGE_RESUME));

        }else{
            this.binding.ivArrow.setRotation(0f);
            this.binding.rlMoreContent.setVisibility(View.GONE);

            this.binding.tvShowMessage.setText(getResources().getString(com.caltemex.R.string.SHOW_MESSAGE_RESUME));
        }
    }

}
