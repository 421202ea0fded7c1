/*
 * Screen that lists one item's social networks. The arguments from newInstance supply the toolbar
 * title plus the key, destiny type and id that SocialFragmentViewModel uses to fetch content.
 * Shortly after the view is created, it observes the loading and error state, then observes the
 * content JSON, parses it into a SocialItemResponse and hands that to SocialItemsAdapter. Row
 * clicks come back through onClickSocialItem. That method stacks a Twitter or YouTube fragment,
 * opens a webview destination, or opens a custom tab, and then logs an analytics event.
 * onRefreshView reloads the content; the no-connection panel receives this fragment as its
 * listener.
 */
package com.caltemex.features.social.mvvm.fragments.social.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.youtube.player.YouTubeIntents;
import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentSocialBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.customtab.CustomTabLauncher;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.features.social.mvvm.fragments.social.adapter.ISocialItemClickListener;
import com.caltemex.features.social.mvvm.fragments.social.adapter.SocialItemsAdapter;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.viewmodel.SocialFragmentViewModel;
import com.caltemex.features.social.mvvm.fragments.twitter.mvvm.TwitterFragment;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.view.YoutubeFragment;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.network.responses.SocialItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.Objects;

import net.cyritro.libuniversiacore.AppCrueNullException;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.CheckNull;
import net.cyritro.libuniversiacore.Global;

public class SocialFragment extends BaseFragment implements ISocialItemClickListener, IRefreshListener {


    /**
     * Log TAG.
     **/
    public static final String TAG = "SocialFragment";

    /**
     * Type strings compared against SocialNetwork.type by both this fragment and the adapter.
     */
    public static final String SOCIAL_YOUTUBE = "youtube";
    public static final String SOCIAL_FACEBOOK = "facebook";
    public static final String SOCIAL_INSTAGRAM = "instagram";
    public static final String SOCIAL_TWITTER = "twitter";
    public static final String SOCIAL_LINKEDIN = "linkedin";
    /**
     * Filled from the arguments in onCreate; keyName, destinyType and itemId select the content,
     * and title goes to the toolbar and to the fragments opened from rows.
     */
    private String title;
    private String keyName;
    private String destinyType;
    private int itemId;


    private SocialFragmentViewModel viewModel;
    private FragmentSocialBinding binding;

    /**
     * The last parsed response; each content emission replaces it, and the adapter shares it by
     * reference.
     */
    private SocialItemResponse socialResponse;


    /**
     * Sends an "openScreen" event with screenName "socialList" each time onCreate runs, including
     * when the fragment is recreated.
     */
    private void logOpenScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "socialList");
        logAnalytics(bundle, "openScreen");
    }

    public SocialFragment() {
        // Required empty public constructor
    }

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static SocialFragment newInstance(BaseItem item) {
        SocialFragment fragment = new SocialFragment();
        Bundle args = new Bundle();
        args.putString("title", item.getName());
        args.putString("destinyType", item.getDestinyType());
        args.putString("keyName", item.getKeyName());
        args.putInt("id", item.getId());
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate, but only used once observeViewModel runs after the view exists.
        viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(SocialFragmentViewModel.class);
        // Without arguments the strings stay null and itemId stays 0, and the content request is
        // made with those values.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
            itemId = getArguments().getInt("id");
        }
        logOpenScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social, container, false);
        // Must come after binding is inflated, because it installs binding.tbToolbar as the action
        // bar.
        setupToolbar();
        // Observing starts 300 ms after the view is created. The observers use the view lifecycle
        // owner, so they follow this fragment's view, not the activity's lifecycle.
        new Handler().postDelayed(this::observeViewModel, 300);
        return binding.getRoot();
    }


    private void observeViewModel() {
        // The delayed call can arrive after the view is gone, and getViewLifecycleOwner would
        // throw then, so it returns early.
        if (getView() == null) return;
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        loadContent();
    }

    private void showLoading(Boolean showLoading) {
        // Null values and a missing host activity are ignored.
        if (showLoading != null && getSocialActivity() != null)
            getSocialActivity().showLoader(showLoading);
    }

    private void showError(Integer errorRes) {
        // Any non-null error shows the no-connection panel; the specific resource value is not
        // used.
        if (errorRes != null) {
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        }
    }


    private void loadContent() {
        // Each emission replaces socialResponse and rebuilds the list; a null emission changes
        // nothing.
        observeContent(viewModel.getContentInfo(keyName, destinyType, itemId), contentInformation -> {
            if (contentInformation != null) {
                // The content is JSON text parsed by Gson; requireNonNull throws if Gson yields
                // null.
                socialResponse = Objects.requireNonNull(new Gson().fromJson(contentInformation, SocialItemResponse.class));

                // A non-empty list hides the not-found layout and shows the rows; an empty list
                // shows the no-data panel instead.
                if (socialResponse.socialNetworks.size() > 0) {
                    binding.rlNotFoundLayout.setVisibility(View.GONE);
                    showSocialItems();
                } else {
                    binding.rlNotFoundLayout.toggleNoDataPanel(true);
                }
            }
        });


    }

    /**
     * Removing this owner's observers first stops repeat calls, such as those from onRefreshView,
     * from stacking duplicate observers on the same LiveData.
     */
    private <T> void observeContent(LiveData<T> data, Observer<T> observer) {
        data.removeObservers(getViewLifecycleOwner());
        data.observe(getViewLifecycleOwner(), observer);
    }

    private void setupToolbar() {
        // The toolbar must be installed first so that getSupportActionBar returns it below.
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSocialActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);
            // The back arrow is tinted with appCrueColorPrimary using SRC_ATOP, so only the
            // arrow's shape takes the color.
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getSocialActivity().getTheme());
            assert backArrow != null;

            backArrow.setColorFilter(BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(getSocialActivity().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));


            actionBar.setHomeAsUpIndicator(backArrow);
        }

        // The title color follows dark mode: white when it is enabled, black otherwise.
        if (Global.isDarkModeEnabled(getSocialActivity()))
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        else
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        getSocialActivity().onBackPressed();
    }


    private void showSocialItems() {
        // The list starts invisible and fades in to full opacity over 500 ms; setting a null
        // adapter first detaches any previous one.
        binding.rvSocialItems.setAlpha(0f);
        binding.rvSocialItems.setAdapter(null);

        // A new adapter is built each time, so it always reflects the latest socialResponse.
        binding.rvSocialItems.setAdapter(new SocialItemsAdapter(socialResponse,this, getContext()));
        binding.rvSocialItems.setLayoutManager(new LinearLayoutManager(getSocialActivity()));
        binding.rvSocialItems.animate()
                .alpha(1f)
                .setDuration(500) // 0.5s
                .setListener(null);
    }

    @Override
    public void onClickSocialItem(SocialNetwork socialNetwork) {

        // An unknown type opens nothing but is still logged below.
        switch (socialNetwork.type) {
            case SocialFragment.SOCIAL_TWITTER:
                openFragment(TwitterFragment.newInstance(socialNetwork, title));
                break;
            case SocialFragment.SOCIAL_FACEBOOK:
            case SocialFragment.SOCIAL_INSTAGRAM:
            case SocialFragment.SOCIAL_LINKEDIN:
                // Facebook, instagram and linkedin open the network's url in the webview
                // destination; the BaseItem and the plain keys carry the same url and name.
                Bundle bundle = new Bundle();
                BaseItem baseItem = new BaseItem();
                baseItem.setDestinyType("webview");
                baseItem.setUrl(socialNetwork.url);
                baseItem.setName(socialNetwork.name);
                baseItem.setMethod("GET");
                bundle.putParcelable("mBaseInfoItem", baseItem);
                bundle.putString("urlKey", socialNetwork.url);
                bundle.putString("nameKey", socialNetwork.name);
                bundle.putString("destKey", "webview");
                try {
                    // idKey is set only when socialId parses as an int; a handle such as "uni"
                    // throws, the error is logged, and the key is left out.
                    bundle.putInt("idKey", Integer.parseInt(socialNetwork.socialId));

                } catch (
                        Exception e) {
                    AppLog.e(TAG, "onClickSocialItem: " + e.getMessage());
                }
                bundle.putString("sourceKey", "Social");
                bundle.putBoolean("animationKey", true);
                NavigationManager.navigateToDestiny(getSocialActivity(),
                        "webview", baseItem, bundle);
                break;
            case SocialFragment.SOCIAL_YOUTUBE:
                openYoutube(socialNetwork);
                break;

        }

      // Runs for every type, including types that matched no case.
      logSocialNetworkWatched(socialNetwork);

    }

    private void openYoutube(SocialNetwork socialNetwork) {
        if (YouTubeIntents.isYouTubeInstalled(requireContext())) {
            openFragment(YoutubeFragment.newInstance(socialNetwork, title));
        } else {// si no hay youtube instalado
            final Bundle bundle = new Bundle();
            BaseItem baseItem = new BaseItem();
            final String url = "http://www.youtube.com/user/" + socialNetwork.socialId;
            baseItem.setUrl(url);
            bundle.putParcelable("mBaseInfoItem", baseItem);

            CustomTabLauncher.openCustomTab(getSocialActivity(), bundle);
        }
    }

    private void logSocialNetworkWatched(SocialNetwork socialNetwork){
        Bundle bundle = new Bundle();
        // identifier is null when the network has no socialId.
        bundle.putString("identifier", socialNetwork.socialId);
        bundle.putString("name", socialNetwork.type);
        logAnalytics(bundle,"watchSocialNetwork");
    }

    private void openFragment(Fragment fragment) {
        try {
            // The fragment is added over flSocialContainer, not swapped in, and put on the back
            // stack so Back returns to the list; commitAllowingStateLoss lets it commit even after
            // state is saved. An AppCrueNullException from the check is logged, not thrown.
            if (CheckNull.of(fragment) != null) {
                getSocialActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.slide_from_right, R.animator.slide_to_left,
                                R.animator.slide_from_left, R.animator.slide_to_right)
                        .add(R.id.flSocialContainer, fragment).addToBackStack(fragment.getTag()).commitAllowingStateLoss();
            }

        } catch (AppCrueNullException e) {
            AppLog.e(TAG, "inflateDestinationFragment: " + e.getMessage());
        }
    }

    /**
     * Returns null when the fragment is not attached; showLoading checks for that.
     */
    private SocialActivity getSocialActivity() {
        return (SocialActivity) getActivity();
    }

    @Override
    public void onRefreshView(Boolean... params) {
        loadContent();
    }
}
