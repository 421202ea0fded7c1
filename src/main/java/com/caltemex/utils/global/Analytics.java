/*
 * Collects the string constants used as analytics event names, parameter keys and parameter
 * values, and sends events and user properties through one shared Analytics object that wraps
 * FirebaseAnalytics. getInstance must run before anything else: it creates the shared object and
 * attaches the FirebaseAnalytics handle that the static setters and the logging methods read.
 * logEvent first writes a debug line when logging is on. Then, if sending is on, it adds
 * environment and scope entries, cuts long values to 100 characters and forwards the Bundle. The
 * two switches, logEnabled and firebaseEnabled, live on the shared object and are read on every
 * call.
 */
package com.caltemex.utils.global;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

public class Analytics {
	
	/**
	 * Tag for every debug line this class writes to AppLog, including the lines from
	 * setUserProperty, which does not check logEnabled.
	 */
	public static final String TAG = "Analytics";
	
	/**
	 * Each holder below only carries plain strings, and code that uses them passes on the value,
	 * not the constant name. Renaming a constant changes nothing that is recorded, while editing a
	 * value changes what is recorded.
	 */
	public static class Access{
		
		public final static String TOP_BAR_ITEM = "topBarItem";
		public final static String BOTTOM_BAR_ITEM = "bottomBarItem";
		public final static String SIDE_MENU_ITEM = "sideMenuItem";
		public final static String DASHBOARD_ITEM = "dashboardItem";
		public final static String ACTION_BUTTON = "actionButton";
		public final static String BUTTON_ITEM = "buttonItem";
		public final static String BUTTON = "button";
		public final static String LIST = "list";
		public final static String WIDGET = "widget";
		public final static String POPUP = "popup";
		public final static String TEXT = "text";
		
		/**
		 * The private constructor keeps this constants-only holder from being instantiated; the
		 * other holders use the same pattern.
		 */
		private Access(){}
	}

	/**
	 * Values here mix capitalised words and camelCase, and nothing in this class normalises case,
	 * so each is passed on exactly as written.
	 */
	public static class EventOrigin{
		public final static String CHALLENGE = "Reto";
		public final static String CHALLENGES_LIST = "challengesList";
		public final static String CHALLENGES_WIDGET = "challengesWidget";
		public final static String COMMERCIAL_NOTIFICATIONS_LIST = "commercialNotificationsList";
		public final static String COMM_MSG = "commercialNotification";
		public final static String DIRECTORY = "directory";
		public final static String EVENT = "Evento";
		public final static String EVENTS_LIST = "eventsList";
		public final static String EVENTS_WIDGET = "eventsWidget";
		public final static String HIGHLIGHTED_PROMOTIONS = "highlightedPromotions";
		public final static String LESSONS = "Academico";
		public final static String NEW = "Noticia";
		public final static String NEWS_LIST = "newsList";
		public final static String NEWS_WIDGET = "newsWidget";
		public final static String NOTIFICATIONS_LIST = "notificationsList";
		public final static String PROMOTION = "Promocion";
		public final static String PROMOTIONS_LIST = "promotionsList";
		public final static String PROMOTIONS_WIDGET = "promotionsWidget";
		public final static String PUSH_NOTIFICATION = "pushNotification";
		public final static String SUPER_PROMOTIONS = "superPromotions";
		public final static String SYMPOSIUM = "symposium";
		public final static String UNIV_MSG = "notification";

		private EventOrigin(){}
	}

	/**
	 * Class ContentGroups
	 * This class defines a list of constants for the different content groups
	 */
	public static class ContentGroups{
		/**
		 * ContentGroups.TUI is "seldatro_tui", while Screens.TUI and Events.TUI are both "tui", so
		 * constants with the same name in different holders do not share a value.
		 */
		public final static String ACADEMIC = "academico";
		public final static String SPLASH = "splash";
		public final static String FORMS = "forms";
		public final static String LOGIN = "login";
		public final static String ACTIONS = "actions";
		public final static String DASHBOARD = "dashboard";
		public final static String PROFILE = "profile";
		public final static String PUBLIC_AREA = "publicArea";
		public final static String NEWS = "news";
		public final static String EVENTS = "events";
		public final static String CHALLENGES = "challenges";
		public final static String NOTIFICATIONS = "notifications";
		public final static String PROMOTIONS = "promotions";
		public final static String TUI = "seldatro_tui";
		public final static String DISCLAIMERS = "disclaimers";

		private ContentGroups(){}
	}

	/**
	 * Class Screens
	 * This class defines a list of constants for the different screens
	 */
	public static class Screens{

		public static final String TIMETABLE = "timetable";
		public static final String LESSONS = "lessons";
		public static final String EXAMS_LIST = "examsList";
		public static final String MARKS_LIST = "marksList";
		public static final String CALENDAR = "calendar";
		public static final String MY_CALENDAR = "myCalendar";
		/**
		 * Differs from ContentGroups.TUI, so pick the holder that matches the field being filled.
		 */
		public static final String TUI = "tui";
		public static final String PROFILE = "profile";
		public static final String ONBOARDING = "onBoarding";
		public static final String SPLASH = "splash";
		public static final String HOME = "home";
		public static final String LOGIN = "login";
		public static final String QR_SCANNER = "qrReader";
		public static final String EDIT_PROFILE = "editProfile";
		public static final String EDIT_PRIVACY = "editPrivacy";
		public static final String EDIT_LANGUAGES = "editLanguages";
		public static final String EDIT_DARK_MODES = "editDarkModes";
		public static final String EDIT_FINGERPRINT = "editFingerprint";
		public static final String FORMS_LIST = "formsList";
		public static final String FORMS_DETAIL = "formsDetail";
		public static final String PUBLIC_INFO = "publicInfo";
		public static final String WEBVIEW = "webview";
		public static final String NAVIGATION_TEXT = "navText";
		public static final String DIRECTORY = "directory";
		public static final String DIRECTORY_DETAIL = "directoryDetail";
		public static final String EVENTS_LIST = "eventsList";
		public static final String EVENT_DETAIL = "eventDetail";
		public static final String CHALLENGES_LIST = "challengesList";
		public static final String CHALLENGE_DETAIL_ACTIVE = "challengesDetailActive";
		public static final String CHALLENGE_DETAIL_PART = "challengesDetailParticipated";
		public static final String CHALLENGE_DETAIL_FINISHED = "challengesDetailFinished";
		public static final String CHALLENGE_ANSWER_DETAIL = "challengeAnswerDetail";
		public static final String NEWS_LIST = "newsList";
		public static final String NEWS_DETAIL = "newsDetail";
		public static final String PROMOTIONS = "promotions";
		public static final String PROMOTION_LIST = "promotionsList";
		public static final String PROMOTION_DETAIL = "promotionDetail";
		public static final String NOTIFICATIONS_LIST = "notificationsList";
		public static final String NOTIFICATION_DETAIL = "notificationDetail";
		public static final String SIMPLE_TEXT = "simpleText";
		public static final String ACTIONS_LIST = "actionsList";
		public static final String MESSAGES_LIST = "messagesList";
		public static final String CUSTOM_DASHBOARD = "customDashboard";
		public static final String DISCLAIMER = "disclaimer";
		public static final String CONTACTS = "contacts";
		public static final String NAVEGABLE_LIST = "navegableList";
		public static final String SOCIAL_LIST = "socialList";
		public static final String COMM_NOTIFICATIONS_LIST = "commercialNotificationsList";
		public static final String COMM_NOTIFICATION_DETAIL = "commercialNotificationDetail";
		public static final String SYMPOSIUM = "symposium";
		public static final String YOUTUBE_PLAYER = "youtubePlayer";

		private Screens(){}
	}

	public static class Containers{

		/**
		 * Several container values, such as navText, calendar, timetable and webview, equal screen
		 * values, so a recorded value alone does not show which holder supplied it.
		 */
		public final static String NAVTEXT = "navText";
		public final static String NAVLIST = "navList";
		public final static String MARKS = "marks";
		public final static String CALENDAR = "calendar";
		public final static String TIMETABLE = "timetable";
		public final static String FORM = "form";
		public final static String PUBLICINFO = "publicInfo";
		public final static String WEBVIEW = "webview";
		public final static String SIMPLETEXT = "simpleText";
		public final static String MESSAGES = "messages";
		public final static String NOTIFICATIONS = "notifications";
		public final static String HOME_ITEMS = "homeItems";
		public final static String CHALLENGES = "challenges";
		public final static String PROMOTIONS = "promotions";
		public final static String CAMPUSMAP = "campusMap";
		public final static String PARKING = "parking";
		public final static String CAMPUSPAY = "campusPay";
		public final static String EVENTS = "events";
		public final static String CONTACT = "contact";
		public final static String NEWS = "news";
		public final static String MYEXAMS = "myExams";
		public final static String SUBJECTS = "mySubjects";
		public final static String SYMPOSIUM = "symposium";
		public final static String SOCIAL = "social";

		private Containers() {}
	}

	/**
	 * Class Properties
	 * This class defines a list of constants for the different properties
	 */
	public static class Properties{

		/**
		 * setUserProperty forwards whatever name it receives and never checks it against this
		 * list.
		 */
		public final static String LANGUAGE = "language";
		public final static String ROLE = "role";
		public final static String UNIVERSITY = "university";
		public final static String USERID = "userId";

		private Properties(){}
	}

	/**
	 * Class Disclaimers
	 * This class defines a list of constants for the different disclaimers
	 */
	public static class Disclaimers {
		public final static String NAME = "Disclaimer";
		/**
		 * Two distinct disclaimer identifiers; NAME is a separate capitalised label and is not one
		 * of them.
		 */
		public final static String LOGIN_LEGAL_PRIVACY = "loginDisclaimers";
		public final static String PROMOTION_PRIVACY = "promotionDisclaimer";
		private Disclaimers() {}
	}

	/**
	 * Class Scope
	 * This class defines a list of constants for the different scope categories
	 */
	public static class Scope{

		/**
		 * logEvent picks PRIVATE when a stored token exists and PUBLIC otherwise, and it
		 * overwrites any scope the caller put in the Bundle.
		 */
		public final static String PUBLIC = "public";
		public final static String PRIVATE = "private";

		private Scope(){};

	} // End of Scope class

	/**
	 * Class State
	 * This class defines a list of constants for the different states
	 */
	public static class State{
		
		public final static String ENABLED = "enabled";
		public final static String DISABLED = "disabled";
		public final static String OPEN = "open";
		public final static String CLOSE = "close";
		/**
		 * ACCEPTED and REJECTED are capitalised, unlike the lowercase states above, and are passed
		 * on as written.
		 */
		public final static String ACCEPTED = "Aceptar";
		public final static String REJECTED = "Negar";

		private State(){};

	} // End of State class

	/**
	 * Class Parameters
	 * This class defines a list of constants for the different analytics event parameters
	 */
	public static class Parameters{

		/**
		 * logEvent writes the keys "environment" and "scope" as literals equal to ENVIRONMENT and
		 * SCOPE, so a caller value under either key is replaced before sending.
		 */
		public final static String NAME = "name";
		public final static String TYPE = "type";
		public final static String IDENTIFIER = "identifier";
		public final static String ID_CONTENT = "idContent";
		public final static String SCREEN_NAME = "screenName";
		public final static String SCOPE = "scope";
		public final static String STATE = "state";
		public final static String CONTAINER = "container";
		public final static String ORIGIN = "originItemType";
		public final static String CONTENT_GROUP = "contentGroup";
		public final static String ENVIRONMENT = "environment";
		public final static String ACCESS = "access";
		public final static String URL = "url";
		public final static String DARKMODE = "darkMode";
		public final static String DESTINY = "destiny";

		private Parameters(){}
	}

	/**
	 * Class Events
	 * This class defines a list of constants for the different analytics events
	 */
	public static class Events{

		/**
		 * Event names reach FirebaseAnalytics.logEvent unchanged; only parameter values are
		 * shortened, never the name itself.
		 */
		public final static String OPEN_SCREEN = "openScreen";
		public final static String GET_PROMOTION = "getPromotion";
		public final static String GET_PROMOTION_OTHER = "getPromotionOther";
		public final static String SOCIAL_NETWORKS = "socialNetworks";
		public final static String BARCODE = "codigo_barras";
		public final static String QRCODE = "codigo_qr";
		public final static String CALENDAR = "calendario";
		public final static String NAV_HAMBURGUER = "navHamburguer";
		public final static String NAV_MENU_TOOLS = "navMenuTools";
		public final static String NAV_MENU_ACTIONS = "navMenuActions";
		public final static String ACTIONS_MENU = "menu_acciones";
		public final static String DIRECTORY_SEARCH = "directorySearch";
		public final static String CLICK_BUTTON = "clickButton";
		public final static String CLICK_LIST_ITEM = "clickListItem";
		public final static String CLICK_DASHBOARD_ITEM = "clickDashBoardItem";
		public final static String CLICK_POPUP = "clickPopPup";
		public final static String CLICK_TOP_BAR_ITEM = "clickTopBarItem";
		public final static String CLICK_BOTTOM_BAR_ITEM = "clickBottomBarItem";
		public final static String CLICK_SIDE_MENU_ITEM = "clickSideMenuItem";
		public final static String CLICK_ON_ITEM = "clickOnItem";
		public final static String CLICK_ACTIONS_ITEM = "clickActionsItem";
		public final static String CLICK_PUBLIC_INFO_ITEM = "clickPublicInfoItem";


		public final static String SHARE_NEW = "shareNew";
		public final static String SHARE_PROMOTION = "sharePromotion";

		public final static String WATCH_NOTIFICATION = "watchNotification";
		public final static String WATCH_REQUEST = "watchRequest";
		public final static String WATCH_SOCIAL = "watchSocialNetwork";
		public final static String WATCH_PROMOTION = "watchPromotion";
		public final static String WATCH_PUSH_NOTIFICATION = "watchPushNotification";
		public final static String WATCH_EXCLUSIVE_PROMOS = "watchExclusivePromotion";
		public final static String WATCH_COMM_NOTIFICATION = "watchCommercialNotification";

		public final static String RELATED_ITEM_CLICK="clickRelatedItem";
		public final static String WATCH_EVENT="watchEvent";
		public final static String WATCH_DISCLAIMER ="watchDisclaimer";
		public final static String WATCH_NEW ="whatchNew";
		public final static String SHOW_POPUP ="showPopPup";
		public final static String CLOSE_POPUP ="closePopPup";
		public final static String INSERT_WIDGET_DASHBOARD ="insertDashboardWidget";
		public final static String DELETE_WIDGET_DASHBOARD ="deleteDashboardWidget";
		public final static String WATCH_CHALLENGE = "watchChallenge";

		/**
		 * All funnel events share the "funnel_" prefix and use underscores, unlike the camelCase
		 * names above.
		 */
		public final static String FUNNEL_SUCCESSFUL_REQUEST = "funnel_consulta_exitosa";
		public final static String FUNNEL_REQUEST_DISCLAIMER = "funnel_consulta_disclaimer";
		public final static String FUNNEL_REQUEST_DISCLAIMER_ACEP = "funnel_consulta_disclaimer_aceptado";
		public final static String FUNNEL_SANTANDER_123 = "funnel_santander123";
		public final static String FUNNEL_SANTANDER_123_DISCL ="funnel_santander123_disclaimer";
		public final static String FUNNEL_SANTANDER_123_DISCL_ACEP ="funnel_santander123_disclaimer_aceptado";
		public final static String FUNNEL_SANTANDER_123_SCR1 ="funnel_santander123_pantalla1";
		public final static String FUNNEL_SANTANDER_123_FINAL ="funnel_santander123_final";
		public final static String FUNNEL_CHALLENGE_SCR1 ="funnel_reto_pantalla1";
		public final static String FUNNEL_CHALLENGE_RESP_SENT ="funnel_reto_respuesta_enviada";

		public final static String ERROR = "error";

		public final static String TUI = "tui";
		public final static String ACCESS_APP_FINGERPRINT = "accesoAppHuella";
		public final static String ACCESS_APP_LOGIN = "accesAppLogin";

		private Events(){}
	}

	/**
	 * Both switches start true, so a fresh instance writes debug lines and sends events until a
	 * setter turns them off.
	 */
	private boolean firebaseEnabled = true;
	private boolean logEnabled = true;

	/**
	 * Writes to the shared instance, so getInstance must have been called first; otherwise
	 * instance is null and this call throws NullPointerException.
	 */
	public static void setLogEnabled(boolean enable) {
		instance.logEnabled = enable;
	}

	/**
	 * Same precondition as setLogEnabled; turning this off stops sending but leaves local debug
	 * lines.
	 */
	public static void setFirebaseEnabled(boolean enable) {
		instance.firebaseEnabled = enable;
	}

	/**
	 * Instance readers of the same flags that the static setters change, so they reflect the
	 * latest setter call.
	 */
	public boolean isLoggingEnabled() { return logEnabled; }
	public boolean isFirebaseLogEnabled() { return firebaseEnabled; }

	/**
	 * Single shared object, created lazily by getInstance and reused afterwards.
	 */
	private static Analytics instance;
	/**
	 * Refreshed on every getInstance call; logEvent and setUserProperty skip sending while it is
	 * null.
	 */
	private FirebaseAnalytics firebaseAnalytics;

	/**
	 * Creates the shared object on the first call, and on every call reattaches
	 * FirebaseAnalytics.getInstance(context), so the handle comes from the most recent context
	 * passed. The flags keep their values across calls.
	 */
	public static Analytics getInstance(Context context) {
		
			if(instance == null)instance = new Analytics();
		
		instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context);		
		
		return instance;
	}

    /**
     * Changes the caller's Bundle in place: environment, scope and truncation all apply to the
     * object passed in. A null Bundle is replaced by a new one holding only environment and scope.
     */
    public void logEvent(String event, Bundle parameters, String environment) {

		// Runs before the checks below, so the debug line appears even when sending is off or no
		// handle exists. It shows the parameters as given, before environment and scope are added.
		logEventData(event, parameters);

        if(firebaseAnalytics == null) {
        	return;
		}

        // When sending is off, the Bundle is left untouched and nothing is sent.
        if(firebaseEnabled) {
			// If the parameters Bundle is null we need to initialize it
			if(parameters == null) parameters = new Bundle();

			// Overwrites any environment value already in the Bundle; a null environment is stored
			// as null.
			parameters.putString("environment", environment);

			// A non-empty stored token marks the event private; a null or empty token marks it
			// public.
			if(!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) parameters.putString("scope", Scope.PRIVATE);
			else  parameters.putString("scope", Scope.PUBLIC);

			// Truncate long values to 100 characters
			for (String key : parameters.keySet()) {
				// A value whose string form is 100 characters or longer is replaced by its first
				// 100 characters. For example, a 150-character title keeps characters 0 to 99. A
				// non-string value that long is stored back as a String. Environment and scope
				// were added before this loop, so they are cut too.
				if (parameters.get(key) != null && parameters.get(key).toString().length() >= 100) {
					String val = parameters.get(key).toString();
					parameters.remove(key);
					parameters.putString(key, val.substring(0, 100));
				}
			}

			// Sends the completed Bundle under the unchanged event name.
			firebaseAnalytics.logEvent(event, parameters);
		}

    }

	/**
	 * Does nothing unless logEnabled is set. It takes the stack frame at index 3 to label the line
	 * with a method name, file and line number, and prints the Bundle's toString or "No data" when
	 * the Bundle is null.
	 */
	private void logEventData(String event, Bundle parameters) {
		if (logEnabled) {
			StackTraceElement[] methods = Thread.currentThread().getStackTrace();
			StackTraceElement element = methods[3];
			String fileName = element.getFileName();
			AppLog.d(TAG, "-> " + element.getMethodName() + " (" + fileName + ":" + element.getLineNumber() + "): <" + event + ">, data: " +
					((parameters != null)?parameters.toString():"No data"));
		}
	}
    
    /**
     * Always writes a debug line, without consulting logEnabled, then forwards name and value when
     * a handle exists. A null value is passed on as null and logged as "No data". It returns this
     * so calls can be chained, e.g. setUserProperty(ROLE, r).setUserProperty(LANGUAGE, l).
     */
    public Analytics setUserProperty(String name, String value) {

		StackTraceElement[] methods = Thread.currentThread().getStackTrace();
		StackTraceElement element = methods[3];
		String fileName = element.getFileName();
		String methodName = element.getMethodName();
		int fileLine = element.getLineNumber();
		AppLog.d(TAG, "-> " + methodName + " (" + fileName + ":" + fileLine + "): <" + name + ">, data: " + ((value != null)?value:"No data"));

    	// firebaseEnabled is not checked here, so user properties are still sent after
    	// setFirebaseEnabled(false).
    	if(firebaseAnalytics != null) {
			firebaseAnalytics.setUserProperty(name, value);
		}
    	
    	return this;
    }

}
