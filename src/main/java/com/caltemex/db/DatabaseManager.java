package com.caltemex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.caltemex.AppCrueApplication;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.notifications.NotifPendingInfo;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.ContentOutdatedFormatException;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.StringUtils;

import org.greenrobot.greendao.AbstractDao;

public class DatabaseManager {

    public static final String TAG = "DataBaseManager";

    public static final String OLD_DATABASE_NAME = "appcrue-db";

    public static final String DATABASE_NAME = "appcrue-dbv2";

    public static final String CACHE_LOG_MSG = " RETRIEVED from database successfully, you saved <";
    public static final String CACHE_LOG_MSG_2 = "> bytes!!!!";
    public static final String CACHE_LOG_MSG_3 = " CACHE, DELETED in database Successfully!!!!";
    public static final String CACHE_LOG_MSG_4 = " CACHED in database Successfully!!!!";
    public static final String CACHE_LOG_MSG_5 = " table IS EMPTY in database";

    public static final String PROMOS_LOG = "Promotions";
    public static final String EVENTS_LOG = "Events";
    public static final String NEWS_LOG = "News";
    public static final String CHALLENGES_LOG = "Challenges";
    public static final String NOTIF_PEND_LOG = "Notifications pending";

    private DaoSession daoSession;
    private boolean forceCache = false;

    public DatabaseManager(Context ctx) {
	super();
	initApplicationDatabase(ctx);
    }

    /* ----------------------- CACHE METHODS -------------------------- */

    /**
     * Init cache database, the old database is deleted and the app core cache is cleared
     *
     * @param ctx
     */
    public void initApplicationDatabase(Context ctx) {
	AppLog.d(TAG, "initApplicationDatabase");

	// Drops the database from the earlier schema name on every start; this is a no-op once it is
	// gone.
	ctx.deleteDatabase(OLD_DATABASE_NAME);

	// DevOpenHelper is greenDAO's development helper, which drops and recreates all tables when
	// the schema version changes, so cached rows do not survive a schema bump.
	DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ctx, DATABASE_NAME, null);

	SQLiteDatabase db = helper.getWritableDatabase();
	DaoMaster daoMaster = new DaoMaster(db);
	daoSession = daoMaster.newSession();

	 // Wipes only the app core cache (user info, app info, background timestamp) at each start;
	 // content caches keyed by kind or uuid persist across launches.
	 for(AbstractDao<?, ?> entry : daoSession.getAllDaos()) {
             if(entry instanceof AppCoreCacheDao) {
                 entry.deleteAll();
             }
         }


    }

    /**
     * Get Dao session for database
     *
     * @return Dao session
     */
    public DaoSession getDaoSession() {
	return daoSession;
    }

    /**
     * Update in database user info cache
     *
     * @param userInfoCache
     *            User info response
     *
     *
     * @return false if any error updating data or true.
     */
    public boolean updateUserInfoCache(UserInfoResponse userInfoCache) {
	AppLog.d(TAG, "updateUserInfoCache");

	// The app core cache is treated as a single row: every reader and writer uses
	// loadAll().get(0), so a second row would be ignored.
	if (daoSession != null && daoSession.getAppCoreCacheDao() != null) {
	    AppCoreCache appCoreItem;

	    if (isDaoNotEmpty(daoSession.getAppCoreCacheDao())) {
		appCoreItem = daoSession.getAppCoreCacheDao().loadAll().get(0);
		// A null response in an existing row stores an empty string, which getCachedUserInfo
		// treats as "no cache" and returns null.
		if (userInfoCache == null) {
		    appCoreItem.setUserInfo("");
		}
		else {
		    Gson gson = new Gson();
		    String serializedUserInfo = gson.toJson(userInfoCache, UserInfoResponse.class);

		    appCoreItem.setUserInfo(AppCrueCryptedPrefs.getInstance().encrypt(serializedUserInfo));
		}
		daoSession.getAppCoreCacheDao().update(appCoreItem);
	    }
	    else {
		// When the table is empty a null response is still serialized by Gson to the text "null"
		// and encrypted, so reading it back gives a null UserInfoResponse instead of an
		// empty-string marker.
		appCoreItem = new AppCoreCache();
		Gson gson = new Gson();
		String serializedUserInfo = gson.toJson(userInfoCache, UserInfoResponse.class);

		appCoreItem.setUserInfo(AppCrueCryptedPrefs.getInstance().encrypt(serializedUserInfo));

		// insertOrReplace with a new entity whose key is unset adds a new row; this only runs when
		// the table is empty, which keeps the single-row rule.
		daoSession.getAppCoreCacheDao().insertOrReplace(appCoreItem);
	    }
	    return true;
	}
	else {
	    String cacheError = "updateUserInfoCache: CAN'T UPDATE CACHE IN DATABASE";
	    AppLog.e(TAG, cacheError);
	    return false;
	}
    }

    /**
     * Update in database info of app
     *
     * @param appInfoCache
     *            App info response
     *
     */
    public void updateAppInfoCache(AppInfoResponse appInfoCache) {
	AppLog.d(TAG, "updateAppInfoCache");

	if (daoSession != null && daoSession.getAppCoreCacheDao() != null) {
	    AppCoreCache appCoreItem;

	    if (isDaoNotEmpty(daoSession.getAppCoreCacheDao())) {
		appCoreItem = daoSession.getAppCoreCacheDao().loadAll().get(0);
		if (appInfoCache == null) {
		    appCoreItem.setAppInfo("");
		}
		else {
		    Gson gson = new Gson();
		    String serializedAppInfo = gson.toJson(appInfoCache, AppInfoResponse.class);

		    appCoreItem.setAppInfo(AppCrueCryptedPrefs.getInstance().encrypt(serializedAppInfo));
		}
		daoSession.getAppCoreCacheDao().update(appCoreItem);
	    }
	    else {
		// Same rule as user info: on an empty table a null response is stored as encrypted "null",
		// not as an empty string.
		appCoreItem = new AppCoreCache();
		Gson gson = new Gson();
		String serializedAppInfo = gson.toJson(appInfoCache, AppInfoResponse.class);

		appCoreItem.setAppInfo(AppCrueCryptedPrefs.getInstance().encrypt(serializedAppInfo));

		daoSession.getAppCoreCacheDao().insertOrReplace(appCoreItem);
	    }
	}
	else {
	    String cacheError = "updateAppInfoCache: CAN'T UPDATE CACHE IN DATABASE";
	    AppLog.e(TAG, cacheError);
	}
    }

    /**
     * Update in database the last background timestamp
     *
     */
    public void updateAppBackgroundTimeStamp() {
	AppLog.d(TAG, "updateAppBackgroundTimeStamp");

	if (daoSession != null && daoSession.getAppCoreCacheDao() != null) {
	    AppCoreCache appCoreItem;

	    if (daoSession.getAppCoreCacheDao() != null && isDaoNotEmpty(daoSession.getAppCoreCacheDao())) {
		appCoreItem = daoSession.getAppCoreCacheDao().loadAll().get(0);
		appCoreItem.setBackgroundTimeStamp(System.currentTimeMillis());
		daoSession.getAppCoreCacheDao().update(appCoreItem);
	    }
	    else {
		// The first write on an empty table creates the shared core row, which later user-info and
		// app-info updates then reuse.
		appCoreItem = new AppCoreCache();
		appCoreItem.setBackgroundTimeStamp(System.currentTimeMillis());
		daoSession.getAppCoreCacheDao().insertOrReplace(appCoreItem);
	    }
	}
	else {
	    AppLog.e(TAG, "updateAppBackgroundTimeStamp: DaoSession or CrueDao");
	}
    }

    /**
     * Return in database the last background timestamp
     *
     */
    public Long getAppBackgroundTimeStamp() {
	AppLog.d(TAG, "getAppBackgroundTimeStamp");

	// Returns 0 when there is no session, no row, or a row whose timestamp was never set, so
	// callers never get null.
	Long bacKTimeStamp = 0L;
	if (daoSession != null && daoSession.getAppCoreCacheDao() != null) {

	    if (isDaoNotEmpty(daoSession.getAppCoreCacheDao())) {
		AppCoreCache item;
		item = daoSession.getAppCoreCacheDao().loadAll().get(0);
		bacKTimeStamp = item.getBackgroundTimeStamp();
	    }

	}
	else {
	    String backTimeStampError = "getAppBackgroundTimeStamp: DaoSession or CrueDao is null ->backtimestamp " + bacKTimeStamp;
	    AppLog.e(TAG, backTimeStampError);
	}
	return bacKTimeStamp != null ? bacKTimeStamp : 0L;
    }

    /**
     * Method for getting user info cache
     *
     * @return
     */
    public UserInfoResponse getCachedUserInfo() {
	AppLog.d(TAG, "getCachedUserInfo");

	UserInfoResponse userInfoResponse = null;
	if (daoSession != null && daoSession.getAppCoreCacheDao() != null) {

	    if (isDaoNotEmpty(daoSession.getAppCoreCacheDao())) {
		AppCoreCache item = daoSession.getAppCoreCacheDao().loadAll().get(0);

		String serializedUserInfo = item.getUserInfo();
		// An empty or null field means "not cached" and skips decryption entirely.
		if (!StringUtils.isEmptyOrNull(serializedUserInfo)) {

		    try {
			serializedUserInfo = AppCrueCryptedPrefs.getInstance().decrypt(serializedUserInfo);
		    }
		    catch (ContentOutdatedFormatException e) {
			AppLog.e(TAG, "getPromotions: " + "DELETING userInfoCacheData CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT " + e.getMessage());
			serializedUserInfo = null;
			// An outdated cipher format deletes the whole core row, so the app info and background
			// timestamp stored in it are lost along with the user info.
			daoSession.getAppCoreCacheDao().deleteAll();
		    }

		    if (serializedUserInfo != null) {
			Gson gson = new Gson();
			userInfoResponse = gson.fromJson(serializedUserInfo, UserInfoResponse.class);

		    }
		}
	    }

	}
	else {
	    String userInfoCacheError = "getCachedUserInfo: DaoSession or CrueDao is null";
	    AppLog.e(TAG, userInfoCacheError);
	}
	return userInfoResponse;
    }

    /**
     * Method for getting app info from database
     *
     * @return AppInfoResponse object with app information
     */
    public AppInfoResponse getCachedAppInfo() {
	AppLog.d(TAG, "getCachedAppInfo");

	AppInfoResponse appInfoResponse = null;
	if (daoSession != null && daoSession.getAppCoreCacheDao() != null) {

	    if (isDaoNotEmpty(daoSession.getAppCoreCacheDao())) {
		AppCoreCache item = daoSession.getAppCoreCacheDao().loadAll().get(0);
		String serializedAppInfo = item.getAppInfo();

		if (!StringUtils.isEmptyOrNull(serializedAppInfo)) {

		    try {
			serializedAppInfo = AppCrueCryptedPrefs.getInstance().decrypt(serializedAppInfo);
		    }
		    catch (ContentOutdatedFormatException e) {
			AppLog.e(TAG, "getPromotions: " + "DELETING userInfoCacheData CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT " + e.getMessage());
			serializedAppInfo = null;
			// Deleting here also removes the cached user info and background timestamp, because
			// all three share the single core row.
			daoSession.getAppCoreCacheDao().deleteAll();
		    }

		    if (serializedAppInfo != null) {
			Gson gson = new Gson();
			appInfoResponse = gson.fromJson(serializedAppInfo, AppInfoResponse.class);

		    }
		}
	    }

	}
	else {
	    String appInfoResponseError = "getCachedAppInfo: DaoSession or CrueDao is null";
	    AppLog.e(TAG, appInfoResponseError);
	}
	return appInfoResponse;
    }


    /**
     * Method for clear app info and user info from database
     *
     *
     */
    public void clearAppInfoUserInfoCache() {
	AppLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");
	AppLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>> clearAppInfoUserInfoCache >>>>>>>>>>>>>>>>>>>>>>>>>>> ");
	AppLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");
	if (daoSession != null) {
	    // Clears greenDAO's in-memory identity scope first, so entities loaded earlier are not
	    // served from the session cache once the rows are gone.
	    daoSession.clear();
	    if (daoSession.getAppCoreCacheDao() != null) {
		daoSession.getAppCoreCacheDao().deleteAll();
	    }
	}
    }

    /* --------------Promotions cache data methods ------------------------ */

    /*------------------------ Promotions Cache ------------------------------------------*/
	
	/**
	 * Method for setting application promotions in cache database
	 *
	 * @param promotionsToCache
	 *            PromotionsResponse to be saved in database
	 * @param uuid
	 *            Resource unique identifier
	 */
	public void setPromotions(PromotionsResponse promotionsToCache, String... uuid) {
		String regKey = resolveCacheKey(CacheKind.PROMOTION, uuid);
		PromotionsDataCache item = new PromotionsDataCache();
		// Goes through the application's manager rather than this instance's own session, so the
		// application-held manager is the one whose tables are written.
		PromotionsDataCacheDao promotionsDataCacheDao = AppCrueApplication.getAppInstance()
				.getDBManager().getDaoSession().getPromotionsDataCacheDao();

		if (promotionsDataCacheDao != null) {

			try {
				item.setRegKey(regKey);

				Gson gson = new Gson();
				String promotions = gson.toJson(promotionsToCache, PromotionsResponse.class);
				String cipheredPromotions = AppCrueCryptedPrefs.getInstance().encrypt(promotions);
				item.setSerializedPromos(cipheredPromotions);

				item.setPromotionsCachedTimestamp(System.currentTimeMillis());

				// Delete then insert keeps at most one row per key; the insert alone would fail on
				// a duplicate primary key. Both run inside the try, so a failed serialization or
				// encryption leaves the old row untouched.
				promotionsDataCacheDao.deleteByKey(regKey);
				promotionsDataCacheDao.insertInTx(item);

				AppLog.i(TAG, PROMOS_LOG + CACHE_LOG_MSG_4);

			} catch (Exception ex) {
				String recoverError = "setPromotions to CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}

		}
	}

	/**
	 * Clear all promotions saved in cache
	 */
	public void clearPromotions() {
		AppLog.i(TAG, PROMOS_LOG + " " + CACHE_LOG_MSG_3);

		 PromotionsDataCacheDao promotionsDataCacheDao = AppCrueApplication.getAppInstance()
		 .getDBManager().getDaoSession().getPromotionsDataCacheDao();
		 if(promotionsDataCacheDao != null) {
			 promotionsDataCacheDao.deleteAll();
		 }
	}

	/**
	 * Method for getting application promotions in cache database
	 *
	 * @param uuid
	 *            Resource unique identifier
	 *
	 * @return PromotionsResponse wraps in PromotionsDataObject with last caching
	 *         timestamp and from database retrieved promotions
	 */
	public PromotionsDataObject getPromotions(String ...uuid) {
		String regKey = resolveCacheKey(CacheKind.PROMOTION, uuid);
		PromotionsDataCacheDao promotionsDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getPromotionsDataCacheDao();
		if(promotionsDataCacheDao != null) {
	    	PromotionsDataObject dataObject = new PromotionsDataObject();
			PromotionsDataCache item = null;
			try {
				// The emptiness check runs before load, so an empty table skips the key lookup; a
				// missing key and an empty table both leave item null and end in a null return.
				if(isDaoNotEmpty(promotionsDataCacheDao)) item = promotionsDataCacheDao.load(regKey);
				if (item != null) {
					// Decryption runs before Gson parsing; a ContentOutdatedFormatException here
					// wipes every promotions row, not just this key, so the next read misses and a
					// fresh fetch has to write data in the current format.
					dataObject.setPromotionsSerialized(AppCrueCryptedPrefs.getInstance().decrypt(item.getSerializedPromos()));

					// Set promos
					Gson gson = new Gson();
					dataObject.setPromotions(gson.fromJson(dataObject.getPromotionsSerialized(), PromotionsResponse.class));
					dataObject.setCacheTimestamp(item.getPromotionsCachedTimestamp());
					AppLog.i(TAG, PROMOS_LOG + " " + CACHE_LOG_MSG + item.getSerializedPromos().getBytes().length + CACHE_LOG_MSG_2);
	
					return dataObject;
				} else {
					AppLog.i(TAG, "Promotions request not found in DATABASE");
				}
			} catch (ContentOutdatedFormatException ex) {
				AppLog.e(TAG, "getPromotions: " + ex.getMessage());
				// Clears the whole table because rows in the old cipher format cannot be read; the
				// caller still receives null.
				promotionsDataCacheDao.deleteAll();
			} catch (Exception ex) {
				String recoverError = "getPromotions from CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}
		}
		return null;
	}
	
	
    /*------------------------ News Cache ------------------------------------------*/
	
	/**
	 * Method for setting application news in cache database
	 *
	 * @param newsToCache
	 *            NewsItemResponse to be saved in database
	 * @param uuid
	 *            Resource unique identifier
	 */
    public void setNews(NewsItemResponse newsToCache, String...uuid) {
    	String regKey = resolveCacheKey(CacheKind.NEW, uuid);
		NewsDataCache item = new NewsDataCache();
		NewsDataCacheDao newsDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getNewsDataCacheDao();
		if(newsDataCacheDao != null) {

			try {
				item.setRegKey(regKey);
	
				Gson gson = new Gson();
				String news = gson.toJson(newsToCache, NewsItemResponse.class);
				String cipheredNews = AppCrueCryptedPrefs.getInstance().encrypt(news);
				item.setSerializedNews(cipheredNews);
	
				item.setNewsCachedTimestamp(System.currentTimeMillis());
	
				newsDataCacheDao.deleteByKey(regKey);
				newsDataCacheDao.insertInTx(item);
	
				AppLog.i(TAG, NEWS_LOG + CACHE_LOG_MSG_4);
	
			} catch (Exception ex) {
				String recoverError = "setNews to CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}
		}
	}

	/**
	 * Clear all news saved in cache
	 */
	public void clearNews() {
		AppLog.i(TAG, NEWS_LOG + CACHE_LOG_MSG_3);
	
		NewsDataCacheDao newsDataCacheDao =  AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getNewsDataCacheDao();
		// loadAll() reads every row into memory twice just to decide whether to delete; deleteAll
		// on an empty table would have the same effect.
		if(newsDataCacheDao.loadAll() != null && newsDataCacheDao.loadAll().size() > 0) {
			newsDataCacheDao.deleteAll();
		}
		
		
	}		

	/**
	 * Method for getting application news in cache database
	 *
	 * @param uuid
	 *            Resource unique identifier
	 *
	 * @return NewsItemResponse wraps in NewsDataObject with last caching
	 *         timestamp and from database retrieved news
	 */
	public NewsDataObject getNews(String...uuid) {
		String regKey = resolveCacheKey(CacheKind.NEW, uuid);
		NewsDataCacheDao newsDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getNewsDataCacheDao();
		if (newsDataCacheDao != null) {
	
			NewsDataObject dataObject = new NewsDataObject();
			NewsDataCache item = null;
			try {
				// The same pattern as promotions: a null return covers a miss, an outdated format
				// (which wipes the table) and any other failure.
				if (isDaoNotEmpty(newsDataCacheDao))item = newsDataCacheDao.load(regKey);
				if (item != null) {
					dataObject.setNewsSerialized(AppCrueCryptedPrefs.getInstance().decrypt(item.getSerializedNews()));
	
					// Set news
					Gson gson = new Gson();
					dataObject.setNews(gson.fromJson(dataObject.getNewsSerialized(), NewsItemResponse.class));
					dataObject.setCacheTimestamp(item.getNewsCachedTimestamp());
					AppLog.i(TAG, NEWS_LOG + CACHE_LOG_MSG + item.getSerializedNews().getBytes().length + CACHE_LOG_MSG_2);
	
					return dataObject;
				} else {
					AppLog.i(TAG, NEWS_LOG + CACHE_LOG_MSG_5);
				}
			} catch (ContentOutdatedFormatException ex) {
				AppLog.e(TAG, "getPromotions: " + "DELETING NEWS CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT " + ex.getMessage());
				newsDataCacheDao.deleteAll();
			} catch (Exception ex) {
				String recoverError = "getNews from CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}
		}
		return null;
	}	

	/*------------------------ Events Cache ------------------------------------------*/
	
	/**
	 * Method for setting application events in cache database
	 *
	 * @param eventsToCache
	 *            EventsResponse to be saved in database
	 * @param uuid
	 *            Resource unique identifier
	 */
    public void setEvents(EventsResponse eventsToCache, String ...uuid) {
    	String regKey = resolveCacheKey(CacheKind.EVENT, uuid);
		EventsDataCache item = new EventsDataCache();
		EventsDataCacheDao eventsDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getEventsDataCacheDao();
		if(eventsDataCacheDao != null) {

			try {
				item.setRegKey(regKey);
	
				Gson gson = new Gson();
				String events = gson.toJson(eventsToCache, EventsResponse.class);
				String cipheredEvents = AppCrueCryptedPrefs.getInstance().encrypt(events);
				item.setSerializedEvents(cipheredEvents);
	
				item.setEventsCachedTimestamp(System.currentTimeMillis());
	
				// Replaces any previous events row under the same key, so each key holds only the
				// latest snapshot and its timestamp.
				eventsDataCacheDao.deleteByKey(regKey);
				eventsDataCacheDao.insertInTx(item);
	
				AppLog.i(TAG, EVENTS_LOG + CACHE_LOG_MSG_4);
	
			} catch (Exception ex) {
				String recoverError = "setEvents to CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}
		}
	}

	/**
	 * Clear all events saved in cache
	 */
	public void clearEvents() {
		AppLog.i(TAG, EVENTS_LOG + CACHE_LOG_MSG_3);
	
		EventsDataCacheDao eventsDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getEventsDataCacheDao();
		if(eventsDataCacheDao.loadAll() != null && eventsDataCacheDao.loadAll().size() > 0) {
			eventsDataCacheDao.deleteAll();
		}		
	}

	/**
	 * Method for getting application events in cache database
	 *
	 * @param uuid
	 *            Resource unique identifier
	 *
	 * @return EventsResponse wraps in EventsDataObject with last caching
	 *         timestamp and from database retrieved events
	 */
	public EventsDataObject getEvents(String...uuid) {
		String regKey = resolveCacheKey(CacheKind.EVENT, uuid);
		EventsDataCacheDao eventsDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getEventsDataCacheDao();
		if (eventsDataCacheDao != null) {
	
			EventsDataObject dataObject = new EventsDataObject();
			EventsDataCache item = null;
			try {
				// Key resolution follows resolveCacheKey: without a uuid this reads the shared
				// "event" row.
				if (isDaoNotEmpty(eventsDataCacheDao)) item = eventsDataCacheDao.load(regKey);
				if (item != null) {
					dataObject.setEventsSerialized(AppCrueCryptedPrefs.getInstance().decrypt(item.getSerializedEvents()));
	
					// Set events
					Gson gson = new Gson();
					dataObject.setEvents(gson.fromJson(dataObject.getEventsSerialized(), EventsResponse.class));
					dataObject.setCacheTimestamp(item.getEventsCachedTimestamp());
					AppLog.i(TAG, EVENTS_LOG + CACHE_LOG_MSG + item.getSerializedEvents().getBytes().length + CACHE_LOG_MSG_2);
	
					return dataObject;
				} else {
					AppLog.i(TAG, EVENTS_LOG + CACHE_LOG_MSG_5);
				}
			} catch (ContentOutdatedFormatException ex) {
				AppLog.e(TAG, "getPromotions: " + "DELETING events CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT " + ex.getMessage());
				eventsDataCacheDao.deleteAll();
			} catch (Exception ex) {
				String recoverError = "getEvents from CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}
		}
		return null;
	}	

	/*------------------------ Challenges Cache ------------------------------------------*/
	
	/**
	 * Method for setting application challenges in cache database
	 *
	 * @param challengesToCache
	 *            ChallengesResponse to be saved in database
	 * @param uuid
	 *            Resource unique identifier
	 */
    public void setChallenges(ChallengesResponse challengesToCache, String...uuid) {
    	String regKey = resolveCacheKey(CacheKind.CHALLENGE, uuid);
		ChallengesDataCache item = new ChallengesDataCache();
		ChallengesDataCacheDao challengesDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getChallengesDataCacheDao();
		if(challengesDataCacheDao != null) {

			try {
				item.setRegKey(regKey);
	
				Gson gson = new Gson();
				String challenges = gson.toJson(challengesToCache, ChallengesResponse.class);
				String cipheredChallenges = AppCrueCryptedPrefs.getInstance().encrypt(challenges);
				item.setSerializedChallenges(cipheredChallenges);
	
				item.setChallengesCachedTimestamp(System.currentTimeMillis());
	
				// The challenges JSON is encrypted and stored like the other kinds, one row per key.
				challengesDataCacheDao.deleteByKey(regKey);
				challengesDataCacheDao.insertInTx(item);
	
				AppLog.i(TAG, CHALLENGES_LOG + CACHE_LOG_MSG_4);
	
			} catch (Exception ex) {
				String recoverError = "setChallenges to CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}
		}
	}

	/**
	 * Clear all challenges saved in cache
	 */
	public void clearChallenges() {
		AppLog.i(TAG, CHALLENGES_LOG + CACHE_LOG_MSG_3);
	
		ChallengesDataCacheDao challengesDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getChallengesDataCacheDao();
		if(challengesDataCacheDao.loadAll() != null && challengesDataCacheDao.loadAll().size() > 0) {
			challengesDataCacheDao.deleteAll();
		}		
	}

	/**
	 * Method for getting application challenges in cache database
	 *
	 * @param uuid
	 *            Resource unique identifier
	 *
	 * @return ChallengesResponse wraps in ChallengesDataObject with last caching
	 *         timestamp and from database retrieved challenges
	 */
	public ChallengesDataObject getChallenges(String...uuid) {
		String regKey = resolveCacheKey(CacheKind.CHALLENGE, uuid);
		ChallengesDataCacheDao challengesDataCacheDao = AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getChallengesDataCacheDao();
		if (challengesDataCacheDao != null) {
	
			ChallengesDataObject dataObject = new ChallengesDataObject();
			ChallengesDataCache item = null;
			try {
				// A row whose stored text fails decryption as outdated clears all challenges, not
				// just the one requested.
				if (isDaoNotEmpty(challengesDataCacheDao))item = challengesDataCacheDao.load(regKey);
				if (item != null) {
					dataObject.setChallengesSerialized(AppCrueCryptedPrefs.getInstance().decrypt(item.getSerializedChallenges()));
	
					// Set challenges
					Gson gson = new Gson();
					dataObject.setChallenges(gson.fromJson(dataObject.getChallengesSerialized(), ChallengesResponse.class));
					dataObject.setCacheTimestamp(item.getChallengesCachedTimestamp());
					AppLog.i(TAG, CHALLENGES_LOG + CACHE_LOG_MSG + item.getSerializedChallenges().getBytes().length + CACHE_LOG_MSG_2);
	
					return dataObject;
				} else {
					AppLog.i(TAG, CHALLENGES_LOG + CACHE_LOG_MSG_5);
				}
			} catch (ContentOutdatedFormatException ex) {
				AppLog.e(TAG, "getPromotions: " + "DELETING challenges CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT " + ex.getMessage());
				challengesDataCacheDao.deleteAll();
			} catch (Exception ex) {
				String recoverError = "getChallenges from CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}
		}
		return null;
	}	
	
	/*------------------------ Pending notification cache ------------------------------------------*/

	/**
	 * Method for saving notification pending info about notification received
	 *
	 * @param notifPendingInfoToCache where is the info
	 * @param uuid   notification unique identifier
	 */
	public void setPendingNotification(NotifPendingInfo notifPendingInfoToCache, String... uuid) {
		String regKey = resolveCacheKey(CacheKind.NOTIFICATION, uuid);
		NotificationPendingCache item = new NotificationPendingCache();
		NotificationPendingCacheDao notificationPendingCacheDao =
				AppCrueApplication.getAppInstance().getDBManager().getDaoSession().getNotificationPendingCacheDao();

		if (notificationPendingCacheDao != null) {

			try {
				item.setRegKey(regKey);

				Gson gson = new Gson();
				String notificationSerialized = gson.toJson(notifPendingInfoToCache, NotifPendingInfo.class);
				String cipheredNotification = AppCrueCryptedPrefs.getInstance().encrypt(notificationSerialized);

				// Unlike the other caches, no cached timestamp is stored, so
				// PendingNotificationDataObject carries no cache age.
				item.setPendingNotificationSerialized(cipheredNotification);
				notificationPendingCacheDao.deleteByKey(regKey);
				notificationPendingCacheDao.insertInTx(item);

				AppLog.i(TAG, NOTIF_PEND_LOG + CACHE_LOG_MSG_4);

			} catch (Exception ex) {
				String recoverError = "setPendingNotification to CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}

		}
	}

	/**
	 * Clear all notifications saved in cache
	 */
	public void clearPendingNotification() {
		AppLog.i(TAG, NOTIF_PEND_LOG + CACHE_LOG_MSG_3);

		NotificationPendingCacheDao notificationPendingCacheDao = AppCrueApplication.getAppInstance()
				.getDBManager().getDaoSession().getNotificationPendingCacheDao();
		if (notificationPendingCacheDao != null) {
			notificationPendingCacheDao.deleteAll();
		}
	}

	/**
	 * Method for getting last received notification with info in cache database
	 *
	 * @param uuid notification unique identifier
	 * @return Notif Pending response wraps in PendingNotificationDataObject
	 * with the notification retrieved from database
	 */
	public PendingNotificationDataObject getPendingNotification(String... uuid) {
		String regKey = resolveCacheKey(CacheKind.NOTIFICATION, uuid);
		// Uses this instance's session directly, while setPendingNotification writes through the
		// application-held manager; the two match only when this instance is that manager.
		NotificationPendingCacheDao notificationPendingCacheDao = getDaoSession().getNotificationPendingCacheDao();
		if (notificationPendingCacheDao != null) {
			PendingNotificationDataObject dataObject = new PendingNotificationDataObject();
			NotificationPendingCache item = null;
			try {
				if (isDaoNotEmpty(notificationPendingCacheDao)) {
					item = notificationPendingCacheDao.load(regKey);
				}

				if (item != null) {
					dataObject.setNotifPendingInfoSerialized(AppCrueCryptedPrefs.getInstance().decrypt(item.getPendingNotificationSerialized()));

					// Set notif pending
					Gson gson = new Gson();
					dataObject.setNotifPendingInfo(gson.fromJson(dataObject.getNotifPendingInfoSerialized(), NotifPendingInfo.class));

					AppLog.i(TAG, NOTIF_PEND_LOG + CACHE_LOG_MSG + item.getPendingNotificationSerialized().getBytes().length + CACHE_LOG_MSG_2);

					return dataObject;
				}
				else {
					AppLog.i(TAG, NOTIF_PEND_LOG + CACHE_LOG_MSG_5);
				}
			}
			catch (ContentOutdatedFormatException ex) {
				AppLog.e(TAG, "getPromotions: "
								+ "DELETING pendingNotifications CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT " + ex.getMessage());
				// All pending notifications are dropped when one of them is in an outdated cipher
				// format.
				notificationPendingCacheDao.deleteAll();
			}
			catch (Exception ex) {
				String recoverError = "getPendingNotification from CACHE: " + ex.getMessage();
				AppLog.e(TAG, recoverError);
			}
		}
		return null;
	}

	/*------------------------ End Pending notification cache ------------------------------------------*/


    /**
     * Method for checking whether the dao has any rows
     *
     * @param aDao
     *            Abstract dao for checking
     * @return true if dao is not empty
     *
     */
    private boolean isDaoNotEmpty(AbstractDao<?, ?> aDao) {
	// Loads every row to count them; this runs before every keyed load, so the cost grows with
	// table size.
	return (aDao.loadAll() != null && aDao.loadAll().size() > 0);
    }

    /**
     * Getter for force cache
     *
     * @return force cache value
     */
    public boolean isForceCache() {
	// Only stored here; this class never reads the flag itself.
	return forceCache;
    }

    /**
     * Setter for force caching
     *
     * @param forceCache
     *            If caching is forced
     */
    public void setForceCache(boolean forceCache) {
	this.forceCache = forceCache;
    }
	
	/**
	 * Result of getPromotions: the decrypted JSON, the parsed response and the time the row was
	 * written, in milliseconds since the epoch.
	 */
	public static class PromotionsDataObject {
		
		/* Promotions */
		private PromotionsResponse promotions;
		/* Serialized promotions */
		private String promotionsSerialized;
		/* Timestamp cache */
		private Long cacheTimestamp;
		/**
		 * @return the promotions
		 */
		public PromotionsResponse getPromotions() {
			return promotions;
		}
		/**
		 * @param promotions the promotions to set
		 */
		public void setPromotions(PromotionsResponse promotions) {
			this.promotions = promotions;
		}
		/**
		 * @return the cacheTimestamp
		 */
		public Long getCacheTimestamp() {
			return cacheTimestamp;
		}
		/**
		 * @param cacheTimestamp the cacheTimestamp to set
		 */
		public void setCacheTimestamp(Long cacheTimestamp) {
			this.cacheTimestamp = cacheTimestamp;
		}
		/**
		 * @return the promotionsSerialized
		 */
		public String getPromotionsSerialized() {
			return promotionsSerialized;
		}
		/**
		 * @param promotionsSerialized the promotionsSerialized to set
		 */
		public void setPromotionsSerialized(String promotionsSerialized) {
			this.promotionsSerialized = promotionsSerialized;
		}
	}
	
	public static class NewsDataObject {
		
		/* News */
		private NewsItemResponse news;
		/* Serialized news */
		private String newsSerialized;
		/* Timestamp cache */
		private Long cacheTimestamp;
		
		/**
		 * @return the news
		 */
		public NewsItemResponse getNews() {
			return news;
		}
		/**
		 * @param news the news to set
		 */
		public void setNews(NewsItemResponse news) {
			this.news = news;
		}
		/**
		 * @return the cacheTimestamp
		 */
		public Long getCacheTimestamp() {
			return cacheTimestamp;
		}
		/**
		 * @param cacheTimestamp the cacheTimestamp to set
		 */
		public void setCacheTimestamp(Long cacheTimestamp) {
			this.cacheTimestamp = cacheTimestamp;
		}
		/**
		 * @return the newsSerialized
		 */
		public String getNewsSerialized() {
			return newsSerialized;
		}
		/**
		 * @param newsSerialized the newsSerialized to set
		 */
		public void setNewsSerialized(String newsSerialized) {
			this.newsSerialized = newsSerialized;
		}
	}
	
	public static class EventsDataObject {
		
		/* Events */
		private EventsResponse events;
		/* Serialized events */
		private String eventsSerialized;
		/* Timestamp cache */
		private Long cacheTimestamp;
		
		/**
		 * @return the events
		 */
		public EventsResponse getEvents() {
			return events;
		}
		/**
		 * @param events the events to set
		 */
		public void setEvents(EventsResponse events) {
			this.events = events;
		}
		/**
		 * @return the cacheTimestamp
		 */
		public Long getCacheTimestamp() {
			return cacheTimestamp;
		}
		/**
		 * @param cacheTimestamp the cacheTimestamp to set
		 */
		public void setCacheTimestamp(Long cacheTimestamp) {
			this.cacheTimestamp = cacheTimestamp;
		}
		/**
		 * @return the eventsSerialized
		 */
		public String getEventsSerialized() {
			return eventsSerialized;
		}
		/**
		 * @param eventsSerialized the eventsSerialized to set
		 */
		public void setEventsSerialized(String eventsSerialized) {
			this.eventsSerialized = eventsSerialized;
		}		
	}
	
	public static class ChallengesDataObject {
		
		/* Challenges */
		private ChallengesResponse challenges;
		/* Serialized challenges */
		private String challengesSerialized;
		/* Timestamp cache */
		private Long cacheTimestamp;
		
		/**
		 * @return the challenges
		 */
		public ChallengesResponse getChallenges() {
			return challenges;
		}
		/**
		 * @param challenges the challenges to set
		 */
		public void setChallenges(ChallengesResponse challenges) {
			this.challenges = challenges;
		}
		/**
		 * @return the cacheTimestamp
		 */
		public Long getCacheTimestamp() {
			return cacheTimestamp;
		}
		/**
		 * @param cacheTimestamp the cacheTimestamp to set
		 */
		public void setCacheTimestamp(Long cacheTimestamp) {
			this.cacheTimestamp = cacheTimestamp;
		}
		/**
		 * @return the challengesSerialized
		 */
		public String getChallengesSerialized() {
			return challengesSerialized;
		}
		/**
		 * @param challengesSerialized the challengesSerialized to set
		 */
		public void setChallengesSerialized(String challengesSerialized) {
			this.challengesSerialized = challengesSerialized;
		}		
	}

	/**
	 * Pending notifications data object
	 *
	 */
	public class PendingNotificationDataObject {
	
		/* Notification pending */
		private NotifPendingInfo notifPendingInfo;
		/* Serialized notif pending */
		private String notifPendingInfoSerialized;
	
		/**
		 * @return the notifPendingInfo
		 */
		public NotifPendingInfo getNotifPendingInfo() {
			return notifPendingInfo;
		}
		/**
		 * @param notifPendingInfo pending notif info for notif received
		 */
		public void setNotifPendingInfo(NotifPendingInfo notifPendingInfo) {
			this.notifPendingInfo = notifPendingInfo;
		}
		/**
		 * @return the notifPendingInfoSerialized
		 */
		public String getNotifPendingInfoSerialized() {
			return notifPendingInfoSerialized;
		}
		/**
		 * @param notifPendingInfoSerialized the notifPendingInfoSerialized to set
		 */
		public void setNotifPendingInfoSerialized(String notifPendingInfoSerialized) {
			this.notifPendingInfoSerialized = notifPendingInfoSerialized;
		}
	}

	/**
	 * The values act as default row keys when no uuid is given; changing one leaves existing rows
	 * stored under the old key unread.
	 */
	private enum CacheKind {
		NOTIFICATION("notif"),
		PROMOTION("promo"),
		EVENT("event"),
		NEW("new"),
		CHALLENGE("challenge");

		CacheKind(String value) {
			this.value = value;
		}

		String value;

		public String getValue() {
			return value;
		}
	}

	private String resolveCacheKey(CacheKind aKind, String... uuid) {
		// Builds the primary key for a cache row: with no uuid, every call of a kind shares one
		// fixed key (for example getPromotions() reads and writes the row keyed "promo"); with a
		// uuid, only uuid[0] is used and the kind is dropped, so the same uuid used for two kinds
		// names the same key string in each table, and any extra uuids are ignored.
		return (uuid == null || uuid.length == 0) ? aKind.getValue() : uuid[0];
	}
}
