/*
 * Multiple-choice answer screen. It shows the challenge question, an optional image from the first
 * attachment, and the list of options. Picking an option stores it and enables the take-part
 * button. Submitting sends the chosen option id through ChallengesRepository. On success, it
 * clears cached challenges, locks the button and option list, and posts a ParticipateEvent on the
 * app bus. Errors go to the base class's manageAnswerError. mCurrentChallenge must be set before
 * onCreateView, since the toolbar setup, analytics, question and options all read it there.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengeMultipleAnswerBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.adapter.ChallengeAnswersAdapter;
import com.caltemex.features.challenges.fragments.listener.IAnswerClickListener;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.global.models.ChallengeOptions;
import com.caltemex.network.requests.ChallengeAnswerRequest;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

@Singleton
public class ChallengesMultipleAnswerFragment extends ChallengesBaseAnswerFragment implements IAnswerClickListener {

    public static final String TAG = "ChallengesMultipleAnswerFragment";
    private FragmentChallengeMultipleAnswerBinding binding;

    /**
     * Stays null until onClickAnswer runs. submitAnswer reads its id, so a submit depends on a
     * selection having been made.
     */
    private ChallengeOptions selectedOption;
    private ChallengesRepository repository;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_multiple_answer, container, false);
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
        // Toolbar, analytics, question and options are set up in this order, all from
        // mCurrentChallenge.
        initToolbar(binding.tbToolbar);
        trackScreenOpen();
        bindQuestion();
        setupAnswers();

        return binding.getRoot();
    }

    /**
     * Función que setea los datos correspondientes dentro de los elementos que conforman LA PREGUNTA
     */
    @SuppressWarnings("ConstantConditions")
    private void bindQuestion() {
        // The picture container is made visible only when the first attachment exists and has a
        // non-empty URL. Otherwise it keeps the visibility set in the layout.
        if (mCurrentChallenge.getAttachments() != null
                && mCurrentChallenge.getAttachments().size() > 0
                && mCurrentChallenge.getAttachments().get(0).getUrl() != null && !mCurrentChallenge.getAttachments().get(0).getUrl().isEmpty()) {
            binding.clChallengeQuestionPicture.setVisibility(View.VISIBLE);
            BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), mCurrentChallenge.getAttachments().get(0).getUrl(),
                    R.drawable.not_found_drawable, binding.challengeAnswerPicture, null, null,
                    true, true, null);
        }
        binding.tvChallengeMultipleQuestion.setText(mCurrentChallenge.getQuestion());
        // Each tap on the take-part button that the listener lets through calls submitAnswer.
        binding.challengeTakePart.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitAnswer();
            }
        });
    }

    /**
     * Función que setea los datos correspondientes dentro de los elementos que conforman LA RESPUESTA
     */
    private void setupAnswers() {
        // The adapter gets this fragment as its click listener, so option taps reach
        // onClickAnswer. The list then fades to full opacity over 500 ms.
        binding.rvChallengeAnswer.setAdapter(new ChallengeAnswersAdapter(getDetailActivity(), mCurrentChallenge.getChallengeOptions(), this));
        binding.rvChallengeAnswer.setLayoutManager(new LinearLayoutManager(getDetailActivity()));
        binding.rvChallengeAnswer.animate().alpha(1f).setDuration(500).setListener(null);
    }

    private void submitAnswer() {
        ChallengeAnswerRequest.ChallengeResponseAttributes attributes = new ChallengeAnswerRequest.ChallengeResponseAttributes();
        // Only the chosen option's id is sent, converted to a string.
        attributes.setChallengeOptionId(String.valueOf(selectedOption.id));

        repository.postChallengeAnswer(mCurrentChallenge.getId(), attributes, new ChallengesRepository.ChallengesAnswerListener() {
            @Override
            public void onAnswerReceived(Integer status) {
                // The loader is hidden and the screen updated only while the fragment is still
                // attached. The cached challenges in the local database are cleared either way.
                if (getDetailActivity() != null) {
                    getDetailActivity().showLoader(false);
                }
                AppCrueApplication.getAppInstance().getDBManager().clearChallenges();
                if (getDetailActivity() != null) {
                    successAnswer();
                }
            }

            @Override
            public void onAnswerError(Integer error) {
                // No local handling. The base class decides between logout, restart and the error
                // toast.
                manageAnswerError(error);
            }
        });

    }

    /**
     * Función que actualiza la vista tras haber recibido una respuesta por parte del systema
     */
    public void successAnswer() {
        // Marks the challenge as answered on the shared object, turns the button into a disabled
        // success state with the sent label, and disables the option list.
        mCurrentChallenge.setPocket(true);
        binding.challengeTakePart.setBackgroundTintList(getDetailActivity().getColorStateList(R.color.success_color));
        binding.challengeTakePart.setEnabled(false);
        binding.challengeTakePart.setText(getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_SENDED));
        binding.rvChallengeAnswer.setEnabled(false);

        // The ParticipateEvent tells other bus subscribers that a challenge participation
        // succeeded.
        AppCrueBus.postBaseEvent(new ParticipateEvent(ParticipateEvent.EventType.CHALLENGE, true));
    }

    /**
     * Función que actualiza la respuesta seleccionada por el usuario
     *
     * @param option respuesta seleccionada
     */
    @Override
    public void onClickAnswer(ChallengeOptions option) {
        // Once successAnswer has disabled the list, later taps neither change the choice nor
        // re-enable the button.
        if (!binding.rvChallengeAnswer.isEnabled()) {
            return;
        }
        binding.challengeTakePart.setEnabled(true);
        selectedOption = option;
    }

    /**
     * Registramos el evento de apertura de la pantalla
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private void trackScreenOpen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengeAnswerDetail");
        // The challenge's answer type is logged with the screen name.
        bundle.putString("type", mCurrentChallenge.getAnswerType());
        logAnalytics(bundle, "openScreen");
    }

    private ChallengeDetailActivity getDetailActivity() {
        return (ChallengeDetailActivity) getActivity();
    }
}
