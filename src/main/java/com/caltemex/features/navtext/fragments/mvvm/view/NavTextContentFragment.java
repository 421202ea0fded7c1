/*
 * Shows one HTML text page in a text view with clickable links. The creator sets content and title
 * through setters before the view is built. The saved-state bundle carries them across recreation.
 * Once the view exists, they are passed to HtmlParser with a fixed label, and the result is set on
 * the text view.
 */
package com.caltemex.features.navtext.fragments.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.caltemex.R;
import com.caltemex.databinding.FragmentNavTextContentBinding;
import com.caltemex.utils.texts.HtmlParser;

public class NavTextContentFragment extends Fragment {

    private FragmentNavTextContentBinding binding;

    private String content;
    private String title;

    /**
     * Content is set on the instance, not put in arguments. Content and title are kept in the
     * saved instance state so they are restored when the system recreates the fragment.
     */
    public static NavTextContentFragment newInstance(String content) {
        NavTextContentFragment fragment = new NavTextContentFragment();
        fragment.setContent(content);
        return fragment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private static final String STATE_CONTENT = "nav_text_content";
    private static final String STATE_TITLE = "nav_text_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh creation the bundle is null, so the values set through the setters are kept.
        // On recreation they are replaced with the saved ones, which can be null if nothing was
        // set.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString(STATE_CONTENT);
            title = savedInstanceState.getString(STATE_TITLE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CONTENT, content);
        outState.putString(STATE_TITLE, title);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nav_text_content, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Title and content can still be null here if the fragment was created without the setters
        // and has no saved state.
        HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Navigation Text", -1, title, content);
        binding.textContentFragment.setText(HtmlParser.setTextViewHTML(textViewParams, getActivity(), true));
        // LinkMovementMethod makes link spans in the parsed text respond to taps. Without it,
        // links are drawn but cannot be clicked.
        binding.textContentFragment.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
