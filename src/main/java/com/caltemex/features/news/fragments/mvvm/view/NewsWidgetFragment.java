/*
 * Shows a short horizontal strip of news items, either on the home screen with a link to the full
 * list or on a news detail screen as related news. onCreateView restores the item that names the
 * feed, then observes the view model's loading, error and content LiveData. Network and cached
 * content both reach handleContentInfo, which parses the JSON and, through showNewsContent, shows
 * the list, an error panel or hides the widget. Once a response is held, content is not observed
 * again.
 */
package com.caltemex.features.news.fragments.mvvm.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.NewsWidgetLayoutBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.news.activities.INewsClickListener;
import com.caltemex.features.news.activities.mvvm.view.NewsActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsVideoDetailActivity;
import com.caltemex.features.news.fragments.adapter.NewsWidgetAdapter;
import com.caltemex.features.news.fragments.mvvm.viewmodel.NewsViewModel;
import com.caltemex.global.models.News;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.Objects;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

@Singleton
public class NewsWidgetFragment extends BaseFragment implements INewsClickListener, IRefreshListener {

  public static final String TAG = "NewsWidget";
  /**
   * Upper bound on items shown; setupNewsList keeps only the first nine from the response.
   */
  public static final int NEWS_VISIBLE = 9;
  public static final String CURRENT_NEW = "currentNew";
  private static final String BASE_ITEM_KEY = "baseItem";
  private NewsWidgetLayoutBinding binding;
  /**
   * Names the feed through its key name, id and display name; without it no content is requested
   * and no title is set.
   */
  private BaseItem baseItem;
  private NewsItemResponse newsItemResponse;
  private NewsViewModel viewModel;

  private News currentNew;
  /**
   * Chooses between the related-item and watch-news analytics events in onClickNew.
   */
  private Boolean isRelated = false;

  public NewsWidgetFragment() {
    /* Required empty public constructor */
  }

  /**
   * baseItem is kept in a field and saved with the instance state, so it is restored when the
   * fragment is recreated through the empty constructor.
   */
  public NewsWidgetFragment(BaseItem baseItem) {
    this.baseItem = baseItem;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    viewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(NewsViewModel.class);
    binding = DataBindingUtil.inflate(inflater, R.layout.news_widget_layout, container, false);
    // Only fills an empty field, so an item passed to the constructor wins over saved state.
    if (baseItem == null && savedInstanceState != null) {
      baseItem = savedInstanceState.getParcelable(BASE_ITEM_KEY);
    }
    if (getArguments() != null && getArguments().containsKey(CURRENT_NEW)) {
      currentNew = getArguments().getParcelable(CURRENT_NEW);
    }
    // Observers are tied to the view lifecycle owner, so they end when the view is destroyed.
    observeViewModel();
    setupWidgetTitle();
    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(BASE_ITEM_KEY, baseItem);
  }

  private void setupNewsList() {
    binding.fmNotFoundLoader.imgLoader.setVisibility(View.GONE);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCompatActivity(), RecyclerView.HORIZONTAL, false);
    // Prefetches two items and keeps two off-screen views cached for horizontal scrolling.
    linearLayoutManager.setInitialPrefetchItemCount(2);
    int newsItemsSize = newsItemResponse.news.size();
    // Caps the list at NEWS_VISIBLE: 12 items give the first 9, 4 items give all 4.
    NewsWidgetAdapter newsAdapter = new NewsWidgetAdapter(
            getCompatActivity(),
            newsItemResponse.news.subList(0, newsItemsSize > NEWS_VISIBLE ? NEWS_VISIBLE : newsItemsSize),
            currentNew,
            this);
    binding.rvNews.setLayoutManager(linearLayoutManager);
    binding.rvNews.setItemViewCacheSize(2);
    binding.rvNews.setDrawingCacheEnabled(true);
    binding.rvNews.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    binding.rvNews.setAdapter(newsAdapter);
  }

  private void setLoaderVisible(Boolean show) {
    binding.fmNotFoundLoader.imgLoader.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Also called from onRefreshView, so a retry registers the observers again and requests content
   * unless a response is already held.
   */
  public void observeViewModel() {
    viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoaderVisible);
    viewModel.getError().observe(getViewLifecycleOwner(), this::showErrorState);
    observeContentInfo();
  }

  private void showErrorState(Integer errorCode) {
    // Null codes are ignored, so a cleared error value leaves the views as they are.
    if (errorCode != null) {
      binding.txtWidgetSeeAllNews.setVisibility(View.GONE);
      binding.rvNews.setVisibility(View.GONE);
      binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
      binding.fmNotFoundLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, this);
    }
  }


  private void observeContentInfo() {

    // Prevents a second request for a held response, as when the view is recreated on the same
    // fragment instance.
    if (newsItemResponse != null) {
      AppLog.d(TAG, "observeContentInfoViewModel: Already populated data, NOT OBSERVING LIVEDATA...");
      return;
    }
    // Observe info content information and assign data to attribute
    if (baseItem != null) {

      // Both streams feed handleContentInfo, so whichever arrives later replaces the held response
      // and builds a new adapter.
      viewModel.getContentInfo(baseItem.getKeyName(), "news", baseItem.getId())
              .observe(getViewLifecycleOwner(), this::handleContentInfo);

      viewModel.getCachedInfo()
              .observe(getViewLifecycleOwner(), this::handleContentInfo);
    }

  }

  private void handleContentInfo(final String jsonResponse) {
    // A null string, or one Gson cannot parse, leaves this null and shows the error panel; a parse
    // failure is only logged.
    NewsItemResponse parsed = null;
    if (jsonResponse != null) {
      try {
        parsed = new Gson().fromJson(jsonResponse, NewsItemResponse.class);
      } catch (JsonParseException e) {
        AppLog.e(TAG, "handleContentInfo: " + e.getMessage());
      }
    }
    if (parsed != null) {
      newsItemResponse = parsed;
      // Store the backend token when the response carries one
      if (!StringUtils.isEmptyOrNull(newsItemResponse.accessToken))
        AppCrueCryptedPrefs.getInstance().saveBackendToken(newsItemResponse.accessToken);
      // Could reach no data case also
      showNewsContent();
    } else {
      binding.txtWidgetSeeAllNews.setVisibility(View.GONE);
      binding.rvNews.setVisibility(View.GONE);
      binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
      binding.fmNotFoundLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, this);
    }
  }

  private void showNewsContent() {
    // Null or empty news hides the whole widget; on the detail screens the list shows only when
    // more than one item came back; on the home screen it always shows; any other host leaves the
    // views unchanged.
    if (newsItemResponse.news == null || newsItemResponse.news.isEmpty())
      hideWidget();
    else if (getActivity() instanceof NewsDetailActivity
            || getActivity() instanceof NewsVideoDetailActivity)
      showMultipleNewsOrEmpty();
    else if (getActivity() instanceof HomeActivity)
      showWidgetList();
  }

  private void showMultipleNewsOrEmpty() {
    // One item on a detail screen hides the widget, two or more show it.
    if (newsItemResponse.news.size() > 1)
      showWidgetList();
    else
      hideWidget();

  }

  private void hideWidget() {
    AppLog.e(TAG, "onChanged: News ARE NULL or EMPTY");
    binding.rlGlobalNewsContainer.setVisibility(View.GONE);
  }

  private void showWidgetList() {
    // The not-found panel is made INVISIBLE rather than GONE, so it keeps its space; the see-all
    // link shows only on the home screen.
    binding.fmNotFoundLoader.rlNotFoundWidgetLayout.setVisibility(View.INVISIBLE);
    binding.rvNews.setVisibility(View.VISIBLE);
    if (getActivity() instanceof HomeActivity)
      binding.txtWidgetSeeAllNews.setVisibility(View.VISIBLE);
    setupNewsList();
  }

  /**
   * Shared base for both click events, which add their own keys on top.
   */
  private Bundle buildNewsAnalyticsBundle(News selected) {
    Bundle params = new Bundle();
    params.putString("identifier", String.valueOf(selected.getId()));
    params.putString("access", "widget");
    params.putString("screenName", "newsDetail");
    params.putString("name", selected.newTitle);
    params.putInt("identifier", selected.id);
    return params;
  }

  private void logWatchNewsAnalytics(News selected) {
    Bundle params = buildNewsAnalyticsBundle(selected);
    logAnalytics(params, "whatchNew");
  }

  private void logRelatedNewsClick(News selected) {
    Bundle params = buildNewsAnalyticsBundle(selected);
    params.putString("originItemType", "widget");
    logAnalytics(params, "clickRelatedItem");
  }

  @Override
  public void onClickNew(News selected) {
    // Boolean.TRUE.equals treats a null flag as false.
    if (Boolean.TRUE.equals(isRelated)) {
      logRelatedNewsClick(selected);
    } else {
      logWatchNewsAnalytics(selected);
    }
    Bundle params = new Bundle();
    // Outside the home screen the current screen is finished first, so the detail screen replaces
    // it instead of stacking on top.
    if (!(getActivity() instanceof HomeActivity))
      getCompatActivity().finish();
    Intent targetIntent;
    if (selected.videoUrl != null && !selected.videoUrl.isEmpty()) {
      targetIntent = new Intent(getActivity(), NewsVideoDetailActivity.class);
      params.putParcelable("NEWS_DETAIL_KEY", selected);
      params.putString("NEW_ORIGIN", "newsWidget");
      targetIntent.putExtra("NEWS_DET_ARGUMENTS_KEY", params);
    } else {
      targetIntent = new Intent(getActivity(), NewsDetailActivity.class);
      params.putParcelable("NEWS_DETAIL_KEY", selected);
      params.putString("NEW_ORIGIN", "newsWidget");
      targetIntent.putExtra("NEWS_DET_ARGUMENTS_KEY", params);
    }
    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    getCompatActivity().startActivity(targetIntent);
  }

  @Override
  public void onRefreshView(Boolean... paramRestart) {
    // Ignores the restart flag and runs the observers again; the error panel gets this fragment as
    // its retry listener.
    observeViewModel();
  }

  public Boolean isRelatedNews() {
    return this.isRelated;
  }

  /**
   * Only changes which analytics event a click logs.
   */
  public void setIsRelatedNews(Boolean value) {
    this.isRelated = value;
  }

  private void setupWidgetTitle() {
    // On the detail screens the title is the related-news string and the see-all link is hidden;
    // elsewhere, given a baseItem, the title is its name and the link opens the full list.
    if (getActivity() instanceof NewsDetailActivity
            || getActivity() instanceof NewsVideoDetailActivity) {
      binding.lyTopNewsPannel.setVisibility(View.VISIBLE);
      binding.txtWidgetSeeAllNews.setVisibility(View.GONE);
      binding.txtWidgetTitleNews.setText(getCompatActivity().getResources().getString(R.string.NEWS_RELATED_NEWS_TITLE));
    } else if (baseItem != null) {
      binding.txtWidgetTitleNews.setText(baseItem.getName());
      binding.lyTopNewsPannel.setVisibility(View.VISIBLE);
      // The content description joins the see-more and news title strings with a space.
      binding.txtWidgetSeeAllNews.setContentDescription(getString(R.string.MY_PROFILE_NOTIFICATIONS_SEE_MORE) + " " + getString(R.string.NEWS_TITLE));
      binding.txtWidgetSeeAllNews.setOnClickListener(new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
          // Open the full news list
          Bundle bundle = new Bundle();
          // Builds a new BaseItem from the fixed "news" values and this item's name, passed under
          // "mBaseInfoItem".
          bundle.putParcelable("mBaseInfoItem", new BaseItem("news", baseItem.getName(), "news"));
          NavigationManager.navigateToActivity(getActivity(), NewsActivity.class, bundle, true);
        }
      });
    }
  }
}
