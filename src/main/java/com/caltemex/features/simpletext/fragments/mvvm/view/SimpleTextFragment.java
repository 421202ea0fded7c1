/*
 * Shows one piece of HTML text with a header image under a collapsing toolbar. Arguments built
 * from an item supply the title, key name, type and id. onCreateView configures the toolbar at
 * once, then 300 ms later starts observing the view model's loading and error streams and requests
 * the content. The content arrives as a JSON string and is parsed into a response that the text
 * and header image are drawn from. Any failure or missing input shows the not-found panel, which
 * is handed this fragment as its refresh listener; onRefreshView simply loads again.
 */
package com.caltemex.features.simpletext.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentSimpleTextBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.simpletext.activities.SimpleTextActivity;
import com.caltemex.features.simpletext.fragments.mvvm.viewmodel.SimpleTextViewModel;
import com.caltemex.network.responses.SimpleTextItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.texts.HtmlParser;

import java.util.Objects;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.TextUtils;

public class SimpleTextFragment extends BaseFragment implements IRefreshListener {
    public static final String TAG = "SimpleTextFragment";
    private SimpleTextItemResponse response;
    private String title;
    private String destinyType;
    private String keyName;
    private int id;

    private FragmentSimpleTextBinding binding;

    private SimpleTextViewModel viewModel;

    private final Handler observeHandler = new Handler();
    private final Runnable observeRunnable = this::observeViewModel;

    /**
     * Copies four values out of the item into the arguments bundle, so baseItem must not be null.
     * These keys must match the ones read back in onCreate.
     */
    public static SimpleTextFragment newInstance(BaseItem baseItem) {
        SimpleTextFragment fragment = new SimpleTextFragment();
        Bundle args = new Bundle();
        args.putString("title", baseItem.getName());
        args.putString("destinyType", baseItem.getDestinyType());
        args.putString("keyName", baseItem.getKeyName());
        args.putInt("id", baseItem.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
            // Missing arguments leave the strings null and id 0. The title in particular must be
            // present, because setupToolbar upper-cases it.
            id = getArguments().getInt("id");
        }
        sendOpenScreenAnalytics();
    }

    private void sendOpenScreenAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "simpleText");
        logAnalytics(bundle, "openScreen");
    }

    //region Lifecycle overrides
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = AppCrueApplication.getAppInstance()
                .getAppViewModelFactory()
                .getViewModel(SimpleTextViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simple_text, container, false);

        // The toolbar is set up synchronously here, before any content exists, so it depends only
        // on the arguments.
        initViews();

        //Retrasamos la subscripción al ViewModel 300 ms
        observeHandler.postDelayed(observeRunnable, 300);

        return binding.getRoot();
    }

    /**
     * Observers are tied to the view lifecycle owner, so they stop receiving updates once the view
     * is destroyed. The content request is made only after both observers are attached.
     */
    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
        loadContentInfo();
    }

    private void handleLoading(Boolean isLoading) {
        // getActivity() returns null once the fragment is detached, and a null Boolean from the
        // stream is ignored rather than unboxed.
        if (isLoading != null && getHostActivity() != null)
            getHostActivity().showLoader(isLoading);
    }

    private void handleError(Integer errorCode) {
        // Any non-null code, whatever its value, shows the same no-connection panel.
        if (errorCode != null)
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
    }

    private void loadContentInfo() {
        // Both string arguments must pass validateString before any request is made; id is passed
        // through unchecked.
        if(TextUtils.validateString(keyName) && TextUtils.validateString(destinyType))
            viewModel.getContentInfo(keyName, destinyType, id).observe(getViewLifecycleOwner(), this::handleContentInfo);
        else {
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            AppLog.e(TAG, "observeContentInfoViewModel: Can't execute simpleTextViewModel, some data is empty or null");
        }
    }

    private void handleContentInfo(String content) {
        // A null value is ignored and leaves the screen as it is.
        if(content != null) {
            try {
                // The panel is hidden before parsing and shown again in the catch block, so a
                // failed parse always ends with the panel visible.
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                // Gson returns null for empty input, which requireNonNull turns into an exception,
                // so that case also lands in the catch. Malformed JSON throws from fromJson and
                // lands there too.
                response = Objects.requireNonNull(new Gson().fromJson(content, SimpleTextItemResponse.class));
                displayContent();
            } catch (Exception exception) {
                AppLog.e(TAG, "observeContentInfoViewModel: " + exception.getMessage());
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }
    //endregion

    private void initViews() {
        setupToolbar();
    }

    /*
        Establecer el contenido de la pantalla
     */
    private void displayContent() {
        // This is only called after response has been assigned, because both steps here read from
        // it.
        loadHeaderImage();
        // The text is rendered as HTML, and the movement method set next makes any links in it
        // tappable.
        HtmlParser.TextViewParams simpleText = new HtmlParser.TextViewParams("Simple Text", -1, title, response.text);
        binding.simpleTextText.setText(HtmlParser.setTextViewHTML(simpleText, getHostActivity(), true));
        binding.simpleTextText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*
        Establecer cabecera
     */
    private void loadHeaderImage() {
        BitmapsUtils.GlideLoadImage(getHostActivity().getApplicationContext(),
                response.headerImage, null, binding.simpleTextImgHeader, null,
                null, true, true, null);
    }

    private void setupToolbar() {
        binding.simpleTextCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
        binding.simpleTextCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

        CollapsingToolbarConfigurator.setupToolbar(getCompatActivity(),
                binding.simpleTextCollapsingToolbar,
                binding.simpleTextAppBar,
                binding.tbToolbar,
                binding.imgCurvedTopSimpleText,
                title.toUpperCase(), 80.0f, R.font.opensans_bold, R.font.opensans_extrabold,
                null, true, CollapsingToolbarConfigurator.ToolbarAnimationMode.SCALE_MODE);

        // The default back arrow is tinted white and installed as the up indicator on the host's
        // support action bar.
        Drawable backArrowDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.abc_ic_ab_back_material, getHostActivity().getTheme());
        assert backArrowDrawable != null;
        backArrowDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        getHostActivity().getSupportActionBar().setHomeAsUpIndicator(backArrowDrawable);

        // Because this runs after the configurator call, these colors override whatever it
        // applied, but only in light mode.
        if (!Global.isDarkModeEnabled(getCompatActivity())) {
            binding.simpleTextCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
            binding.simpleTextCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        observeHandler.removeCallbacks(observeRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Casts the host, so this fragment only works inside SimpleTextActivity; it returns null while
     * detached.
     */
    private SimpleTextActivity getHostActivity() {
        return (SimpleTextActivity) getActivity();
    }

    @Override
    public void onRefreshView(Boolean... args) {
        loadContentInfo();
    }
}
