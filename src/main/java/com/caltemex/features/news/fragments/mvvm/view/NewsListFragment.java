/*
 * Shows a paginated, vertically scrolling list of news items that loads further pages as the user
 * scrolls toward the end. onCreateView builds the views and starts the first load. onLoadMore
 * waits one second, then fetchNews asks the repository for a page, passing the shared pagination
 * controller. handleNewsJson parses the reply, loads the header image and appends the items
 * through populateNews. The controller's fulfilled flag, set when a reply has no next page, stops
 * further loads, and the detached flag stops requests and error handling once the fragment leaves
 * its activity.
 */
package com.caltemex.features.news.fragments.mvvm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.databinding.FragmentNewsBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.news.activities.INewsClickListener;
import com.caltemex.features.news.activities.mvvm.view.NewsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsVideoDetailActivity;
import com.caltemex.features.news.fragments.adapter.NewsAdapter;
import com.caltemex.features.news.fragments.mvvm.repository.NewsRepository;
import com.caltemex.global.models.News;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.Objects;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

public class NewsListFragment extends BaseFragment implements INewsClickListener, IRefreshListener, InfiniteScrollListener.OnLoadMoreListener {
  public static final String TAG = "NewsListFragment";
  /**
   * Passed to the repository with every request, and its fulfilled flag is what stops further
   * loading here; it starts from the two values given in this constructor call.
   */
  private final PaginationController paginationController = new PaginationController(1, 9);
  private String title;
  private String keyName;
  private String destinyType;
  private int id;
  private NewsRepository newsRepository;
  private Context attachedContext;
  /**
   * Holds the most recently parsed page; loadHeaderImage reads its header image, so this must be
   * set before that call.
   */
  private NewsItemResponse newsItemResponse;
  private InfiniteScrollListener infiniteScrollListener;
  private NewsAdapter newsAdapter;
  private FragmentNewsBinding binding;
  /**
   * Set in onDetach and checked before a request is sent and before an error is handled, so late
   * callbacks don't act on a fragment that has left its activity.
   */
  private boolean detached = false;


  public NewsListFragment() {
    /* Required empty public constructor */
  }

  /**
   * Stores the title, the fixed "news" key name and destination type, and the id as arguments,
   * which onCreate copies back into fields, so the values survive recreation through the empty
   * constructor.
   */
  public NewsListFragment(String title) {
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("destinyType", "news");
    bundle.putString("keyName", "news");
    bundle.putInt("id", id);
    this.setArguments(bundle);
  }

  public static NewsListFragment getNewInstance(String title) {
    return new NewsListFragment(title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Copied here, before onCreateView sends the first request with keyName, destinyType and id.
    Bundle arguments = getArguments();
    if (arguments != null) {
      title = arguments.getString("title");
      keyName = arguments.getString("keyName");
      destinyType = arguments.getString("destinyType");
      id = arguments.getInt("id");
    }
    logOpenScreenAnalytics();
  }

  private void logOpenScreenAnalytics() {
    Bundle params = new Bundle();
    params.putString("screenName", "newsList");
    logAnalytics(params, "openScreen");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false);
    newsRepository = RepositoryFactoryEvolution.getInstance().getRepository(NewsRepository.class);
    ((BaseActivity) getCompatActivity()).showLoader(true);
    // setupViews must run before onLoadMore, which reads the adapter, and before the first reply,
    // which uses the scroll listener that setupRecyclerView creates.
    setupViews();
    // Initial fetch
    onLoadMore();
    return binding.getRoot();
  }

  private void setupViews() {
    setupRecyclerView();
    setupToolbar();
  }

  @Override
  public void onLoadMore() {
    //Once all next pages has been loaded, dont keep going
    if (paginationController.isFullFilled()) return;
    // On the first call the list is empty, so no placeholder row is added and only the activity
    // loader shows.
    if (newsAdapter.getItemCount() != 0) setLoadingState(true);
    // Keeps the last row, which after the step above is the new placeholder, in view while the
    // next page loads.
    binding.rvNewsItems.scrollToPosition(newsAdapter.getItemCount() - 1);
    // Fetch after a one second delay
    Handler handler = new Handler();
    // The delayed task goes through a static helper that calls fetchNews with no restart flag, so
    // pagination continues from its current state.
    handler.postDelayed(() -> fetchNewsForFragment(this), 1000);
  }

  private static void fetchNewsForFragment(NewsListFragment fragment) {
    fragment.fetchNews();
  }

  private void populateNews() {
    // Removes the loading placeholder before the new page is appended after it.
    setLoadingState(false);
    if (newsItemResponse != null) {
      // Set pagination controller
      if (newsItemResponse.getPagination().getNextPage() == null)
        paginationController.setFullFilled(true);
      // Add news
      newsAdapter.addNews(newsItemResponse.news);
      binding.rlNotFoundLayout.setVisibility(View.GONE);
      binding.rvNewsItems.setVisibility(View.VISIBLE);
      infiniteScrollListener.setLoaded();
      // Checked after adding, so a page with no items on an empty list shows the not-found panel
      // instead of a blank list.
      if (newsAdapter.getItemCount() == 0) {
        showNotFoundPanel();
      }
    }
  }

  /**
   * Adds or removes the null item the adapter shows as a loading row, and mirrors the state on the
   * host activity, where onClickNew reads it to block clicks. Removal is skipped when the adapter
   * holds one item or none.
   */
  private void setLoadingState(boolean show) {
    if (show) {
      newsAdapter.addNullData();
    } else if (newsAdapter.getItemCount() > 1) {
      // Remove the loading placeholder item
      newsAdapter.removeNull();
    }
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).setFlagLoadingState(show);
    }
  }

  private void setupToolbar() {
    AppCompatActivity compatActivity = getCompatActivity();
    CollapsingToolbarLayout newsCollapsingToolbar = binding.newsCollapsingToolbar;
    AppBarLayout publicNewsAppBar = binding.publicNewsAppBar;
    Toolbar tbToolbar = binding.tbToolbar;
    ImageView imgCurvedToPublicNews = binding.imgCurvedToPublicNews;
    // Falls back to the NEWS_TITLE string when no title argument was given; either way the text is
    // upper-cased for the toolbar.
    String titleString = title == null ? getResources().getString(R.string.NEWS_TITLE) : title;
    titleString = titleString.toUpperCase();

    CollapsingToolbarConfigurator.setupToolbar(
            compatActivity,
            newsCollapsingToolbar,
            publicNewsAppBar,
            tbToolbar,
            imgCurvedToPublicNews,
            titleString, 80f,
            R.font.opensans_bold,
            R.font.opensans_extrabold,
            null,
            !(getCompatActivity() instanceof HomeActivity),
            CollapsingToolbarConfigurator.ToolbarAnimationMode.ALPHA_MODE);

    // The stock back arrow is tinted white with SRC_ATOP, which keeps its shape but replaces its
    // color. requireNonNull throws if the activity has no support action bar at this point.
    Drawable upArrow = ContextCompat.getDrawable(getCompatActivity(), R.drawable.abc_ic_ab_back_material);
    assert upArrow != null;
    upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
    Objects.requireNonNull(getCompatActivity().getSupportActionBar()).setHomeAsUpIndicator(upArrow);
    // Titles are forced to white only when dark mode is off.
    if (!Global.isDarkModeEnabled(getCompatActivity())) {
      binding.newsCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
      binding.newsCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
    }
  }

  private void loadHeaderImage() {
    // Skipped without an activity, since requireActivity would throw.
    if (getActivity() != null) {
      BitmapsUtils.GlideLoadImage(requireActivity(), newsItemResponse.headerImage, null, binding.newsListImgHeader, null, null, true, true, null);
    }
  }

  /**
   * Any non-empty argument array counts as a restart, whatever its values, so fetchNews(false)
   * still resets; with no arguments the next page is requested.
   */
  private void fetchNews(Boolean... paramRestart) {
    // A restart flag resets pagination and clears the list
    if (paramRestart != null && paramRestart.length > 0) {
      // The reset comes before the detached and fulfilled check, so a restart clears the list and
      // lets a new request go out.
      paginationController.withRestart(true);
      // Clean adapter
      newsAdapter.clearData();
      newsAdapter.notifyDataSetChanged();
    }
    if (detached || paginationController.isFullFilled()) return;
    AppLog.d(TAG, "getNews from list fragment");
    // Fresh and cached replies both go through handleNewsJson.
    newsRepository.getContentInfo(new BaseRepository.ContentInfoListener() {
      @Override
      public void onContentInfoReceived(String jsonString) {
        handleNewsJson(jsonString);
      }

      @Override
      public void onContentInfoCacheReceived(String jsonString) {
        handleNewsJson(jsonString);
      }

      @Override
      public void onContentInfoError(Integer errorCode) {
        // Both loaders are hidden before the detached check, so they don't stay on screen; the
        // error itself is acted on only while attached.
        if (getCompatActivity() != null)
          ((BaseActivity) getCompatActivity()).showLoader(false);
        setLoadingState(false);
        if (detached) return;
        handleErrorCode(errorCode);
      }
    }, keyName, destinyType, id, paginationController);
  }

  /**
   * A null string shows the not-found panel instead of parsing.
   */
  private void handleNewsJson(final String jsonString) {
    if (jsonString != null) {
      newsItemResponse = new Gson().fromJson(jsonString, NewsItemResponse.class);
      // A non-empty access token in the reply is saved, but only once a context has been attached.
      if (!StringUtils.isEmptyOrNull(newsItemResponse.accessToken) && attachedContext != null)
        AppCrueCryptedPrefs.getInstance().saveBackendToken(newsItemResponse.accessToken);
      // The scroll listener is told there is a next page and given a fixed total of 1000; stopping
      // at the last page is left to the fulfilled check in onLoadMore and fetchNews.
      infiniteScrollListener.setHasNextPage(true);
      infiniteScrollListener.setLoaded();
      infiniteScrollListener.setTotalItems(1000);
      loadHeaderImage();
      populateNews();
    } else {
      showNotFoundPanel();
    }
    if (getCompatActivity() != null)
      ((BaseActivity) getCompatActivity()).showLoader(false);
    setLoadingState(false);
  }

  /**
   * Creates the scroll listener with this fragment as its load-more callback, then attaches it, a
   * vertical layout manager and an adapter that is given this fragment.
   */
  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getCompatActivity(), RecyclerView.VERTICAL, false);
    binding.rvNewsItems.setVisibility(View.VISIBLE);
    infiniteScrollListener = new InfiniteScrollListener(layoutManager, this);
    infiniteScrollListener.setOnlyNotify(true);
    infiniteScrollListener.setLoaded();
    binding.rvNewsItems.setLayoutManager(layoutManager);
    binding.rvNewsItems.addOnScrollListener(infiniteScrollListener);
    newsAdapter = new NewsAdapter(this, getCompatActivity());
    binding.rvNewsItems.setAdapter(newsAdapter);
  }

  private void showNotFoundPanel() {
    binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
    binding.rlNotFoundLayout.toggleNoDataPanel(true);
    binding.rvNewsItems.setVisibility(View.GONE);
  }

  @Override
  public void onAttach(Context context) {
    // Stored before super so handleNewsJson can check it before saving a token.
    attachedContext = context;
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    detached = true;
    super.onDetach();
  }

  @Override
  public void onRefreshView(Boolean... paramRestart) {
    // Entry point for the IRefreshListener this fragment hands to the no-connection panel;
    // arguments pass straight through, so a restart flag clears the list first.
    fetchNews(paramRestart);
  }

  private void logWatchNewsAnalytics(News selected) {
    Bundle params = new Bundle();
    params.putString("identifier", String.valueOf(selected.getId()));
    params.putString("access", "list");
    params.putString("screenName", "newsDetail");
    params.putString("name", selected.newTitle);
    logAnalytics(params, "whatchNew");
  }

  @Override
  public void onClickNew(News selected) {
    // Opens a detail screen only when the host is a BaseActivity that allows the click and isn't
    // loading.
    if (getActivity() instanceof BaseActivity
            && ((BaseActivity) Objects.requireNonNull(getCompatActivity())).allowClick()
            && !((BaseActivity) getActivity()).isFlagLoadingState()
    ) {
      logWatchNewsAnalytics(selected);
      Intent targetIntent;
      Bundle params = new Bundle();
      // A non-empty video URL picks the video detail screen, otherwise the text one; both get the
      // same bundle with origin "newsList".
      if (selected.videoUrl != null && !selected.videoUrl.isEmpty()) {
        targetIntent = new Intent(getCompatActivity(), NewsVideoDetailActivity.class);
        params.putParcelable("NEWS_DETAIL_KEY", selected);
        params.putString("NEW_ORIGIN", "newsList");
        targetIntent.putExtra("NEWS_DET_ARGUMENTS_KEY", params);
      } else {
        targetIntent = new Intent(getCompatActivity(), NewsDetailActivity.class);
        params.putParcelable("NEWS_DETAIL_KEY", selected);
        params.putString("NEW_ORIGIN", "newsList");
        targetIntent.putExtra("NEWS_DET_ARGUMENTS_KEY", params);
      }
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      getCompatActivity().startActivity(targetIntent);
    }
  }

  /**
   * Left empty; the end of data is tracked through the pagination controller instead.
   */
  @Override
  public void onAllItemsLoaded() {
  }

  public void scrollToTop() {
    // Should go to first element if possible
    binding.rvNewsItems.smoothScrollToPosition(0);
  }

  private void handleErrorCode(int errorCode) {
    // 401 launches a logout event, 409 a restart event, and any other code shows the no-connection
    // panel with this fragment as its retry listener.
    if (errorCode == 401) {
      ((BaseActivity) getCompatActivity()).launchLogoutEvent(true);
    } else if (errorCode == 409) {
      ((BaseActivity) getCompatActivity()).launchRestartEvent();
    } else {
      showNoConnectionPanel();
    }
  }

  private void showNoConnectionPanel() {
    binding.rvNewsItems.setVisibility(View.GONE);
    binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
    binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
  }
}
