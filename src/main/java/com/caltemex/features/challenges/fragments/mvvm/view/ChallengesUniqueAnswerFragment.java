/*
 * Shows one challenge's question, with its first attachment's image when that has a URL, and a
 * text field for a free-text answer, then posts that answer through ChallengesRepository.
 * onCreateView binds the layout, fetches the repository and wires up the question, the input and
 * an open-screen analytics event. The take-part button then drives submitAnswer, whose success
 * callback clears stored challenges and calls successAnswer to lock the form. The inherited
 * mCurrentChallenge is read throughout without a null check, so it must be set before the view is
 * created.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengeUniqueAnswerBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.mvvm.ChallengeUniqueAnswerTextWatcher;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.network.requests.ChallengeAnswerRequest;

import java.util.Objects;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

@Singleton
public class ChallengesUniqueAnswerFragment extends ChallengesBaseAnswerFragment {
    public static final String TAG = "ChallengesUniqueAnswerFragment";
    private FragmentChallengeUniqueAnswerBinding binding;
    private ChallengesRepository repository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_unique_answer, container, false);
        // submitAnswer needs the repository, and it can only run through the button wired after
        // this line, so the repository is always set by then.
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
        initToolbar(binding.tbToolbar);
        setupQuestion();
        setupAnswerInput();
        logScreenOpened();
        return binding.getRoot();
    }

    private void setupQuestion() {
        // Only the first attachment is used; with no attachments, or a null or empty URL, the
        // picture container keeps whatever visibility the layout gives it.
        if (mCurrentChallenge.getAttachments() != null && mCurrentChallenge.getAttachments().size() > 0) {
            if (mCurrentChallenge.getAttachments().get(0).getUrl() != null && !mCurrentChallenge.getAttachments().get(0).getUrl().isEmpty()) {
                binding.clChallengeQuestionPicture.setVisibility(View.VISIBLE);
                BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), mCurrentChallenge.getAttachments().get(0).getUrl(),
                R.drawable.not_found_drawable, binding.challengeAnswerPicture, null, null, true, true, null);
            }
        }
        binding.tvChallengeUniqueQuestion.setText(mCurrentChallenge.question);
        binding.challengeTakePart.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                //do not allow a null answer
                if (binding.txtChallengeAnswer.getText() != null) {
                    // The null check above is what lets submitAnswer call requireNonNull on the
                    // same text; an empty but non-null answer is still sent.
                    submitAnswer();
                }
            }
        });
    }

    private void setupAnswerInput() {
        if (binding.challengeLayout.getEditText() != null) {
            // Losing focus hides the soft keyboard through onAnswerFocusChanged; both listeners
            // are attached only when the input layout actually holds an EditText.
            binding.challengeLayout.getEditText().setOnFocusChangeListener(
                    (v, isFocused) -> onAnswerFocusChanged(v, isFocused));
            binding.challengeLayout.getEditText().addTextChangedListener(
                    new ChallengeUniqueAnswerTextWatcher(binding));
        }
    }

    private void onAnswerFocusChanged(View v, boolean isFocused) {
        if (!isFocused) {
            hideKeyboard(v);
        }
    }

    private void submitAnswer() {
        // The text is copied into the request at click time, so edits made while the request is in
        // flight are not sent.
        ChallengeAnswerRequest.ChallengeResponseAttributes challengeResponseAttributes = new ChallengeAnswerRequest.ChallengeResponseAttributes();
        challengeResponseAttributes.setResponseText(Objects.requireNonNull(binding.
                txtChallengeAnswer.getText()).toString());

        repository.postChallengeAnswer(mCurrentChallenge.getId(), challengeResponseAttributes,
                new ChallengesRepository.ChallengesAnswerListener() {
                    @Override
                    public void onAnswerReceived(Integer code) {
                        // The activity is null once the fragment is detached; then the stored
                        // challenges are not cleared and the form is not locked, since
                        // successAnswer needs the activity.
                        if (getChallengeActivity() != null) {
                            getChallengeActivity().showLoader(false);
                            //force refresh challenge data
                            AppCrueApplication.getAppInstance().getDBManager().clearChallenges();
                            successAnswer();
                        }
                    }

                    @Override
                    public void onAnswerError(Integer code) {
                        // Error handling is left entirely to the inherited manageAnswerError with
                        // the same code.
                        manageAnswerError(code);
                    }
                });
    }

    /**
     * Called after a successful post: hides the input, copies the typed answer into the read-only
     * sent view, turns the button into a disabled success state and posts a ParticipateEvent on
     * the bus. It calls getChallengeActivity without a check, so the fragment must still be
     * attached.
     */
    public void successAnswer() {
        logAnswerSent();
        // Only the in-memory challenge is updated here; the caller has already cleared the stored
        // challenges.
        mCurrentChallenge.setPocket(true);
        binding.txtInputUserParent.setVisibility(View.GONE);
        binding.txtAnswerSended.setText(binding.txtChallengeAnswer.getText());
        binding.cvTxtAnswerSended.setVisibility(View.VISIBLE);
        binding.challengeTakePart.setBackgroundTintList(getChallengeActivity().getColorStateList(R.color.success_color));
        binding.challengeTakePart.setEnabled(false);
        binding.challengeTakePart.setText(getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_SENDED));
        AppCrueBus.postBaseEvent(new ParticipateEvent(ParticipateEvent.EventType.CHALLENGE, true));
    }

    /**
     * Uses the window token of the view that lost focus, and relies on the host being a
     * ChallengeDetailActivity.
     */
    public void hideKeyboard(View v) {
        ((InputMethodManager) getChallengeActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengeAnswerDetail");
        bundle.putString("type",mCurrentChallenge.getAnswerType());
        logAnalytics(bundle,"openScreen");
    }

    private void logAnswerSent() {
        Bundle bundle = new Bundle();
        bundle.putString("identifier",String.valueOf(mCurrentChallenge.getId()));
        bundle.putString("name",mCurrentChallenge.getTitle());
        bundle.putString("type",mCurrentChallenge.getAnswerType());
        logAnalytics(bundle,"funnel_reto_respuesta_enviada");
    }

    private ChallengeDetailActivity getChallengeActivity() {
        // Returns null once detached, and throws ClassCastException if the host is any other
        // activity type.
        return ((ChallengeDetailActivity) getActivity());
    }
}
