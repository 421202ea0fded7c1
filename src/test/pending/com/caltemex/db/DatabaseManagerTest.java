package com.caltemex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caltemex.AppCrueApplication;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.notifications.NotifPendingInfo;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.FakeAndroidKeyStore;
import com.google.gson.Gson;

import net.cyritro.libuniversiaconnect.UserInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DatabaseManager's caches, each stored encrypted under its key and read back through the
 * manager the application holds (the one every cache method goes through).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppCrueApplication.class)
public class DatabaseManagerTest {

    private final Gson gson = new Gson();
    private DatabaseManager db;

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        AppCrueCryptedPrefs.getInstance().init(RuntimeEnvironment.getApplication());
        db = AppCrueApplication.getAppInstance().getDBManager();
        db.clearAppInfoUserInfoCache();
        db.clearNews();
        db.clearEvents();
        db.clearPromotions();
        db.clearChallenges();
        db.clearPendingNotification();
    }

    @Test
    public void userInfoAndAppInfoShareOneEncryptedCoreRow() throws Exception {
        UserInfoResponse user = gson.fromJson("{\"username\":\"alumno\",\"accessToken\":\"tok\",\"expirationTokenTime\":1700000000}", UserInfoResponse.class);
        AppInfoResponse app = gson.fromJson("{\"cacheTimeout\":\"60\",\"locales\":[{\"code\":\"es\",\"name\":\"Español\"}]}", AppInfoResponse.class);

        assertTrue(db.updateUserInfoCache(user));
        db.updateAppInfoCache(app);
        db.updateAppBackgroundTimeStamp();

        assertEquals(1, db.getDaoSession().getAppCoreCacheDao().loadAll().size());
        AppCoreCache row = db.getDaoSession().getAppCoreCacheDao().loadAll().get(0);
        assertFalse(row.getUserInfo().contains("alumno"));
        assertTrue(AppCrueCryptedPrefs.getInstance().decrypt(row.getUserInfo()).contains("alumno"));
        assertEquals("alumno", db.getCachedUserInfo().username);
        assertEquals(Long.valueOf(1700000000L), db.getCachedUserInfo().expirationTokenTime);
        assertEquals("es", db.getCachedAppInfo().getLocales().get(0).code);
        assertTrue(db.getAppBackgroundTimeStamp() > 0);

        // a null user in an existing row means "not cached", the app info stays
        db.updateUserInfoCache(null);
        assertNull(db.getCachedUserInfo());
        assertEquals("60", db.getCachedAppInfo().getCacheTimeout());
    }

    @Test
    public void emptyCoreCacheGivesNothingAndATimestampOfZero() {
        assertNull(db.getCachedUserInfo());
        assertNull(db.getCachedAppInfo());
        assertEquals(Long.valueOf(0L), db.getAppBackgroundTimeStamp());
    }

    @Test
    public void outdatedCipheredCoreRowIsDropped() {
        AppCoreCache row = new AppCoreCache();
        row.setUserInfo("written-by-an-older-version");
        row.setBackgroundTimeStamp(5L);
        db.getDaoSession().getAppCoreCacheDao().insert(row);

        assertNull(db.getCachedUserInfo());
        assertEquals(0, db.getDaoSession().getAppCoreCacheDao().count());
    }

    @Test
    public void contentCachesStoreEncryptedPerKeyAndReplaceOnRewrite() {
        long before = System.currentTimeMillis();
        db.setNews(gson.fromJson("{\"headerImage\":\"a.png\",\"news\":[]}", NewsItemResponse.class));
        db.setNews(gson.fromJson("{\"headerImage\":\"k.png\",\"news\":[]}", NewsItemResponse.class), "k1");
        db.setEvents(gson.fromJson("{\"accessToken\":\"e\"}", EventsResponse.class), "k1");
        db.setPromotions(gson.fromJson("{\"accessToken\":\"p\"}", PromotionsResponse.class));
        db.setChallenges(gson.fromJson("{\"headerImage\":\"c.png\"}", ChallengesResponse.class));
        db.setNews(gson.fromJson("{\"headerImage\":\"b.png\",\"news\":[]}", NewsItemResponse.class));

        DatabaseManager.NewsDataObject news = db.getNews();
        assertEquals("b.png", news.getNews().headerImage);
        assertTrue(news.getCacheTimestamp() >= before);
        assertEquals("k.png", db.getNews("k1").getNews().headerImage);
        assertEquals(2, db.getDaoSession().getNewsDataCacheDao().count());
        assertFalse(db.getDaoSession().getNewsDataCacheDao().load("new").getSerializedNews().contains("b.png"));

        assertEquals("e", db.getEvents("k1").getEvents().getAccessToken());
        assertNull(db.getEvents());
        assertEquals("p", db.getPromotions().getPromotions().getAccessToken());
        assertEquals("c.png", db.getChallenges().getChallenges().getHeaderImage());
        assertFalse(db.getDaoSession().getChallengesDataCacheDao().load("challenge").getSerializedChallenges().contains("c.png"));
    }

    @Test
    public void pendingNotificationIsKeptEncryptedUntilCleared() {
        NotifPendingInfo pending = new NotifPendingInfo();
        FirebaseNotification notification = new FirebaseNotification();
        notification.setMessageId("m1");
        pending.setFirebaseNotification(notification);

        db.setPendingNotification(pending);

        assertEquals("m1", db.getPendingNotification().getNotifPendingInfo().getFirebaseNotification().getMessageId());
        assertFalse(db.getDaoSession().getNotificationPendingCacheDao().load("notif").getPendingNotificationSerialized().contains("m1"));
        db.clearPendingNotification();
        assertNull(db.getPendingNotification());
    }

    @Test
    public void outdatedContentRowWipesItsTable() {
        NewsDataCache old = new NewsDataCache("old", "no-iv-here", 1L);
        db.getDaoSession().getNewsDataCacheDao().insert(old);
        db.setNews(gson.fromJson("{\"headerImage\":\"x.png\"}", NewsItemResponse.class), "fresh");

        assertNull(db.getNews("old"));
        assertEquals(0, db.getDaoSession().getNewsDataCacheDao().count());
    }

    @Test
    public void startingTheDatabaseAgainClearsOnlyTheCoreCache() {
        db.updateAppBackgroundTimeStamp();
        db.setNews(gson.fromJson("{\"headerImage\":\"kept.png\"}", NewsItemResponse.class));

        // the application instance is the one the caches of every test go to
        DatabaseManager restarted = new DatabaseManager(AppCrueApplication.getAppInstance());

        assertEquals(0, restarted.getDaoSession().getAppCoreCacheDao().count());
        assertNotNull(restarted.getDaoSession().getNewsDataCacheDao().load("new"));
    }
}
