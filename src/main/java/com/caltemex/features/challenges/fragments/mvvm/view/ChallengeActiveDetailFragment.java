/*
 * Shows the detail screen of an active challenge inside the challenge-detail activity. The
 * challenge either arrives as a parcelable argument or is fetched by id from the repository.
 * Either way, showChallenge binds the toolbar, texts, images, prizes, attachments, related
 * challenges and click listeners, then fades the scroll content in after a delay while the
 * activity's loader covers it. Taking part opens an answer fragment chosen by the challenge's
 * answer type on top of the activity's container. A bus event about participation sets the
 * activity result and toggles the take-part button. Every binding step reads the shared challenge
 * field, so it must be set before showChallenge runs.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengeActiveDetailBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.adapter.ChallengeCarruselAdapter;
import com.caltemex.features.challenges.fragments.adapter.ChallengePrizesAdapter;
import com.caltemex.features.challenges.fragments.listener.IChallengePrizeClickListener;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.global.models.Attachments;
import com.caltemex.global.models.Challenge;
import com.caltemex.global.models.Prize;
import com.caltemex.utils.drawables.ColorUtils;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.texts.HtmlParser;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the prize click contract so the prizes adapter and the prize detail fragment can call
 * back into onPrizeClicked and dismissPrizeFragment.
 */
public class ChallengeActiveDetailFragment extends BaseFragment implements IChallengePrizeClickListener {

    public static final String TAG = "ChallengeActiveDetail";
    /**
     * Used as the argument key for the parcelable challenge and also as the result extra key that
     * carries the challenge id.
     */
    public static final String CHALLENGE_SELECTED = "CHALLENGES_DETAIL_ID";
    public static final String CHALLENGE_ID = "CHALLENGE_ID";
    /**
     * Result code passed to the activity's setResult when a participation event arrives.
     */
    public static final int UPDATE_CHALLENGE = 1;

    private FragmentChallengeActiveDetailBinding binding;
    private Challenge challenge;
    private String challengeId;
    private ChallengesRepository challengesRepository;
    private String originItemType;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why the app bar listener checks it
     * before touching the share item.
     */
    private Menu optionsMenu;
    private MenuItem shareMenuItem;
    /**
     * Runs on the main looper so the delayed fade touches views on the UI thread; onDestroyView
     * clears its queue so the fade cannot run against a destroyed view.
     */
    private final Handler fadeHandler = new Handler(Looper.getMainLooper());

    /**
     * Either argument may be null; readArguments stores only what is present, and a null challenge
     * makes onCreateView load it by id instead.
     */
    public static ChallengeActiveDetailFragment newInstance(Challenge selectedChallenge, String challengeId) {
        ChallengeActiveDetailFragment fragment = new ChallengeActiveDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(CHALLENGE_SELECTED, selectedChallenge);
        args.putString(CHALLENGE_ID, challengeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the framework attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_active_detail, container, false);
        // The repository must exist before the branch below, because loadChallenge uses it when no
        // challenge was passed in.
        challengesRepository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
        readArguments();

        // A passed challenge is shown at once; otherwise the screen waits for the repository
        // callback, which calls showChallenge later.
        if (challenge != null) {
            showChallenge();
        } else {
            loadChallenge(challengeId);
        }

        // Registers onParticipateEvent with the bus; the matching unregistration is in onDestroy,
        // not onDestroyView.
        AppCrueBus.registerAppCrueBus(this);
        // Without this call the host never invokes onCreateOptionsMenu and the share item is never
        // created.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        inflater.inflate(R.menu.menu_challenge_detail, optionsMenu);
        shareMenuItem = optionsMenu.findItem(R.id.menu_share_challenge);
        // The icon is wrapped so the tint applies through the compat drawable on all API levels;
        // it is tinted with the primary color.
        Drawable shareIcon = DrawableCompat.wrap(shareMenuItem.getIcon());
        DrawableCompat.setTint(shareIcon, ContextCompat.getColor(getChallengeActivity(), R.color.appCrueColorPrimary));
        shareMenuItem.setIcon(shareIcon);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in setupToolbar finishes the whole host activity rather than
        // popping a back stack entry; both branches still return the result of super.
        if (id == android.R.id.home) {
            getChallengeActivity().finish();
        } else if (id == R.id.menu_share_challenge) {
            getChallengeActivity().checkShareChallenge(challenge, binding.ivChallengeHeader);
        }

        return super.onOptionsItemSelected(item);
    }

    private void showChallenge() {
        // The loader is shown and the content made fully transparent so the user never sees the
        // views while they are still being bound.
        getChallengeActivity().showLoader(true);
        binding.scrViewChallengeDetail.setAlpha(0);
        setupToolbar();
        bindChallengeData();
        setupRelatedChallenges();
        setupClickListeners();
        logOpenScreenAnalytics();

        // The fade starts 800 ms later and lasts 500 ms, so the content is fully visible about 1.3
        // s after binding; the loader is hidden when the fade ends.
        fadeHandler.postDelayed(this::animateContentIn, 800);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, including the delayed fade
        // posted by showChallenge.
        fadeHandler.removeCallbacksAndMessages(null);
        binding.scrViewChallengeDetail.animate().cancel();
        super.onDestroyView();
    }

    private void animateContentIn() {
        // Resets the scroll position so the content always appears from the top when it fades in.
        binding.scrViewChallengeDetail.scrollTo(0, 0);
        binding.scrViewChallengeDetail
                .animate()
                .setDuration(500)
                .alpha(1)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Nothing to do
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Closes the loader opened in showChallenge.
                        getChallengeActivity().showLoader(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Nothing to do
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // Nothing to do
                    }
                });
    }

    private void loadChallenge(String challengeId){
        getChallengeActivity().showLoader(true);
        // The string id is parsed to an int for the repository, which answers through exactly one
        // of the two listener methods below.
        challengesRepository.getChallengeById(Integer.parseInt(challengeId), new ChallengesRepository.ChallengesDetailListener() {
            @Override
            public void onChallengeReceived(Challenge challenge) {
                ChallengeActiveDetailFragment.this.challenge = challenge;
                // showChallenge shows the loader again, and the delayed fade hides it when it
                // ends.
                showChallenge();
            }

            @Override
            public void onChallengeError(Integer errorCode) {
                // The loader is hidden first in every error case; then 401 triggers a logout, 409
                // a restart, and any other code closes the activity.
                getChallengeActivity().showLoader(false);
                if (errorCode == 401) {
                    getChallengeActivity().launchLogoutEvent(true);
                } else if ( errorCode == 409) {
                    getChallengeActivity().launchRestartEvent();
                } else
                    getChallengeActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppCrueBus.unRegisterAppCrueBus(this);
    }

    private void setupClickListeners() {
        // onSafeClick picks the answer screen from the challenge's answer type; any value other
        // than multiple, text or image opens nothing, though analytics are still logged.
        binding.challengeTakePart.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent resutlIntent = new Intent();
                resutlIntent.putExtra(CHALLENGE_SELECTED, challenge.getId());

                logTakePartAnalytics();

                switch (challenge.getAnswerType()) {
                    case "multiple":
                        openMultipleAnswer();
                        break;
                    case "text":
                        openUniqueAnswer();
                        break;
                    case "image":
                        openPhotoAnswer();

                        break;
                }
            }
        });
        // The floating share button does the same as the share menu item; setupToolbar shows only
        // one of them depending on the app bar state.
        binding.fabShareUnique.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getChallengeActivity().checkShareChallenge(challenge, binding.ivChallengeHeader);
            }
        });
    }

    /**
     * Handles only CHALLENGE events: it returns UPDATE_CHALLENGE with the challenge id so the
     * caller can refresh, and disables the take-part button once the user has participated.
     */
    @Subscribe
    public void onParticipateEvent(ParticipateEvent event) {
        if (event.getType() == ParticipateEvent.EventType.CHALLENGE) {
            Intent resutlIntent = new Intent();
            resutlIntent.putExtra(CHALLENGE_SELECTED, challenge.getId());
            getChallengeActivity().setResult(UPDATE_CHALLENGE, resutlIntent);
            binding.challengeTakePart.setEnabled(!event.getPartitipated());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Logs the screen opening with the challenge id as an int and its title.
     */
    private void logOpenScreenAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengesDetailActive");
        bundle.putString("originItemType", originItemType);
        bundle.putInt("identifier", challenge.getId());
        bundle.putString("name", challenge.getTitle());
        logAnalytics(bundle, "openScreen");
    }

    /**
     * Each key is checked separately, so a missing key leaves its field null, and a null bundle
     * leaves all of them null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(CHALLENGE_SELECTED)) this.challenge = getArguments().getParcelable(CHALLENGE_SELECTED);
            if (getArguments().containsKey(CHALLENGE_ID)) this.challengeId = getArguments().getString(CHALLENGE_ID);
            if (getArguments().containsKey(CHALLENGE_ID)) this.originItemType = getArguments().getString(CHALLENGE_ID);
        }
    }

    /**
     * Makes the binding's toolbar the activity's action bar with an empty title, so the collapsing
     * layout alone decides what title is shown; requireNonNull throws if no action bar results.
     */
    public void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbChallengeDetailToolbar);
        Objects.requireNonNull(getCompatActivity().getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getCompatActivity().getSupportActionBar().setTitle("");
        ColorUtils.setCompatibleColorFilter(binding.tbChallengeDetailToolbar.getNavigationIcon(), Color.WHITE);

        binding.appbarChallenge.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts at -1 and is overwritten with the app bar's current range on every offset
            // callback.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
                Drawable backIcon = binding.tbChallengeDetailToolbar.getNavigationIcon();

                assert backIcon != null;
                // The offset is 0 when fully expanded and grows negative while collapsing; with a
                // range of 600, an offset of -450 gives 450 >= 440 and takes the collapsed branch,
                // while -400 gives 400 < 440 and stays expanded.
                if (Math.abs(verticalOffset) >= (totalScrollRange - 160)) {
                    int textColor;
                    // In dark mode the title and back icon turn white; otherwise the title is
                    // black and the icon takes the primary color.
                    if (Global.isDarkModeEnabled(getChallengeActivity())) {
                        textColor = Color.WHITE;
                        ColorUtils.setCompatibleColorFilter(backIcon, Color.WHITE);
                    } else {
                        textColor = Color.BLACK;
                        ColorUtils.setCompatibleColorFilter(backIcon, getChallengeActivity().getColor(R.color.appCrueColorPrimary));
                    }

                    binding.collapsingChallenge.setCollapsedTitleTextColor(textColor);
                    binding.collapsingChallenge.setTitle(challenge.getTitle());

                    binding.tbChallengeDetailToolbar.setTitleTextColor(textColor);
                    // In the collapsed state the floating share button hides and the menu share
                    // item shows; the expanded branch reverses both.
                    binding.fabShareUnique.hide();

                    if((optionsMenu != null) && (shareMenuItem != null)) {
                        AppLog.i(TAG,"setupToolbar: SHOW");
                        shareMenuItem.setVisible(true);
                    }
                } else {
                    // When expanded, the toolbar background and title are transparent so the
                    // header image shows through, and the back icon is tinted white.
                    binding.tbChallengeDetailToolbar.setBackgroundColor(Color.TRANSPARENT);
                    binding.collapsingChallenge.setCollapsedTitleTextColor(Color.TRANSPARENT);
                    binding.collapsingChallenge.setTitle("");
                    backIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
                    binding.fabShareUnique.show();

                    if((optionsMenu != null) && (shareMenuItem != null)) {
                        AppLog.i(TAG,"setupToolbar: HIDE");
                        shareMenuItem.setVisible(false);
                    }
                }
            }
        });
    }

    private void bindChallengeData() {
        if (challenge != null) {
            // For a challenge with isPocket set, the take-part button is disabled and its text is
            // replaced with the already-participated label.
            if (challenge.isPocket) {
                binding.challengeTakePart.setEnabled(false);
                binding.challengeTakePart.setText(getResources().getString(R.string.CHALLENGE_PARTICIPED_DESCRIPTION));
            }
            BitmapsUtils.GlideLoadImage(
                    getChallengeActivity().getApplicationContext(),
                    challenge.getChallengeImgDetail(),
                    null,
                    binding.ivChallengeHeader,
                    null,
                    null,
                    true,
                    true,
                    null
            );

            binding.tvChallengeTitle.setText(challenge.getTitle());
            binding.tvChallengeSubTitle.setText(challenge.getAuthor());
            // Builds the line as expiry text, then a bar, then the category, formatted with the
            // default locale.
            binding.tvChallengeExpireDateAndCategory.setText(String.format(Locale.getDefault(),"%s | %s", buildExpireDateText(), challenge.getCategory()));
            bindDescription();

            // Conditions are bound only when the list is non-empty; otherwise that section keeps
            // its layout visibility.
            if (challenge.getConditions() != null && challenge.getConditions().size() > 0)
                bindConditions();

            bindAttachments();
            bindPrizes();
        }
    }

    /**
     * The description block is made visible only for a non-empty description. The HTML is parsed
     * into styled text, and LinkMovementMethod makes its links clickable.
     */
    private void bindDescription() {
        if (challenge.getChallengeDescription() != null && !challenge.getChallengeDescription().isEmpty()) {
            binding.lyChallengeDesc.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams =
                    new HtmlParser.TextViewParams("Reto", challenge.getId(), challenge.getTitle(), challenge.getChallengeDescription());
            binding.tvChallengeDescText.setText(HtmlParser.setTextViewHTML(textViewParams, getChallengeActivity(), true));
            binding.tvChallengeDescText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * More than one prize shows a horizontal list and hides the single-prize block; exactly one
     * prize shows its title, HTML description and, when it has a URL, its photo. A null or empty
     * list changes nothing.
     */
    private void bindPrizes() {
        List<Prize> prizes = challenge.getPrizes();
        if (prizes != null && prizes.size() > 0) {
            Prize prize = prizes.get(0);
            binding.rlImagePrize.setVisibility(View.VISIBLE);
            binding.llChallengePrize.setVisibility(View.VISIBLE);
            if (prizes.size() > 1) {
                binding.llChallengeUniquePrize.setVisibility(View.GONE);
                setupPrizesList();
            } else if (prizes.size() == 1) {
                binding.llChallengeUniquePrize.setVisibility(View.VISIBLE);
                binding.tvChallengePrizeTitle.setVisibility(View.VISIBLE);
                binding.tvChallengePrizeTitleText.setText(prize.getTitle());
                HtmlParser.TextViewParams textViewParams =
                        new HtmlParser.TextViewParams("Reto", challenge.getId(), challenge.getTitle(), prize.getDescription());
                binding.tvChallengePrizeText.setText(HtmlParser.setTextViewHTML(textViewParams, getChallengeActivity(), true));
                binding.tvChallengePrizeText.setMovementMethod(LinkMovementMethod.getInstance());
                    // The prize photo container appears only for a non-empty URL, and a
                    // placeholder drawable is passed for the image load.
                    if (prize.getFotoUrl() != null && !prize.getFotoUrl().isEmpty()) {
                        binding.imgChallengePrizeCont.setVisibility(View.VISIBLE);
                        BitmapsUtils.GlideLoadImage(
                                getChallengeActivity().getApplicationContext(),
                                prize.getFotoUrl(),
                                R.drawable.not_found_drawable,
                                binding.imgChallengePrize,
                                null,
                                null,
                                true,
                                true,
                                null
                        );
                    }
            }
        }

    }

    /**
     * Mirrors bindPrizes: several attachments use the carousel, while a single one is shown as an
     * image only when it and its URL are present and non-empty. The shared rlImagePrize container
     * becomes visible when either section has content.
     */
    private void bindAttachments() {
        List<Attachments> attachments = challenge.getAttachments();
        if (attachments != null && attachments.size() > 0) {
            binding.rlImagePrize.setVisibility(View.VISIBLE);
            binding.llChallengeImage.setVisibility(View.VISIBLE);
            if (attachments.size() > 1) {
                setupImagesCarousel();
            } else if (attachments.size() == 1 && attachments.get(0) != null && attachments.get(0).getUrl() != null && !attachments.get(0).getUrl().isEmpty()) {
                binding.clChallengeImage.setVisibility(View.VISIBLE);
                BitmapsUtils.GlideLoadImage(
                        getChallengeActivity().getApplicationContext(),
                        attachments.get(0).getUrl(),
                        R.drawable.not_found_drawable,
                        binding.imgChallengePicture,
                        null,
                        null,
                        true,
                        true,
                        null
                );
            }
        }
    }

    /**
     * Builds a language-dependent template with %dia% and %mes% placeholders, then fills them with
     * the day and month formatted from endsAt. English puts the label before day and month, eu
     * puts month and day before the label, and every other language uses label, day, of-label,
     * month.
     */
    private String buildExpireDateText() {
        Date date = DateUtils.getServiceDateInMilis(challenge.getEndsAt());
        String untilDateText;

        if (LocaleHelper.getInstance(getActivity()).getLanguage().equals("en"))
            untilDateText = getResources().getString(R.string.LABEL_UNTIL_TIME) + " %dia% %mes%";
        else if (LocaleHelper.getInstance(getActivity()).getLanguage().equals("eu"))
            untilDateText = "%mes% %dia% " + getResources().getString(R.string.LABEL_UNTIL_TIME);
        else
            untilDateText = getResources().getString(R.string.LABEL_UNTIL_TIME)
                    + " %dia% "
                    + getResources().getString(R.string.LABEL_OF_TIME) + " %mes%";

        untilDateText = untilDateText.replace("%dia%", DateUtils.convertMilisToFormatedTime(date.getTime(), DateUtils.DateFormat.FORMAT_ONLY_DAY.getValue()));

        // Removes each case-sensitive occurrence of "De" from the formatted month, then
        // upper-cases its first character, so a month formatted as "mayo" becomes "Mayo".
        String month = DateUtils.convertMilisToFormatedTime(date.getTime(), DateUtils.DateFormat.FORMAT_ONLY_MONTH.getValue()).replace("De", "");
        month = String.valueOf(month.charAt(0)).toUpperCase() + month.subSequence(1, month.length());
        untilDateText = untilDateText.replace("%mes%", month);

        return untilDateText;
    }

    /**
     * Each non-null condition becomes a bullet line ending in a newline, is parsed as HTML and
     * appended to the text view's existing text; null entries are skipped.
     */
    private void bindConditions() {
        if (challenge.getConditions() != null && challenge.getConditions().size() > 0) {
            binding.lyChallengeConditionsContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < challenge.getConditions().size(); i++) {
                if (challenge.getConditions().get(i) != null) {
                    HtmlParser.TextViewParams textViewParams =
                            new HtmlParser.TextViewParams("Reto", challenge.getId(), challenge.getTitle(), "\u2022" + " " + challenge.getConditions().get(i) + "\n");
                    binding.tvChallengeConditions.append(HtmlParser.setTextViewHTML(textViewParams, getChallengeActivity(), true));
                }
            }
            binding.tvChallengeConditions.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the pictures title and a horizontal carousel whose adapter holds the full attachments
     * list.
     */
    private void setupImagesCarousel() {
        binding.tvChallengePicture.setText(getResources().getString(R.string.CHALLENGE_DETAIL_PICTURES));

        binding.rvChallengeImages.setVisibility(View.VISIBLE);
        binding.rvChallengeImages.setLayoutManager(new LinearLayoutManager(getChallengeActivity(), RecyclerView.HORIZONTAL, false));
        RecyclerView.Adapter adapter = new ChallengeCarruselAdapter(challenge.getAttachments());
        binding.rvChallengeImages.setAdapter(adapter);
    }

    /**
     * The adapter receives this fragment as its click listener, so tapping a prize reaches
     * onPrizeClicked.
     */
    private void setupPrizesList() {
        binding.tvChallengePrizeTitle.setVisibility(View.VISIBLE);
        binding.tvChallengePrizeTitle.setText(getResources().getString(R.string.CHALLENGE_PRIZES_TITLE));

        binding.llChallengePrizes.setVisibility(View.VISIBLE);
        binding.rvChallengePrizes.setLayoutManager(new LinearLayoutManager(getChallengeActivity(), RecyclerView.HORIZONTAL, false));
        RecyclerView.Adapter adapter = new ChallengePrizesAdapter(getChallengeActivity(), this, challenge.getPrizes());
        binding.rvChallengePrizes.setAdapter(adapter);
    }

    /**
     * Hosts the related challenges widget as a child fragment, passing the challenge under the key
     * "Challenge". The database manager's force cache is set before the transaction, so it applies
     * when the widget loads.
     */
    private void setupRelatedChallenges() {
        ChallengesWidgetFragment challengesWidgetFragment = new ChallengesWidgetFragment();
        Bundle args = new Bundle();
        binding.llRelatedChallenges.setVisibility(View.VISIBLE);
        args.putParcelable("Challenge", challenge);
        challengesWidgetFragment.setArguments(args);

        AppCrueApplication.getAppInstance().getDBManager().setForceCache(true);
        // replace keeps a single widget in the container, and commitAllowingStateLoss avoids an
        // exception if this runs, for example from the repository callback, after the state has
        // been saved.
        getChildFragmentManager()
                .beginTransaction()
                .replace(binding.fmRelatedChallenges.getId(), challengesWidgetFragment, "ChallengesWidget")
                .commitAllowingStateLoss();
    }

    /**
     * Logs the take-part funnel step when the button is tapped; here the id is sent as a string,
     * unlike the int used for the screen opening.
     */
    private void logTakePartAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(challenge.getId()));
        bundle.putString("screenName", "challengeAnswerDetail");
        bundle.putString("name", challenge.getTitle());
        bundle.putString("type", String.valueOf(challenge.getAnswerType()));
        bundle.putString("access", "button");

        logAnalytics(bundle, "funnel_reto_pantalla1");
    }

    /**
     * Adds the answer fragment over the activity's detail container and records it on the back
     * stack, so back removes it and this fragment's view, left in place by add, shows again.
     */
    private void openUniqueAnswer() {
        ChallengesUniqueAnswerFragment challengesUniqueAnswerFragment = new ChallengesUniqueAnswerFragment();
        challengesUniqueAnswerFragment.setCurrentChallenge(challenge);
        getCompatActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .add(R.id.fmChallengeDetail, challengesUniqueAnswerFragment, "ChallengesUniqueAnswerFragment")
                .commit();
    }
    /**
     * Same pattern as openUniqueAnswer, for image answers.
     */
    private void openPhotoAnswer() {
        ChallengesPhotoAnswerFragment challengesPhotoAnswerFragment = new ChallengesPhotoAnswerFragment();
        challengesPhotoAnswerFragment.setCurrentChallenge(challenge);
        getCompatActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .add(R.id.fmChallengeDetail, challengesPhotoAnswerFragment, "ChallPhotoAnswerFrag")
                .commit();
    }
    /**
     * Same pattern as openUniqueAnswer, for multiple choice answers.
     */
    private void openMultipleAnswer() {
        ChallengesMultipleAnswerFragment challengesMultipleAnswerFragment = new ChallengesMultipleAnswerFragment();
        challengesMultipleAnswerFragment.setCurrentChallenge(challenge);
        getCompatActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .add(R.id.fmChallengeDetail, challengesMultipleAnswerFragment, "ChallengesMultipleAnswerFragment")
                .commit();
    }

    /**
     * Shows the prize detail container, then replaces its content in the activity's fragment
     * manager with a fading transition and a back stack entry. The detail fragment gets this
     * fragment as its listener so it can call dismissPrizeFragment.
     */
    @Override
    public void onPrizeClicked(Prize prize) {
        binding.llPrizeDetail.setVisibility(View.VISIBLE);
        ChallengePrizeDetailFragment challengePrizeDetailFragment = ChallengePrizeDetailFragment.newInstance(prize);
        challengePrizeDetailFragment.setListener(this);

        getCompatActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(binding.llPrizeDetail.getId(), challengePrizeDetailFragment, "ChallengePrizeDetailFragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void dismissPrizeFragment() {
        // Hides the container again once the prize detail fragment reports that it was dismissed.
        binding.llPrizeDetail.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private ChallengeDetailActivity getChallengeActivity() {
        // Casts the host activity; this returns null while detached and throws if the fragment is
        // hosted by any other activity type.
        return (ChallengeDetailActivity) getActivity();
    }
}
