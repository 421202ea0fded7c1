/*
 * Fetches content info from the server for a key and destination type and reports the outcome
 * through a ContentInfoListener. The constructor injects the API interfaces and context from the
 * application component and keeps the secured interface as apiNetwork. getContentInfo checks its
 * input, reads the stored login token, and sends a POST when a token exists or a GET when none
 * does. Both paths share one callback that maps the HTTP result onto the listener. Separately,
 * getCacheRequestPrimaryKey and bodyToString turn a call's URL and body into a string key.
 */
package com.caltemex.base.repository;

import android.content.Context;

import com.caltemex.AppCrueApplication;
import com.caltemex.network.api.AppCrueInterface;
import com.caltemex.network.requests.ContentInfoRequest;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.PaginationParams;
import net.cyritro.libuniversiacore.StringUtils;

import okhttp3.Request;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseRepository {

  public static final String TAG = "BaseRepository";

  /**
   * Injected alongside securedApi, but the request methods here send only through apiNetwork,
   * which is taken from securedApi.
   */
  @Inject
  @Named("ApiServicesNotSecured")
  AppCrueInterface unsecuredApi;
  @Inject
  @Named("ApiServicesSecured")
  AppCrueInterface securedApi;

  @Inject
  Context context;

  /**
   * Stays null when injection cannot run in the constructor; getContentInfo checks for that and
   * reports -1 instead of sending.
   */
  private AppCrueInterface apiNetwork;

  public BaseRepository() {
    if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
      AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
      this.apiNetwork = securedApi;
    } else {
      // This branch also runs when getAppInstance() is null, so restartApp is only called when an
      // instance exists.
      AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppCrueApplication.getAppInstance() == null));
      if (AppCrueApplication.getAppInstance() != null) {
        AppCrueApplication.getAppInstance().restartApp();
      }
    }
  }

  /**
   * Only the first PaginationController, if any, is used. Every local failure (blank keyName or
   * destinyType, no API interface, an exception while building the call) is reported at once as
   * onContentInfoError(-1), while server replies arrive asynchronously through
   * createContentInfoCallback.
   */
  public void getContentInfo(ContentInfoListener contentInfoListener, final String keyName, final String destinyType, int serializedId, PaginationController... pagination) {

    if (StringUtils.isEmptyOrNull(keyName) || StringUtils.isEmptyOrNull(destinyType)) {
      AppLog.e(TAG, "KeyName or DestinyType are NULL or Empty");
      contentInfoListener.onContentInfoError(-1);
      return;
    }

    if (apiNetwork == null) {
      AppLog.e(TAG, "getContentInfo: Error injecting API Network Interface (NULL)");
      contentInfoListener.onContentInfoError(-1);
      return;
    }

    // Gather current LoggedIn token
    String loggedInToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

    // Extract PaginationParams
    final PaginationParams pag = extractPagination(pagination);

    // A non-empty stored token selects the POST, which carries the token inside the request
    // object; with no token the GET without a token is used.
    if (!StringUtils.isEmptyOrNull(loggedInToken)) {
      postContentInfoSerialized(loggedInToken, destinyType, keyName, serializedId, contentInfoListener, pag);
    } else {
      fetchContentInfoSerialized(destinyType, keyName, serializedId, contentInfoListener, pag);
    }

  }

  /**
   * Returns null when no controller was passed, and both request paths accept null as no
   * pagination.
   */
  private PaginationParams extractPagination(PaginationController[] pagination) {
    if (pagination != null && pagination.length > 0) {
      return pagination[0].getPagination();
    }
    return null;
  }

  /**
   * Executes the ContentInfo POST petition (used when a token is stored)
   * @param loggedInToken Token from an logged-in user.
   * @param destinyType destinyType
   * @param keyName keyName
   * @param pag PaginationParams Object (containing block and rows)
   * @param contentInfoListener Callback to tell its parent what the request behaved like
   */
  private void postContentInfoSerialized(String loggedInToken, final String destinyType, final String keyName, int serializedId, final ContentInfoListener contentInfoListener, PaginationParams pag) {
    // The request bundles token, current language, destinyType, keyName and serializedId; a null
    // pag is set as it is.
    ContentInfoRequest cr = new ContentInfoRequest(loggedInToken, LocaleHelper.getInstance(context).getLanguage(), destinyType, keyName, serializedId);
    cr.setPaginationParams(pag);
    try {

      Call<String> service = apiNetwork.postContentInfoSerializedItem(cr);

      service.enqueue(createContentInfoCallback(contentInfoListener));

    } catch (Exception e) {
      AppLog.e(TAG, e.getMessage());
      contentInfoListener.onContentInfoError(-1);
    }

  }

  /**
   * Executes the ContentInfo GET petition (used when no token is stored)
   * @param destinyType destinyType
   * @param keyName keyName
   * @param pag PaginationParams Object (containing block and rows)
   * @param contentInfoListener Callback to tell its parent what the request behaved like
   */
  private void fetchContentInfoSerialized(final String destinyType, final String keyName, int serializedId, final ContentInfoListener contentInfoListener, PaginationParams pag) {

    // Left null when pag is null, so the GET then receives null page and rows.
    Integer page = null;
    Integer rows = null;
    if (pag != null) {
      page = pag.getBlock();
      rows = pag.getRows();
    }

    try {

      Call<String> service = apiNetwork.getContentInfoSerializedItem(LocaleHelper.getInstance(context).getLanguage(),
              destinyType, keyName,
              serializedId,
              "upsa",
              "6.12.1",
              page,
              rows);
      service.enqueue(createContentInfoCallback(contentInfoListener));

    } catch (Exception e) {
      AppLog.e(TAG, e.getMessage());
      contentInfoListener.onContentInfoError(-1);
    }
  }

  /**
   * Only status 200 counts as success. Any other code, such as 204 or 404, is passed unchanged to
   * onContentInfoError, and a transport failure becomes -1, the same code used for local errors.
   */
  private Callback<String> createContentInfoCallback(final ContentInfoListener contentInfoListener) {
    return new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, Response<String> response) {

        if (response.code() == 200) {
          contentInfoListener.onContentInfoReceived(response.body());
        } else {
          contentInfoListener.onContentInfoError(response.code());
        }
      }

      @Override
      public void onFailure(Call<String> call, Throwable t) {
        AppLog.e(TAG, "getContentInfoSerializedItem -> onFailure: " + t.getMessage());
        contentInfoListener.onContentInfoError(-1);
      }
    };
  }

  public AppCrueInterface getAPICrueNetwork() {

    return apiNetwork;
  }

  public Context getContext() {
    return context;
  }

  /**
   * Dereferences the application instance without a null check, so it needs the app instance to
   * exist.
   */
  protected void clearPendingNotifications() {
    AppCrueApplication.getAppInstance().getDBManager().clearPendingNotification();
  }

  public interface ContentInfoListener {

    void onContentInfoReceived(String body);

    void onContentInfoError(Integer code);

    /**
     * Called whenever content was taken from Cache
     * @param body Body content
     */
    void onContentInfoCacheReceived(String body);
  }


  /**
   * Writes the body of a rebuilt copy of the request into an Okio buffer and decodes it as UTF-8.
   * Returns an empty string when there is no body and a fixed message on IOException, never null.
   */
  public String bodyToString(final Request request) {

    String result;
    try {
      final Request copy = request.newBuilder().build();
      final Buffer buffer = new Buffer();
      if (copy.body() != null)
        copy.body().writeTo(buffer);
      else
        return "";
      result = buffer.readUtf8();
    } catch (final IOException e) {
      return "Exception converting request body into String";
    }
    return result;
  }

  /**
   * Builds the key as the URL followed by the MD5 of the request body, so the same URL called with
   * two different POST bodies yields two different keys. Returns null if MD5 is unavailable.
   */
  public String getCacheRequestPrimaryKey(Call<?> call) {

    String calledURL = call.request().url().toString();
    String requestBody = (bodyToString(call.request()) != null) ? bodyToString(call.request()) : "";
    String primaryKey = null;
    try {
      primaryKey = calledURL + Global.getMD5SumFromString(requestBody);
    } catch (NoSuchAlgorithmException e) {
      AppLog.e(TAG, "getCacheRequestPrimaryKey: " + e.getMessage());
    }
    return primaryKey;
  }

}
