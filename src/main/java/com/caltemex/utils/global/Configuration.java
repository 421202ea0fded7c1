/*
 * Holds app-wide settings in a lazily created shared object: sets of package names allowed to send
 * navigation and data events, plus default and extended sets of the event names themselves, all
 * filled once in the constructor. The extended navigation set contains every default navigation
 * event plus the screen-opening ones. The extended data set adds clear_data to the default pair.
 * Its methods also run per-user setup after sign-in: storing tokens, starting Seldatro,
 * registering for push messages, and clearing stored preferences when a different user signs in.
 */
package com.caltemex.utils.global;

import android.content.Context;

import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.pushes.twinpush.TwinpushConstants;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.CryptographyHelper;

import java.util.HashSet;
import java.util.Set;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.StringUtils;

public class Configuration {
	
	/**
	 * Three access levels; this class holds event sets only for the extended and default levels.
	 */
	public enum PackageEventAccessType {EXTENDED, DEFAULT, NONE}

	public final static String SIGMA_MOD_MARKS_CODE = "SAMOV";
    public final static String SIGMA_MOD_SURVEY_CODE = "ENCUESTAS";
	
	public static class ShortCutActionKeys {
		public static final String KEY_TUI = "ACTION_KEY_TUI";

		private ShortCutActionKeys(){}
	}

	private static Configuration instance;

	/**
	 * Lazily creates the shared object; the constructor is public, so other code can still build
	 * separate copies with the same contents.
	 */
	public static Configuration getInstance() {
		if(instance == null) instance = new Configuration();
		return instance;
	}
	
	private final Set<String> eventNavigationAllowedPackages;
	private final Set<String> eventDataAllowedPackages;
	private final Set<String> extendedNavigationEvents;
	private final Set<String> extendedDataEvents;
	private final Set<String> defaultNavigationEvents;
	private final Set<String> defaultDataEvents;
	
	/**
	 * Every set is filled here and is never changed again by this class.
	 */
	public Configuration(){
		
		eventNavigationAllowedPackages = new HashSet<>();
		eventNavigationAllowedPackages.add("com.caltemex");
		eventNavigationAllowedPackages.add("net.cyritro");
		eventNavigationAllowedPackages.add("es.uc3m.tui");
		eventNavigationAllowedPackages.add("gal.udc.campusmobil");
		eventNavigationAllowedPackages.add("cat.udl.asic.udlapp");
		eventNavigationAllowedPackages.add("es.cyritro");
		eventNavigationAllowedPackages.add("add here package component to allow");

		eventDataAllowedPackages = new HashSet<>();
		eventDataAllowedPackages.add("com.caltemex");
		eventDataAllowedPackages.add("net.cyritro");
		eventDataAllowedPackages.add("es.uc3m.tui");
		eventDataAllowedPackages.add("gal.udc.campusmobil");
		eventDataAllowedPackages.add("cat.udl.asic.udlapp");
		eventDataAllowedPackages.add("es.cyritro");
		eventDataAllowedPackages.add("add here package component to allow");

		extendedNavigationEvents = new HashSet<>();
		extendedNavigationEvents.add("restart");
		extendedNavigationEvents.add("exit");
		extendedNavigationEvents.add("logout");
		extendedNavigationEvents.add("open_academic_screen");
		extendedNavigationEvents.add("open_home_screen");
		extendedNavigationEvents.add("open_news_screen");
		extendedNavigationEvents.add("open_profile_screen");
		extendedNavigationEvents.add("open_marks_screen");
		extendedNavigationEvents.add("open_promo_screen");
		extendedNavigationEvents.add("open_tui_screen");

		defaultDataEvents = new HashSet<>();
		defaultDataEvents.add("save_data");
		defaultDataEvents.add("get_data");

		defaultNavigationEvents = new HashSet<>();
		defaultNavigationEvents.add("exit");
		defaultNavigationEvents.add("logout");
		defaultNavigationEvents.add("restart");

		extendedDataEvents = new HashSet<>();
		extendedDataEvents.add("save_data");
		extendedDataEvents.add("get_data");
		extendedDataEvents.add("clear_data");
	}

	/**
	 * These getters return the live HashSets, so a caller that adds or removes names changes them
	 * for every later user of this object.
	 */
	public Set<String> getEventNavigationAllowedPackages() { return eventNavigationAllowedPackages; }
	public Set<String> getEventDataAllowedPackages() { return eventDataAllowedPackages; }
	public Set<String> getDefaultNavigationEvents() { return defaultNavigationEvents; }
	public Set<String> getExtendedNavigationEvents() { return extendedNavigationEvents; }
	public Set<String> getDefaultDataEvents() { return defaultDataEvents; }
	public Set<String> getExtendedDataEvents() { return extendedDataEvents; }

	public static class DatabaseCache {

		/* Timeout to invalidate the services cache */
		public static final long CACHE_SERVICES_TIMEOUT = 0;

		public static final boolean CACHE_WITH_ZERO_ELEMENTS = true;
		
		private DatabaseCache(){}
	}

	/**
	 * Does nothing when backendToken is null. Otherwise userInfo must not be null, since its
	 * accessToken is read, and the token is saved before initSeldatro runs.
	 */
	public void configureSeldatroWithToken(UserInfoResponse userInfo, String backendToken) {
		AppLog.d("Configuration", "configureSeldatroWithToken");
		if(backendToken != null){
			final AppCrueCryptedPrefs prefs = AppCrueCryptedPrefs.getInstance();
			prefs.saveBackendToken(userInfo.accessToken);

			SeldatroInitialization seldatro = SeldatroInitialization.getInstance();
			seldatro.initSeldatro(userInfo, backendToken);
		}
	}

	/**
	 * Registers the user for push messages with a fixed attempt count, then stores whether the
	 * user accepted the promotion privacy terms. userInfo is dereferenced in the second step, so
	 * it must not be null.
	 */
	public void configureTwinpushWithUserInfo(Context context, UserInfoResponse userInfo) {
		AppLog.d("Configuration", "configureTwinpushWithUserInfo " + userInfo);
		TwinPushUtils.getInstance(context).registerUserInTwinpush(TwinpushConstants.TwinpushAttempts.REGISTER_ATTEMPTS, userInfo);
		final AppCrueCryptedPrefs prefs = AppCrueCryptedPrefs.getInstance();
		prefs.setVentajasDisclaimer(userInfo.isPromoPrivacyAccepted());
	}

	/**
	 * True only when app info, its config and the campaign enrollment flag all exist and the flag
	 * is true; any missing link yields false instead of throwing.
	 */
	public boolean isEnrollmentActivated() {
		final AppInfoDataModel appInfoDataModel = AppInfoDataModel.getInstance();
		return (appInfoDataModel != null && appInfoDataModel.getAppConfig() != null && appInfoDataModel.getAppConfig().getCampaignEnrollment() != null && appInfoDataModel.getAppConfig().getCampaignEnrollment());
	}

	/**
	 * Compares the stored user id with userInfo.id as strings. With no stored id, it only stores
	 * the new one; with the same id, nothing changes. For example, stored "42" and incoming id 7
	 * give "7", which differs, so USER prefs are cleared and "7" is stored with the new token.
	 */
	public void checkClearPrefs(UserInfoResponse userInfo) {
		final AppCrueCryptedPrefs prefs = AppCrueCryptedPrefs.getInstance();
		String userId = prefs.getUserId();
		// clear user preferences if the stored user differs from the given one
		if(StringUtils.isEmptyOrNull(userId)) prefs.setUserId(String.valueOf(userInfo.id));
		else if(!String.valueOf(userInfo.id).equals(userId)){
			// Clearing runs first so the id and token written next are not wiped along with the
			// old user's data.
			prefs.clearPreferences(CryptographyHelper.PrefsType.USER);
			prefs.setUserId(String.valueOf(userInfo.id));
			prefs.saveBackendToken(userInfo.accessToken);
		}

	}
}
