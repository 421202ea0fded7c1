/*
 * Turns a view inflated from one of this module's layouts into its generated binding object, and
 * answers the reverse lookups the data binding runtime asks for. A layout resource id is first
 * mapped through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 132. getDataBinder
 * then computes (internalId - 1) / 50 to pick one of three group methods. That method compares the
 * root view's tag with the exact variant strings for that layout and constructs the matching
 * binding class, or throws IllegalArgumentException when no variant matches. getLayoutId goes the
 * other way, from a tag string to a layout resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names bindable property ids through InnerBrLookup. All tables are static and
 * filled once by static initializers, so instances carry no state and collectDependencies only
 * adds two further mappers for layouts this one does not list.
 */
package com.caltemex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.databinding.ActivityChallengeDetailBindingImpl;
import com.caltemex.databinding.ActivityCommercialNotificationDetailBindingImpl;
import com.caltemex.databinding.ActivityCustomDashboardBindingImpl;
import com.caltemex.databinding.ActivityEditDarkmodeBindingImpl;
import com.caltemex.databinding.ActivityEditFingerprintBindingImpl;
import com.caltemex.databinding.ActivityEditProfileBindingImpl;
import com.caltemex.databinding.ActivityEventDetailBindingImpl;
import com.caltemex.databinding.ActivityHomeBindingImpl;
import com.caltemex.databinding.ActivityLanguagesBindingImpl;
import com.caltemex.databinding.ActivityLoginBindingImpl;
import com.caltemex.databinding.ActivityLoginWebviewBindingImpl;
import com.caltemex.databinding.ActivityNewsDetailBindingImpl;
import com.caltemex.databinding.ActivityNewsVideoDetailBindingImpl;
import com.caltemex.databinding.ActivityNotificationDetailBindingImpl;
import com.caltemex.databinding.ActivityNotificationTwinpushDetailBindingImpl;
import com.caltemex.databinding.ActivityOnboardingBindingImpl;
import com.caltemex.databinding.ActivityPrivacySettingsBindingImpl;
import com.caltemex.databinding.ActivityPromotionDetailBindingImpl;
import com.caltemex.databinding.ActivitySplashBindingImpl;
import com.caltemex.databinding.ActivityStartBindingImpl;
import com.caltemex.databinding.ActivityUserSubscriptionsBindingImpl;
import com.caltemex.databinding.ActivityWebviewBindingImpl;
import com.caltemex.databinding.ActivityYoutubePlayerBindingImpl;
import com.caltemex.databinding.ActivityYoutubePlayerSocialBindingImpl;
import com.caltemex.databinding.AlertAppConfigBindingImpl;
import com.caltemex.databinding.AlertDisclaimerAppBindingImpl;
import com.caltemex.databinding.AlertFormConditionsBindingImpl;
import com.caltemex.databinding.ChallengeAnswerItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengeCarruselItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengePrizeItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengeWidgetItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengesListItemLayoutBindingImpl;
import com.caltemex.databinding.ChallengesWidgetLayoutBindingImpl;
import com.caltemex.databinding.ChipsLayoutBindingImpl;
import com.caltemex.databinding.CustomLoaderBindingImpl;
import com.caltemex.databinding.CustomLoaderWidgetBindingImpl;
import com.caltemex.databinding.EventsLayoutBindingImpl;
import com.caltemex.databinding.EventsListItemLayoutBindingImpl;
import com.caltemex.databinding.EventsWidgetItemLayoutBindingImpl;
import com.caltemex.databinding.EventsWidgetLayoutBindingImpl;
import com.caltemex.databinding.ExamsItemLayoutBindingImpl;
import com.caltemex.databinding.FragmentActionsBindingImpl;
import com.caltemex.databinding.FragmentBaseWebviewBindingImpl;
import com.caltemex.databinding.FragmentChallengeActiveDetailBindingImpl;
import com.caltemex.databinding.FragmentChallengeMultipleAnswerBindingImpl;
import com.caltemex.databinding.FragmentChallengePhotoAnswerBindingImpl;
import com.caltemex.databinding.FragmentChallengePrizeDetailBindingImpl;
import com.caltemex.databinding.FragmentChallengeUniqueAnswerBindingImpl;
import com.caltemex.databinding.FragmentChallengeUniqueAnswerBindingV26Impl;
import com.caltemex.databinding.FragmentChallengesBindingImpl;
import com.caltemex.databinding.FragmentContactInfoBindingImpl;
import com.caltemex.databinding.FragmentEventsBindingImpl;
import com.caltemex.databinding.FragmentExamsBindingImpl;
import com.caltemex.databinding.FragmentFormBindingImpl;
import com.caltemex.databinding.FragmentFormCustomBindingImpl;
import com.caltemex.databinding.FragmentFormDetailBindingImpl;
import com.caltemex.databinding.FragmentGeneralNotificationDetailBindingImpl;
import com.caltemex.databinding.FragmentHomeBindingImpl;
import com.caltemex.databinding.FragmentLessonsBindingImpl;
import com.caltemex.databinding.FragmentMarksBindingImpl;
import com.caltemex.databinding.FragmentMycalendarBindingImpl;
import com.caltemex.databinding.FragmentNavListBindingImpl;
import com.caltemex.databinding.FragmentNavTextBindingImpl;
import com.caltemex.databinding.FragmentNavTextContentBindingImpl;
import com.caltemex.databinding.FragmentNewsBindingImpl;
import com.caltemex.databinding.FragmentNotificationsBindingImpl;
import com.caltemex.databinding.FragmentOnboardingBindingImpl;
import com.caltemex.databinding.FragmentOnboardingBindingXxhdpiImpl;
import com.caltemex.databinding.FragmentOnboardingBindingXxxhdpiImpl;
import com.caltemex.databinding.FragmentPartialWidgetsBindingImpl;
import com.caltemex.databinding.FragmentPerfilBindingImpl;
import com.caltemex.databinding.FragmentPublicInfoBindingImpl;
import com.caltemex.databinding.FragmentSimpleTextBindingImpl;
import com.caltemex.databinding.FragmentSocialBindingImpl;
import com.caltemex.databinding.FragmentSocialTwitterBindingImpl;
import com.caltemex.databinding.FragmentSocialYoutubeBindingImpl;
import com.caltemex.databinding.FragmentSplashBindingImpl;
import com.caltemex.databinding.FragmentTimetableBindingImpl;
import com.caltemex.databinding.FrameNotFoundLoaderBindingImpl;
import com.caltemex.databinding.InfoNotFoundLayoutBindingImpl;
import com.caltemex.databinding.InfoWidgetNotFoundLayoutBindingImpl;
import com.caltemex.databinding.ItemContactItemBindingImpl;
import com.caltemex.databinding.ItemCustomFormfieldAreaBindingImpl;
import com.caltemex.databinding.ItemCustomFormfieldBindingImpl;
import com.caltemex.databinding.ItemEditLanguagesBindingImpl;
import com.caltemex.databinding.ItemFooterListNotificationsBindingImpl;
import com.caltemex.databinding.ItemFullImageBindingImpl;
import com.caltemex.databinding.ItemFullTextBindingImpl;
import com.caltemex.databinding.ItemHeaderCalendarDayBindingImpl;
import com.caltemex.databinding.ItemHeaderCalendarTodayBindingImpl;
import com.caltemex.databinding.ItemLessonsWidgetsGridBindingImpl;
import com.caltemex.databinding.ItemMarksSubjectBindingImpl;
import com.caltemex.databinding.ItemMessagesBindingImpl;
import com.caltemex.databinding.ItemMycalendarEventBindingImpl;
import com.caltemex.databinding.ItemNotificationsBindingImpl;
import com.caltemex.databinding.ItemNotificationsCommercialBindingImpl;
import com.caltemex.databinding.ItemPartialBindingImpl;
import com.caltemex.databinding.ItemPartialImageBindingImpl;
import com.caltemex.databinding.ItemSocialBindingImpl;
import com.caltemex.databinding.ItemSpinnerClosedBindingImpl;
import com.caltemex.databinding.ItemSpinnerOpenedBindingImpl;
import com.caltemex.databinding.ItemSubjectBindingImpl;
import com.caltemex.databinding.ItemSubjectExpandableBindingImpl;
import com.caltemex.databinding.ItemSubjectMessageSelectionBindingImpl;
import com.caltemex.databinding.ItemSubjectTimetableBindingImpl;
import com.caltemex.databinding.ItemSubscriptionCategoryBindingImpl;
import com.caltemex.databinding.ItemSuperPromoBindingImpl;
import com.caltemex.databinding.ItemTimetableDayBindingImpl;
import com.caltemex.databinding.ItemWidgetContactBindingImpl;
import com.caltemex.databinding.ItemWidgetLockedBindingImpl;
import com.caltemex.databinding.ItemWidgetSortableBindingImpl;
import com.caltemex.databinding.ItemYoutubeListVideoBindingImpl;
import com.caltemex.databinding.ListProgressLayoutBindingImpl;
import com.caltemex.databinding.NewsListItemLayoutBindingImpl;
import com.caltemex.databinding.NewsWidgetItemLayoutBindingImpl;
import com.caltemex.databinding.NewsWidgetLayoutBindingImpl;
import com.caltemex.databinding.NotificationsPendingHomeBindingImpl;
import com.caltemex.databinding.ProgressBarBindingImpl;
import com.caltemex.databinding.PromosGlobalLayoutBindingImpl;
import com.caltemex.databinding.PromosImportantCarrouselLayoutBindingImpl;
import com.caltemex.databinding.PromosImportantItemLayoutBindingImpl;
import com.caltemex.databinding.PromosImportantLayoutBindingImpl;
import com.caltemex.databinding.PromosListItemLayoutBindingImpl;
import com.caltemex.databinding.PromosListLayoutBindingImpl;
import com.caltemex.databinding.PromosStaggeredlistItemLayoutBindingImpl;
import com.caltemex.databinding.PromosWidgetItemLayoutBindingImpl;
import com.caltemex.databinding.PromosWidgetLayoutBindingImpl;
import com.caltemex.databinding.QreaderLayoutBindingImpl;
import com.caltemex.databinding.ReloadSessionLayoutBindingImpl;
import com.caltemex.databinding.ToolbarLayoutBindingImpl;
import com.caltemex.databinding.ViewFingerprintLoginBindingImpl;
import com.caltemex.databinding.ViewFingerprintNotConfiguredBindingImpl;
import com.caltemex.databinding.ViewFingerprintPassRecheckBindingImpl;
import com.caltemex.databinding.ViewFingerprintPassRecheckBindingV26Impl;
import com.caltemex.databinding.ViewFingerprintValidatorBindingImpl;
import com.caltemex.databinding.ViewVersionsLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resources and their tags to the generated binding classes.
*/
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids of the bound layouts, in groups of 50
  */

private static final int LAYOUT_ACTIVITYCHALLENGEDETAIL = 1;

  /**
   * Ids run consecutively from 1 with no gaps, and 0 is never assigned. SparseIntArray.get returns
   * 0 for a key it does not hold, and getDataBinder reads that 0 as "not one of these layouts".
   * Giving any layout the id 0 would make it indistinguishable from an unregistered one, and its
   * binding would never be built.
   */
  private static final int LAYOUT_ACTIVITYCOMMERCIALNOTIFICATIONDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMDASHBOARD = 3;

  private static final int LAYOUT_ACTIVITYEDITDARKMODE = 4;

  private static final int LAYOUT_ACTIVITYEDITFINGERPRINT = 5;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 6;

  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYHOME = 8;

  private static final int LAYOUT_ACTIVITYLANGUAGES = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYLOGINWEBVIEW = 11;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 12;

  private static final int LAYOUT_ACTIVITYNEWSVIDEODETAIL = 13;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONDETAIL = 14;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONTWINPUSHDETAIL = 15;

  private static final int LAYOUT_ACTIVITYONBOARDING = 16;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTINGS = 17;

  private static final int LAYOUT_ACTIVITYPROMOTIONDETAIL = 18;

  private static final int LAYOUT_ACTIVITYSPLASH = 19;

  private static final int LAYOUT_ACTIVITYSTART = 20;

  private static final int LAYOUT_ACTIVITYUSERSUBSCRIPTIONS = 21;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 22;

  private static final int LAYOUT_ACTIVITYYOUTUBEPLAYER = 23;

  private static final int LAYOUT_ACTIVITYYOUTUBEPLAYERSOCIAL = 24;

  private static final int LAYOUT_ALERTAPPCONFIG = 25;

  private static final int LAYOUT_ALERTDISCLAIMERAPP = 26;

  private static final int LAYOUT_ALERTFORMCONDITIONS = 27;

  private static final int LAYOUT_CHALLENGEANSWERITEMLAYOUT = 28;

  private static final int LAYOUT_CHALLENGECARRUSELITEMLAYOUT = 29;

  private static final int LAYOUT_CHALLENGEPRIZEITEMLAYOUT = 30;

  private static final int LAYOUT_CHALLENGEWIDGETITEMLAYOUT = 31;

  private static final int LAYOUT_CHALLENGESLISTITEMLAYOUT = 32;

  private static final int LAYOUT_CHALLENGESWIDGETLAYOUT = 33;

  private static final int LAYOUT_CHIPSLAYOUT = 34;

  private static final int LAYOUT_CUSTOMLOADER = 35;

  private static final int LAYOUT_CUSTOMLOADERWIDGET = 36;

  private static final int LAYOUT_EVENTSLAYOUT = 37;

  private static final int LAYOUT_EVENTSLISTITEMLAYOUT = 38;

  private static final int LAYOUT_EVENTSWIDGETITEMLAYOUT = 39;

  private static final int LAYOUT_EVENTSWIDGETLAYOUT = 40;

  private static final int LAYOUT_EXAMSITEMLAYOUT = 41;

  private static final int LAYOUT_FRAGMENTACTIONS = 42;

  private static final int LAYOUT_FRAGMENTBASEWEBVIEW = 43;

  private static final int LAYOUT_FRAGMENTCHALLENGEACTIVEDETAIL = 44;

  private static final int LAYOUT_FRAGMENTCHALLENGEMULTIPLEANSWER = 45;

  private static final int LAYOUT_FRAGMENTCHALLENGEPHOTOANSWER = 46;

  private static final int LAYOUT_FRAGMENTCHALLENGEPRIZEDETAIL = 47;

  /**
   * One internal id stands for every resource-folder variant of fragment_challenge_unique_answer.
   * The default layout and the v26 layout share this number, and only the root view's tag decides
   * which of the two binding classes bindLayoutsFirstGroup constructs.
   */
  private static final int LAYOUT_FRAGMENTCHALLENGEUNIQUEANSWER = 48;

  private static final int LAYOUT_FRAGMENTCHALLENGES = 49;

  /**
   * Last id of the first group: (50 - 1) / 50 = 0, so fragment_contact_info is dispatched to
   * bindLayoutsFirstGroup. Every id must have its case in the group method that its own arithmetic
   * selects. If renumbering moved this layout to 51 while its case stayed in the first switch, the
   * second group's default branch would return null, and no error would be raised.
   */
  private static final int LAYOUT_FRAGMENTCONTACTINFO = 50;

  /**
   * First id of the second group: (51 - 1) / 50 = 1, so fragment_events and the ids that follow,
   * up to 100, are handled by bindLayoutsSecondGroup.
   */
  private static final int LAYOUT_FRAGMENTEVENTS = 51;

  private static final int LAYOUT_FRAGMENTEXAMS = 52;

  private static final int LAYOUT_FRAGMENTFORM = 53;

  private static final int LAYOUT_FRAGMENTFORMCUSTOM = 54;

  private static final int LAYOUT_FRAGMENTFORMDETAIL = 55;

  private static final int LAYOUT_FRAGMENTGENERALNOTIFICATIONDETAIL = 56;

  private static final int LAYOUT_FRAGMENTHOME = 57;

  private static final int LAYOUT_FRAGMENTLESSONS = 58;

  private static final int LAYOUT_FRAGMENTMARKS = 59;

  private static final int LAYOUT_FRAGMENTMYCALENDAR = 60;

  private static final int LAYOUT_FRAGMENTNAVLIST = 61;

  private static final int LAYOUT_FRAGMENTNAVTEXT = 62;

  private static final int LAYOUT_FRAGMENTNAVTEXTCONTENT = 63;

  private static final int LAYOUT_FRAGMENTNEWS = 64;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 65;

  /**
   * Three resource variants share this id: the default folder, layout-xxhdpi and layout-xxxhdpi.
   * bindLayoutsSecondGroup tells them apart only by the tag string, and each variant gets its own
   * binding class.
   */
  private static final int LAYOUT_FRAGMENTONBOARDING = 66;

  private static final int LAYOUT_FRAGMENTPARTIALWIDGETS = 67;

  private static final int LAYOUT_FRAGMENTPERFIL = 68;

  private static final int LAYOUT_FRAGMENTPUBLICINFO = 69;

  private static final int LAYOUT_FRAGMENTSIMPLETEXT = 70;

  private static final int LAYOUT_FRAGMENTSOCIAL = 71;

  private static final int LAYOUT_FRAGMENTSOCIALTWITTER = 72;

  private static final int LAYOUT_FRAGMENTSOCIALYOUTUBE = 73;

  private static final int LAYOUT_FRAGMENTSPLASH = 74;

  private static final int LAYOUT_FRAGMENTTIMETABLE = 75;

  private static final int LAYOUT_FRAMENOTFOUNDLOADER = 76;

  private static final int LAYOUT_INFONOTFOUNDLAYOUT = 77;

  private static final int LAYOUT_INFOWIDGETNOTFOUNDLAYOUT = 78;

  private static final int LAYOUT_ITEMCONTACTITEM = 79;

  private static final int LAYOUT_ITEMCUSTOMFORMFIELD = 80;

  private static final int LAYOUT_ITEMCUSTOMFORMFIELDAREA = 81;

  private static final int LAYOUT_ITEMEDITLANGUAGES = 82;

  private static final int LAYOUT_ITEMFOOTERLISTNOTIFICATIONS = 83;

  private static final int LAYOUT_ITEMFULLIMAGE = 84;

  private static final int LAYOUT_ITEMFULLTEXT = 85;

  private static final int LAYOUT_ITEMHEADERCALENDARDAY = 86;

  private static final int LAYOUT_ITEMHEADERCALENDARTODAY = 87;

  private static final int LAYOUT_ITEMLESSONSWIDGETSGRID = 88;

  private static final int LAYOUT_ITEMMARKSSUBJECT = 89;

  private static final int LAYOUT_ITEMMESSAGES = 90;

  private static final int LAYOUT_ITEMMYCALENDAREVENT = 91;

  private static final int LAYOUT_ITEMNOTIFICATIONS = 92;

  private static final int LAYOUT_ITEMNOTIFICATIONSCOMMERCIAL = 93;

  private static final int LAYOUT_ITEMPARTIAL = 94;

  private static final int LAYOUT_ITEMPARTIALIMAGE = 95;

  private static final int LAYOUT_ITEMSOCIAL = 96;

  private static final int LAYOUT_ITEMSPINNERCLOSED = 97;

  private static final int LAYOUT_ITEMSPINNEROPENED = 98;

  private static final int LAYOUT_ITEMSUBJECT = 99;

  /**
   * Last id of the second group: (100 - 1) / 50 = 1. The next id, 101, gives (101 - 1) / 50 = 2
   * and moves to the third group.
   */
  private static final int LAYOUT_ITEMSUBJECTEXPANDABLE = 100;

  /**
   * First id handled by bindLayoutsThirdGroup, which covers 101 through 132.
   */
  private static final int LAYOUT_ITEMSUBJECTMESSAGESELECTION = 101;

  private static final int LAYOUT_ITEMSUBJECTTIMETABLE = 102;

  private static final int LAYOUT_ITEMSUBSCRIPTIONCATEGORY = 103;

  private static final int LAYOUT_ITEMSUPERPROMO = 104;

  private static final int LAYOUT_ITEMTIMETABLEDAY = 105;

  private static final int LAYOUT_ITEMWIDGETCONTACT = 106;

  private static final int LAYOUT_ITEMWIDGETLOCKED = 107;

  private static final int LAYOUT_ITEMWIDGETSORTABLE = 108;

  private static final int LAYOUT_ITEMYOUTUBELISTVIDEO = 109;

  private static final int LAYOUT_LISTPROGRESSLAYOUT = 110;

  private static final int LAYOUT_NEWSLISTITEMLAYOUT = 111;

  private static final int LAYOUT_NEWSWIDGETITEMLAYOUT = 112;

  private static final int LAYOUT_NEWSWIDGETLAYOUT = 113;

  private static final int LAYOUT_NOTIFICATIONSPENDINGHOME = 114;

  private static final int LAYOUT_PROGRESSBAR = 115;

  private static final int LAYOUT_PROMOSGLOBALLAYOUT = 116;

  private static final int LAYOUT_PROMOSIMPORTANTCARROUSELLAYOUT = 117;

  private static final int LAYOUT_PROMOSIMPORTANTITEMLAYOUT = 118;

  private static final int LAYOUT_PROMOSIMPORTANTLAYOUT = 119;

  private static final int LAYOUT_PROMOSLISTITEMLAYOUT = 120;

  private static final int LAYOUT_PROMOSLISTLAYOUT = 121;

  private static final int LAYOUT_PROMOSSTAGGEREDLISTITEMLAYOUT = 122;

  private static final int LAYOUT_PROMOSWIDGETITEMLAYOUT = 123;

  private static final int LAYOUT_PROMOSWIDGETLAYOUT = 124;

  private static final int LAYOUT_QREADERLAYOUT = 125;

  private static final int LAYOUT_RELOADSESSIONLAYOUT = 126;

  private static final int LAYOUT_TOOLBARLAYOUT = 127;

  private static final int LAYOUT_VIEWFINGERPRINTLOGIN = 128;

  private static final int LAYOUT_VIEWFINGERPRINTNOTCONFIGURED = 129;

  /**
   * Shared by the default and layout-v26 variants of view_fingerprint_pass_recheck, which
   * bindLayoutsThirdGroup separates by tag.
   */
  private static final int LAYOUT_VIEWFINGERPRINTPASSRECHECK = 130;

  private static final int LAYOUT_VIEWFINGERPRINTVALIDATOR = 131;

  /**
   * Highest id in use: (132 - 1) / 50 = 2, still inside the third group. Ids up to 150 would fit
   * there too. Id 151 would compute to 3, which no case in getDataBinder handles, so it would end
   * in the final return null.
   */
  private static final int LAYOUT_VIEWVERSIONSLAYOUT = 132;

  /**
   * Maps R.layout resource ids, which are large and scattered ints, onto the small internal ids
   * above. The initial capacity of 132 equals the number of layouts put into it below. Keys are
   * resource ids, not tag strings, so resource-folder variants of one layout need only a single
   * entry here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(132);

  static {
    // Each put ties one resource id to its internal id. A layout that has a case in a group method
    // but no entry here still yields 0 from the lookup, so getDataBinder returns null for it
    // without ever reaching that case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_detail, LAYOUT_ACTIVITYCHALLENGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commercial_notification_detail, LAYOUT_ACTIVITYCOMMERCIALNOTIFICATIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_dashboard, LAYOUT_ACTIVITYCUSTOMDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_darkmode, LAYOUT_ACTIVITYEDITDARKMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_fingerprint, LAYOUT_ACTIVITYEDITFINGERPRINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_detail, LAYOUT_ACTIVITYEVENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_languages, LAYOUT_ACTIVITYLANGUAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_webview, LAYOUT_ACTIVITYLOGINWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_video_detail, LAYOUT_ACTIVITYNEWSVIDEODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_detail, LAYOUT_ACTIVITYNOTIFICATIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_twinpush_detail, LAYOUT_ACTIVITYNOTIFICATIONTWINPUSHDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_settings, LAYOUT_ACTIVITYPRIVACYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promotion_detail, LAYOUT_ACTIVITYPROMOTIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_subscriptions, LAYOUT_ACTIVITYUSERSUBSCRIPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube_player, LAYOUT_ACTIVITYYOUTUBEPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube_player_social, LAYOUT_ACTIVITYYOUTUBEPLAYERSOCIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_app_config, LAYOUT_ALERTAPPCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_disclaimer_app, LAYOUT_ALERTDISCLAIMERAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_form_conditions, LAYOUT_ALERTFORMCONDITIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenge_answer_item_layout, LAYOUT_CHALLENGEANSWERITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenge_carrusel_item_layout, LAYOUT_CHALLENGECARRUSELITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenge_prize_item_layout, LAYOUT_CHALLENGEPRIZEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenge_widget_item_layout, LAYOUT_CHALLENGEWIDGETITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenges_list_item_layout, LAYOUT_CHALLENGESLISTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenges_widget_layout, LAYOUT_CHALLENGESWIDGETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chips_layout, LAYOUT_CHIPSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_loader, LAYOUT_CUSTOMLOADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_loader_widget, LAYOUT_CUSTOMLOADERWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_layout, LAYOUT_EVENTSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_list_item_layout, LAYOUT_EVENTSLISTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_widget_item_layout, LAYOUT_EVENTSWIDGETITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_widget_layout, LAYOUT_EVENTSWIDGETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exams_item_layout, LAYOUT_EXAMSITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_actions, LAYOUT_FRAGMENTACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_webview, LAYOUT_FRAGMENTBASEWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_active_detail, LAYOUT_FRAGMENTCHALLENGEACTIVEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_multiple_answer, LAYOUT_FRAGMENTCHALLENGEMULTIPLEANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_photo_answer, LAYOUT_FRAGMENTCHALLENGEPHOTOANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_prize_detail, LAYOUT_FRAGMENTCHALLENGEPRIZEDETAIL);
        // A single entry covers both the default and v26 folders of this layout, because they
        // share one R.layout id. The variant split happens later, on the tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_unique_answer, LAYOUT_FRAGMENTCHALLENGEUNIQUEANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenges, LAYOUT_FRAGMENTCHALLENGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_info, LAYOUT_FRAGMENTCONTACTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exams, LAYOUT_FRAGMENTEXAMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form, LAYOUT_FRAGMENTFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_custom, LAYOUT_FRAGMENTFORMCUSTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_detail, LAYOUT_FRAGMENTFORMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general_notification_detail, LAYOUT_FRAGMENTGENERALNOTIFICATIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lessons, LAYOUT_FRAGMENTLESSONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marks, LAYOUT_FRAGMENTMARKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mycalendar, LAYOUT_FRAGMENTMYCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_list, LAYOUT_FRAGMENTNAVLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_text, LAYOUT_FRAGMENTNAVTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_text_content, LAYOUT_FRAGMENTNAVTEXTCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
        // As with the other multi-variant layouts, the xxhdpi, xxxhdpi and default onboarding
        // layouts all arrive with this one resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partial_widgets, LAYOUT_FRAGMENTPARTIALWIDGETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_perfil, LAYOUT_FRAGMENTPERFIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_info, LAYOUT_FRAGMENTPUBLICINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simple_text, LAYOUT_FRAGMENTSIMPLETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social, LAYOUT_FRAGMENTSOCIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_twitter, LAYOUT_FRAGMENTSOCIALTWITTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_youtube, LAYOUT_FRAGMENTSOCIALYOUTUBE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timetable, LAYOUT_FRAGMENTTIMETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_not_found_loader, LAYOUT_FRAMENOTFOUNDLOADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_not_found_layout, LAYOUT_INFONOTFOUNDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_widget_not_found_layout, LAYOUT_INFOWIDGETNOTFOUNDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_item, LAYOUT_ITEMCONTACTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_formfield, LAYOUT_ITEMCUSTOMFORMFIELD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_formfield_area, LAYOUT_ITEMCUSTOMFORMFIELDAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_languages, LAYOUT_ITEMEDITLANGUAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_list_notifications, LAYOUT_ITEMFOOTERLISTNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_image, LAYOUT_ITEMFULLIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_text, LAYOUT_ITEMFULLTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_calendar_day, LAYOUT_ITEMHEADERCALENDARDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_calendar_today, LAYOUT_ITEMHEADERCALENDARTODAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lessons_widgets_grid, LAYOUT_ITEMLESSONSWIDGETSGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_marks_subject, LAYOUT_ITEMMARKSSUBJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_messages, LAYOUT_ITEMMESSAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mycalendar_event, LAYOUT_ITEMMYCALENDAREVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifications, LAYOUT_ITEMNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifications_commercial, LAYOUT_ITEMNOTIFICATIONSCOMMERCIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partial, LAYOUT_ITEMPARTIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partial_image, LAYOUT_ITEMPARTIALIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social, LAYOUT_ITEMSOCIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_closed, LAYOUT_ITEMSPINNERCLOSED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_opened, LAYOUT_ITEMSPINNEROPENED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject, LAYOUT_ITEMSUBJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_expandable, LAYOUT_ITEMSUBJECTEXPANDABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_message_selection, LAYOUT_ITEMSUBJECTMESSAGESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_timetable, LAYOUT_ITEMSUBJECTTIMETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription_category, LAYOUT_ITEMSUBSCRIPTIONCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_promo, LAYOUT_ITEMSUPERPROMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_day, LAYOUT_ITEMTIMETABLEDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_contact, LAYOUT_ITEMWIDGETCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_locked, LAYOUT_ITEMWIDGETLOCKED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_sortable, LAYOUT_ITEMWIDGETSORTABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_youtube_list_video, LAYOUT_ITEMYOUTUBELISTVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_progress_layout, LAYOUT_LISTPROGRESSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_layout, LAYOUT_NEWSLISTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_widget_item_layout, LAYOUT_NEWSWIDGETITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_widget_layout, LAYOUT_NEWSWIDGETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_pending_home, LAYOUT_NOTIFICATIONSPENDINGHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_bar, LAYOUT_PROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_global_layout, LAYOUT_PROMOSGLOBALLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_important_carrousel_layout, LAYOUT_PROMOSIMPORTANTCARROUSELLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_important_item_layout, LAYOUT_PROMOSIMPORTANTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_important_layout, LAYOUT_PROMOSIMPORTANTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_list_item_layout, LAYOUT_PROMOSLISTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_list_layout, LAYOUT_PROMOSLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_staggeredlist_item_layout, LAYOUT_PROMOSSTAGGEREDLISTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_widget_item_layout, LAYOUT_PROMOSWIDGETITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promos_widget_layout, LAYOUT_PROMOSWIDGETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qreader_layout, LAYOUT_QREADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reload_session_layout, LAYOUT_RELOADSESSIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fingerprint_login, LAYOUT_VIEWFINGERPRINTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fingerprint_not_configured, LAYOUT_VIEWFINGERPRINTNOTCONFIGURED);
        // The default and layout-v26 recheck views share this resource id and internal id 130.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fingerprint_pass_recheck, LAYOUT_VIEWFINGERPRINTPASSRECHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fingerprint_validator, LAYOUT_VIEWFINGERPRINTVALIDATOR);
        // Final entry, giving 132 in all, which matches the capacity given to the array.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_versions_layout, LAYOUT_VIEWVERSIONSLAYOUT);
      }

  /**
   * Builds the binding for internal ids 1 through 50. Each case compares the tag with a string
   * literal, calling equals on the literal, so a tag that is not a String, or a String naming
   * another layout, fails the match instead of throwing ClassCastException. A failed match throws
   * IllegalArgumentException naming the expected layout and echoing the received tag. The tag is
   * already known to be non-null, because getDataBinder checks it before calling here.
   */
  private final ViewDataBinding bindLayoutsFirstGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
        case  LAYOUT_ACTIVITYCHALLENGEDETAIL: {
          // Tags take the form folder/layoutname_0, where the folder part carries any resource
          // qualifier. If a view whose tag is layout/activity_home_0 were passed with the layout
          // id of activity_challenge_detail, internal id 1 would route it here, the comparison
          // would fail, and the exception below would be thrown.
          if ("layout/activity_challenge_detail_0".equals(tag)) {
            return new ActivityChallengeDetailBindingImpl(component, view);
          }
          // The tag object is concatenated into the message, so its toString value appears there.
          // A mismatch is reported as an error rather than a null result, which lets callers tell
          // "not my layout", where the result is null, apart from "my layout but the wrong view",
          // where an exception is thrown.
          throw new IllegalArgumentException("The tag for activity_challenge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMERCIALNOTIFICATIONDETAIL: {
          if ("layout/activity_commercial_notification_detail_0".equals(tag)) {
            return new ActivityCommercialNotificationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commercial_notification_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMDASHBOARD: {
          if ("layout/activity_custom_dashboard_0".equals(tag)) {
            return new ActivityCustomDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITDARKMODE: {
          if ("layout/activity_edit_darkmode_0".equals(tag)) {
            return new ActivityEditDarkmodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_darkmode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITFINGERPRINT: {
          if ("layout/activity_edit_fingerprint_0".equals(tag)) {
            return new ActivityEditFingerprintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_fingerprint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTDETAIL: {
          if ("layout/activity_event_detail_0".equals(tag)) {
            return new ActivityEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
        }
        // Full trace for one layout: getDataBinder(component, view, R.layout.activity_home) looks
        // up internal id 8, and (8 - 1) / 50 = 0 selects this method. Case 8 then requires the tag
        // "layout/activity_home_0" before constructing ActivityHomeBindingImpl with the same
        // component and view that were passed in.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGES: {
          if ("layout/activity_languages_0".equals(tag)) {
            return new ActivityLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWEBVIEW: {
          if ("layout/activity_login_webview_0".equals(tag)) {
            return new ActivityLoginWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAIL: {
          if ("layout/activity_news_detail_0".equals(tag)) {
            return new ActivityNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSVIDEODETAIL: {
          if ("layout/activity_news_video_detail_0".equals(tag)) {
            return new ActivityNewsVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONDETAIL: {
          if ("layout/activity_notification_detail_0".equals(tag)) {
            return new ActivityNotificationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONTWINPUSHDETAIL: {
          if ("layout/activity_notification_twinpush_detail_0".equals(tag)) {
            return new ActivityNotificationTwinpushDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_twinpush_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTINGS: {
          if ("layout/activity_privacy_settings_0".equals(tag)) {
            return new ActivityPrivacySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOTIONDETAIL: {
          if ("layout/activity_promotion_detail_0".equals(tag)) {
            return new ActivityPromotionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSUBSCRIPTIONS: {
          if ("layout/activity_user_subscriptions_0".equals(tag)) {
            return new ActivityUserSubscriptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_subscriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUTUBEPLAYER: {
          if ("layout/activity_youtube_player_0".equals(tag)) {
            return new ActivityYoutubePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUTUBEPLAYERSOCIAL: {
          if ("layout/activity_youtube_player_social_0".equals(tag)) {
            return new ActivityYoutubePlayerSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube_player_social is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTAPPCONFIG: {
          if ("layout/alert_app_config_0".equals(tag)) {
            return new AlertAppConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_app_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDISCLAIMERAPP: {
          if ("layout/alert_disclaimer_app_0".equals(tag)) {
            return new AlertDisclaimerAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_disclaimer_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTFORMCONDITIONS: {
          if ("layout/alert_form_conditions_0".equals(tag)) {
            return new AlertFormConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_form_conditions is invalid. Received: " + tag);
        }
        // Internal id 28: (28 - 1) / 50 = 0, so challenge list answer items are bound here in the
        // first group.
        case  LAYOUT_CHALLENGEANSWERITEMLAYOUT: {
          if ("layout/challenge_answer_item_layout_0".equals(tag)) {
            return new ChallengeAnswerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for challenge_answer_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHALLENGECARRUSELITEMLAYOUT: {
          if ("layout/challenge_carrusel_item_layout_0".equals(tag)) {
            return new ChallengeCarruselItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for challenge_carrusel_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHALLENGEPRIZEITEMLAYOUT: {
          if ("layout/challenge_prize_item_layout_0".equals(tag)) {
            return new ChallengePrizeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for challenge_prize_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHALLENGEWIDGETITEMLAYOUT: {
          if ("layout/challenge_widget_item_layout_0".equals(tag)) {
            return new ChallengeWidgetItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for challenge_widget_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHALLENGESLISTITEMLAYOUT: {
          if ("layout/challenges_list_item_layout_0".equals(tag)) {
            return new ChallengesListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for challenges_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHALLENGESWIDGETLAYOUT: {
          if ("layout/challenges_widget_layout_0".equals(tag)) {
            return new ChallengesWidgetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for challenges_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHIPSLAYOUT: {
          if ("layout/chips_layout_0".equals(tag)) {
            return new ChipsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMLOADER: {
          if ("layout/custom_loader_0".equals(tag)) {
            return new CustomLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMLOADERWIDGET: {
          if ("layout/custom_loader_widget_0".equals(tag)) {
            return new CustomLoaderWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_loader_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSLAYOUT: {
          if ("layout/events_layout_0".equals(tag)) {
            return new EventsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSLISTITEMLAYOUT: {
          if ("layout/events_list_item_layout_0".equals(tag)) {
            return new EventsListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSWIDGETITEMLAYOUT: {
          if ("layout/events_widget_item_layout_0".equals(tag)) {
            return new EventsWidgetItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_widget_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSWIDGETLAYOUT: {
          if ("layout/events_widget_layout_0".equals(tag)) {
            return new EventsWidgetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMSITEMLAYOUT: {
          if ("layout/exams_item_layout_0".equals(tag)) {
            return new ExamsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exams_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIONS: {
          if ("layout/fragment_actions_0".equals(tag)) {
            return new FragmentActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEWEBVIEW: {
          if ("layout/fragment_base_webview_0".equals(tag)) {
            return new FragmentBaseWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALLENGEACTIVEDETAIL: {
          if ("layout/fragment_challenge_active_detail_0".equals(tag)) {
            return new FragmentChallengeActiveDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenge_active_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALLENGEMULTIPLEANSWER: {
          if ("layout/fragment_challenge_multiple_answer_0".equals(tag)) {
            return new FragmentChallengeMultipleAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenge_multiple_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALLENGEPHOTOANSWER: {
          if ("layout/fragment_challenge_photo_answer_0".equals(tag)) {
            return new FragmentChallengePhotoAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenge_photo_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALLENGEPRIZEDETAIL: {
          if ("layout/fragment_challenge_prize_detail_0".equals(tag)) {
            return new FragmentChallengePrizeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenge_prize_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALLENGEUNIQUEANSWER: {
          // Both strings are compared exactly, so at most one of the two branches can match a
          // given tag. Testing the v26 variant first therefore changes nothing about the result. A
          // view from the v26 folder gets FragmentChallengeUniqueAnswerBindingV26Impl, a view from
          // the default folder gets FragmentChallengeUniqueAnswerBindingImpl, and code using the
          // result must not assume either concrete class.
          if ("layout-v26/fragment_challenge_unique_answer_0".equals(tag)) {
            return new FragmentChallengeUniqueAnswerBindingV26Impl(component, view);
          }
          if ("layout/fragment_challenge_unique_answer_0".equals(tag)) {
            return new FragmentChallengeUniqueAnswerBindingImpl(component, view);
          }
          // Reached only when the tag names neither folder variant, for example
          // "layout-xxhdpi/fragment_challenge_unique_answer_0", which has no entry for this
          // layout.
          throw new IllegalArgumentException("The tag for fragment_challenge_unique_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALLENGES: {
          if ("layout/fragment_challenges_0".equals(tag)) {
            return new FragmentChallengesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTINFO: {
          if ("layout/fragment_contact_info_0".equals(tag)) {
            return new FragmentContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_info is invalid. Received: " + tag);
        }
        // getDataBinder only sends ids 1 to 50 here, so this branch is not taken on that path. Any
        // other id passed in directly yields null rather than an exception.
        default:
          return null;
    }
  }

  /**
   * Builds the binding for internal ids 51 through 100, using the same exact-tag rules as the
   * first group: a match constructs the binding class for that layout variant, and a mismatch
   * throws IllegalArgumentException.
   */
  private final ViewDataBinding bindLayoutsSecondGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
        // Internal id 51 is the lowest in this group: (51 - 1) / 50 = 1.
        case  LAYOUT_FRAGMENTEVENTS: {
          if ("layout/fragment_events_0".equals(tag)) {
            return new FragmentEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMS: {
          if ("layout/fragment_exams_0".equals(tag)) {
            return new FragmentExamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exams is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORM: {
          if ("layout/fragment_form_0".equals(tag)) {
            return new FragmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMCUSTOM: {
          if ("layout/fragment_form_custom_0".equals(tag)) {
            return new FragmentFormCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMDETAIL: {
          if ("layout/fragment_form_detail_0".equals(tag)) {
            return new FragmentFormDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALNOTIFICATIONDETAIL: {
          if ("layout/fragment_general_notification_detail_0".equals(tag)) {
            return new FragmentGeneralNotificationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general_notification_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLESSONS: {
          if ("layout/fragment_lessons_0".equals(tag)) {
            return new FragmentLessonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKS: {
          if ("layout/fragment_marks_0".equals(tag)) {
            return new FragmentMarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_marks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCALENDAR: {
          if ("layout/fragment_mycalendar_0".equals(tag)) {
            return new FragmentMycalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mycalendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVLIST: {
          if ("layout/fragment_nav_list_0".equals(tag)) {
            return new FragmentNavListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVTEXT: {
          if ("layout/fragment_nav_text_0".equals(tag)) {
            return new FragmentNavTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVTEXTCONTENT: {
          if ("layout/fragment_nav_text_content_0".equals(tag)) {
            return new FragmentNavTextContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_text_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        // Three tags are accepted for one layout, each leading to a different binding class. The
        // order of the checks does not matter, because each tag string can equal only one of the
        // three literals. A tag from any other density folder, for example layout-hdpi, has no
        // branch and falls through to the exception.
        case  LAYOUT_FRAGMENTONBOARDING: {
          // Selected when the root view came from the layout-xxxhdpi folder variant of this
          // layout.
          if ("layout-xxxhdpi/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingXxxhdpiImpl(component, view);
          }
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          // Selected for the layout-xxhdpi variant. A device that inflates the default folder
          // instead matches the branch above.
          if ("layout-xxhdpi/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingXxhdpiImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTIALWIDGETS: {
          if ("layout/fragment_partial_widgets_0".equals(tag)) {
            return new FragmentPartialWidgetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partial_widgets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERFIL: {
          if ("layout/fragment_perfil_0".equals(tag)) {
            return new FragmentPerfilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_perfil is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICINFO: {
          if ("layout/fragment_public_info_0".equals(tag)) {
            return new FragmentPublicInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMPLETEXT: {
          if ("layout/fragment_simple_text_0".equals(tag)) {
            return new FragmentSimpleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIAL: {
          if ("layout/fragment_social_0".equals(tag)) {
            return new FragmentSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIALTWITTER: {
          if ("layout/fragment_social_twitter_0".equals(tag)) {
            return new FragmentSocialTwitterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_twitter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIALYOUTUBE: {
          if ("layout/fragment_social_youtube_0".equals(tag)) {
            return new FragmentSocialYoutubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMETABLE: {
          if ("layout/fragment_timetable_0".equals(tag)) {
            return new FragmentTimetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timetable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMENOTFOUNDLOADER: {
          if ("layout/frame_not_found_loader_0".equals(tag)) {
            return new FrameNotFoundLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_not_found_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_INFONOTFOUNDLAYOUT: {
          if ("layout/info_not_found_layout_0".equals(tag)) {
            return new InfoNotFoundLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_not_found_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOWIDGETNOTFOUNDLAYOUT: {
          if ("layout/info_widget_not_found_layout_0".equals(tag)) {
            return new InfoWidgetNotFoundLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_widget_not_found_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTITEM: {
          if ("layout/item_contact_item_0".equals(tag)) {
            return new ItemContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMFORMFIELD: {
          if ("layout/item_custom_formfield_0".equals(tag)) {
            return new ItemCustomFormfieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_formfield is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMFORMFIELDAREA: {
          if ("layout/item_custom_formfield_area_0".equals(tag)) {
            return new ItemCustomFormfieldAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_formfield_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITLANGUAGES: {
          if ("layout/item_edit_languages_0".equals(tag)) {
            return new ItemEditLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERLISTNOTIFICATIONS: {
          if ("layout/item_footer_list_notifications_0".equals(tag)) {
            return new ItemFooterListNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_list_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLIMAGE: {
          if ("layout/item_full_image_0".equals(tag)) {
            return new ItemFullImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_full_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLTEXT: {
          if ("layout/item_full_text_0".equals(tag)) {
            return new ItemFullTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_full_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERCALENDARDAY: {
          if ("layout/item_header_calendar_day_0".equals(tag)) {
            return new ItemHeaderCalendarDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_calendar_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERCALENDARTODAY: {
          if ("layout/item_header_calendar_today_0".equals(tag)) {
            return new ItemHeaderCalendarTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_calendar_today is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLESSONSWIDGETSGRID: {
          if ("layout/item_lessons_widgets_grid_0".equals(tag)) {
            return new ItemLessonsWidgetsGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lessons_widgets_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKSSUBJECT: {
          if ("layout/item_marks_subject_0".equals(tag)) {
            return new ItemMarksSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_marks_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGES: {
          if ("layout/item_messages_0".equals(tag)) {
            return new ItemMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCALENDAREVENT: {
          if ("layout/item_mycalendar_event_0".equals(tag)) {
            return new ItemMycalendarEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mycalendar_event is invalid. Received: " + tag);
        }
        // Internal id 92: (92 - 1) / 50 = 1, so notification list items are bound by this second
        // group.
        case  LAYOUT_ITEMNOTIFICATIONS: {
          if ("layout/item_notifications_0".equals(tag)) {
            return new ItemNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONSCOMMERCIAL: {
          if ("layout/item_notifications_commercial_0".equals(tag)) {
            return new ItemNotificationsCommercialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notifications_commercial is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTIAL: {
          if ("layout/item_partial_0".equals(tag)) {
            return new ItemPartialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partial is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTIALIMAGE: {
          if ("layout/item_partial_image_0".equals(tag)) {
            return new ItemPartialImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partial_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOCIAL: {
          if ("layout/item_social_0".equals(tag)) {
            return new ItemSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_social is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNERCLOSED: {
          if ("layout/item_spinner_closed_0".equals(tag)) {
            return new ItemSpinnerClosedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_closed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNEROPENED: {
          if ("layout/item_spinner_opened_0".equals(tag)) {
            return new ItemSpinnerOpenedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_opened is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBJECT: {
          if ("layout/item_subject_0".equals(tag)) {
            return new ItemSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
        }
        // Id 100 is the last case here. Id 101, item_subject_message_selection, sits in the third
        // group's switch.
        case  LAYOUT_ITEMSUBJECTEXPANDABLE: {
          if ("layout/item_subject_expandable_0".equals(tag)) {
            return new ItemSubjectExpandableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subject_expandable is invalid. Received: " + tag);
        }
        // Ids from another group reach this branch only if this method is called directly. The
        // result is null, not an exception.
        default:
          return null;
    }
  }

  /**
   * Builds the binding for internal ids 101 through 132 under the same tag rules. The lookup never
   * produces an id above 132, so every id that reaches this method has a case below.
   */
  private final ViewDataBinding bindLayoutsThirdGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
        case  LAYOUT_ITEMSUBJECTMESSAGESELECTION: {
          if ("layout/item_subject_message_selection_0".equals(tag)) {
            return new ItemSubjectMessageSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subject_message_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBJECTTIMETABLE: {
          if ("layout/item_subject_timetable_0".equals(tag)) {
            return new ItemSubjectTimetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subject_timetable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTIONCATEGORY: {
          if ("layout/item_subscription_category_0".equals(tag)) {
            return new ItemSubscriptionCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERPROMO: {
          if ("layout/item_super_promo_0".equals(tag)) {
            return new ItemSuperPromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_super_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMETABLEDAY: {
          if ("layout/item_timetable_day_0".equals(tag)) {
            return new ItemTimetableDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timetable_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGETCONTACT: {
          if ("layout/item_widget_contact_0".equals(tag)) {
            return new ItemWidgetContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGETLOCKED: {
          if ("layout/item_widget_locked_0".equals(tag)) {
            return new ItemWidgetLockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_locked is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGETSORTABLE: {
          if ("layout/item_widget_sortable_0".equals(tag)) {
            return new ItemWidgetSortableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_sortable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYOUTUBELISTVIDEO: {
          if ("layout/item_youtube_list_video_0".equals(tag)) {
            return new ItemYoutubeListVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_youtube_list_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTPROGRESSLAYOUT: {
          if ("layout/list_progress_layout_0".equals(tag)) {
            return new ListProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMLAYOUT: {
          if ("layout/news_list_item_layout_0".equals(tag)) {
            return new NewsListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSWIDGETITEMLAYOUT: {
          if ("layout/news_widget_item_layout_0".equals(tag)) {
            return new NewsWidgetItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_widget_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSWIDGETLAYOUT: {
          if ("layout/news_widget_layout_0".equals(tag)) {
            return new NewsWidgetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSPENDINGHOME: {
          if ("layout/notifications_pending_home_0".equals(tag)) {
            return new NotificationsPendingHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_pending_home is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSBAR: {
          if ("layout/progress_bar_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSGLOBALLAYOUT: {
          if ("layout/promos_global_layout_0".equals(tag)) {
            return new PromosGlobalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_global_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSIMPORTANTCARROUSELLAYOUT: {
          if ("layout/promos_important_carrousel_layout_0".equals(tag)) {
            return new PromosImportantCarrouselLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_important_carrousel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSIMPORTANTITEMLAYOUT: {
          if ("layout/promos_important_item_layout_0".equals(tag)) {
            return new PromosImportantItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_important_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSIMPORTANTLAYOUT: {
          if ("layout/promos_important_layout_0".equals(tag)) {
            return new PromosImportantLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_important_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSLISTITEMLAYOUT: {
          if ("layout/promos_list_item_layout_0".equals(tag)) {
            return new PromosListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSLISTLAYOUT: {
          if ("layout/promos_list_layout_0".equals(tag)) {
            return new PromosListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSSTAGGEREDLISTITEMLAYOUT: {
          if ("layout/promos_staggeredlist_item_layout_0".equals(tag)) {
            return new PromosStaggeredlistItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_staggeredlist_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSWIDGETITEMLAYOUT: {
          if ("layout/promos_widget_item_layout_0".equals(tag)) {
            return new PromosWidgetItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_widget_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSWIDGETLAYOUT: {
          if ("layout/promos_widget_layout_0".equals(tag)) {
            return new PromosWidgetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promos_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QREADERLAYOUT: {
          if ("layout/qreader_layout_0".equals(tag)) {
            return new QreaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qreader_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RELOADSESSIONLAYOUT: {
          if ("layout/reload_session_layout_0".equals(tag)) {
            return new ReloadSessionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reload_session_layout is invalid. Received: " + tag);
        }
        // Internal id 127: (127 - 1) / 50 = 2, so the toolbar layout is bound here in the third
        // group.
        case  LAYOUT_TOOLBARLAYOUT: {
          if ("layout/toolbar_layout_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFINGERPRINTLOGIN: {
          if ("layout/view_fingerprint_login_0".equals(tag)) {
            return new ViewFingerprintLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fingerprint_login is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFINGERPRINTNOTCONFIGURED: {
          if ("layout/view_fingerprint_not_configured_0".equals(tag)) {
            return new ViewFingerprintNotConfiguredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fingerprint_not_configured is invalid. Received: " + tag);
        }
        // Two variants share internal id 130. The default-folder tag is tested before the v26 one,
        // the reverse of the order used for fragment_challenge_unique_answer, but because the
        // comparisons are exact the order does not change which class is built.
        case  LAYOUT_VIEWFINGERPRINTPASSRECHECK: {
          if ("layout/view_fingerprint_pass_recheck_0".equals(tag)) {
            return new ViewFingerprintPassRecheckBindingImpl(component, view);
          }
          // Reached only when the tag is not the default-folder string. A view inflated from the
          // layout-v26 folder gets ViewFingerprintPassRecheckBindingV26Impl.
          if ("layout-v26/view_fingerprint_pass_recheck_0".equals(tag)) {
            return new ViewFingerprintPassRecheckBindingV26Impl(component, view);
          }
          // Thrown when the tag matches neither the default nor the v26 variant of this layout.
          throw new IllegalArgumentException("The tag for view_fingerprint_pass_recheck is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFINGERPRINTVALIDATOR: {
          if ("layout/view_fingerprint_validator_0".equals(tag)) {
            return new ViewFingerprintValidatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fingerprint_validator is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVERSIONSLAYOUT: {
          if ("layout/view_versions_layout_0".equals(tag)) {
            return new ViewVersionsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_versions_layout is invalid. Received: " + tag);
        }
        // Not taken through getDataBinder, because only ids 101 to 132 are sent to this method.
        default:
          return null;
    }
  }

  /**
   * Entry point for a layout with a single root view. The result is null for any layout id this
   * mapper does not register. For a registered id, the result is the built binding, or an
   * exception if the view has no tag or the wrong one. The component argument is not inspected
   * here and is only passed on to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table gives 0, for example a layout belonging to one of the
    // mappers returned by collectDependencies.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after the layout is known to be registered here, so views from unknown
    // layouts never hit the "must have a tag" error from this mapper.
    if (internalId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        // Thrown before the group is chosen. A view with no tag therefore fails the same way for
        // every registered layout, whatever its group.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division turns the 1-based internal id into a 0-based group index of 50 ids each:
      // ids 1 to 50 give 0, ids 51 to 100 give 1, and ids 101 to 150 give 2. For example, internal
      // id 73 gives 72 / 50 = 1, the second group.
      switch ((internalId - 1) / 50) {
        case 0: {
          return bindLayoutsFirstGroup(component, view, internalId, tag);
        }
        case 1: {
          return bindLayoutsSecondGroup(component, view, internalId, tag);
        }
        case 2: {
          return bindLayoutsThirdGroup(component, view, internalId, tag);
        }
      }
    }
    // Reached for unregistered layouts, and also for a group index other than 0, 1 or 2, which the
    // switch has no case for.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. Only views[0] supplies the tag. Each of
   * the three group cases returns null, so for every registered layout this overload yields null
   * once the tag check passes, and it still throws if the first view's tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which keeps views[0] from being read
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Later elements of the array are not examined, so their tags may be null without effect.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Uses the same group arithmetic as the single-view overload, but none of the branches
      // constructs a binding.
      switch ((internalId - 1) / 50) {
        case 0: {
          return null;
        }
        case 1: {
          return null;
        }
        case 2: {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * The reverse mapping of the tag checks above: a root-view tag string goes in and an R.layout id
   * comes out, with 0 meaning "unknown". For example, "layout/fragment_onboarding_0",
   * "layout-xxhdpi/fragment_onboarding_0" and "layout-xxxhdpi/fragment_onboarding_0" all return
   * R.layout.fragment_onboarding.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returns early for a null tag. The result is the same 0 that the missing-key path below
      // would give.
      return 0;
    }
    // Touching InnerLayoutIdLookup here triggers its static initializer on first use, so the
    // string table is built only when a tag lookup is first requested.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only on the non-null branch. An unknown tag such as
    // "layout/other_0" therefore returns 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name through InnerBrLookup. SparseArray.get returns null
   * for an absent key, so ids 0 to 4 give names and any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First use of InnerBrLookup runs its static block, which fills the five names before this get
    // executes.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two other mappers, built fresh on every call and never cached here. The caller can
   * consult them for layouts and property ids that this class answers with null or 0. The list's
   * initial capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding base adapters library, added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from a library module of this program. Like the first, it is constructed anew each
    // time this method runs.
    result.add(new net.cyritro.libuniversiacore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-id names. As a nested static class, its table is built when
   * convertBrIdToString first reads sKeys, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity is only an initial size for the SparseArray. Five keys are stored below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is the name "_all". The remaining ids, 1 to 4, name the properties that the bindings
      // in this module expose.
      sKeys.put(0, "_all");
      sKeys.put(1, "homeinfo");
      sKeys.put(2, "size");
      sKeys.put(3, "challenges");
      sKeys.put(4, "publicinfo");
    }
  }

  /**
   * Holder for the tag-string to layout-id table that getLayoutId uses. It is built lazily on
   * first access. It has one key per resource-folder variant, so layouts with several variants
   * appear more than once, all with the same value.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 136 keys are the 132 layouts plus four extra variant tags: one for
     * fragment_challenge_unique_answer, two for fragment_onboarding and one for
     * view_fingerprint_pass_recheck.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(136);

    static {
      // Each key is exactly the string that the group methods accept as a tag, so a tag that
      // builds a binding there also resolves to a layout id here.
      sKeys.put("layout/activity_challenge_detail_0", R.layout.activity_challenge_detail);
      sKeys.put("layout/activity_commercial_notification_detail_0", R.layout.activity_commercial_notification_detail);
      sKeys.put("layout/activity_custom_dashboard_0", R.layout.activity_custom_dashboard);
      sKeys.put("layout/activity_edit_darkmode_0", R.layout.activity_edit_darkmode);
      sKeys.put("layout/activity_edit_fingerprint_0", R.layout.activity_edit_fingerprint);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_event_detail_0", R.layout.activity_event_detail);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_languages_0", R.layout.activity_languages);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_webview_0", R.layout.activity_login_webview);
      sKeys.put("layout/activity_news_detail_0", R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_video_detail_0", R.layout.activity_news_video_detail);
      sKeys.put("layout/activity_notification_detail_0", R.layout.activity_notification_detail);
      sKeys.put("layout/activity_notification_twinpush_detail_0", R.layout.activity_notification_twinpush_detail);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_privacy_settings_0", R.layout.activity_privacy_settings);
      sKeys.put("layout/activity_promotion_detail_0", R.layout.activity_promotion_detail);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_user_subscriptions_0", R.layout.activity_user_subscriptions);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_youtube_player_0", R.layout.activity_youtube_player);
      sKeys.put("layout/activity_youtube_player_social_0", R.layout.activity_youtube_player_social);
      sKeys.put("layout/alert_app_config_0", R.layout.alert_app_config);
      sKeys.put("layout/alert_disclaimer_app_0", R.layout.alert_disclaimer_app);
      sKeys.put("layout/alert_form_conditions_0", R.layout.alert_form_conditions);
      sKeys.put("layout/challenge_answer_item_layout_0", R.layout.challenge_answer_item_layout);
      sKeys.put("layout/challenge_carrusel_item_layout_0", R.layout.challenge_carrusel_item_layout);
      sKeys.put("layout/challenge_prize_item_layout_0", R.layout.challenge_prize_item_layout);
      sKeys.put("layout/challenge_widget_item_layout_0", R.layout.challenge_widget_item_layout);
      sKeys.put("layout/challenges_list_item_layout_0", R.layout.challenges_list_item_layout);
      sKeys.put("layout/challenges_widget_layout_0", R.layout.challenges_widget_layout);
      sKeys.put("layout/chips_layout_0", R.layout.chips_layout);
      sKeys.put("layout/custom_loader_0", R.layout.custom_loader);
      sKeys.put("layout/custom_loader_widget_0", R.layout.custom_loader_widget);
      sKeys.put("layout/events_layout_0", R.layout.events_layout);
      sKeys.put("layout/events_list_item_layout_0", R.layout.events_list_item_layout);
      sKeys.put("layout/events_widget_item_layout_0", R.layout.events_widget_item_layout);
      sKeys.put("layout/events_widget_layout_0", R.layout.events_widget_layout);
      sKeys.put("layout/exams_item_layout_0", R.layout.exams_item_layout);
      sKeys.put("layout/fragment_actions_0", R.layout.fragment_actions);
      sKeys.put("layout/fragment_base_webview_0", R.layout.fragment_base_webview);
      sKeys.put("layout/fragment_challenge_active_detail_0", R.layout.fragment_challenge_active_detail);
      sKeys.put("layout/fragment_challenge_multiple_answer_0", R.layout.fragment_challenge_multiple_answer);
      sKeys.put("layout/fragment_challenge_photo_answer_0", R.layout.fragment_challenge_photo_answer);
      sKeys.put("layout/fragment_challenge_prize_detail_0", R.layout.fragment_challenge_prize_detail);
      // Two keys, the v26 and default tags, map to the same resource id. That is why getLayoutId
      // gives one answer for either folder variant.
      sKeys.put("layout-v26/fragment_challenge_unique_answer_0", R.layout.fragment_challenge_unique_answer);
      sKeys.put("layout/fragment_challenge_unique_answer_0", R.layout.fragment_challenge_unique_answer);
      sKeys.put("layout/fragment_challenges_0", R.layout.fragment_challenges);
      sKeys.put("layout/fragment_contact_info_0", R.layout.fragment_contact_info);
      sKeys.put("layout/fragment_events_0", R.layout.fragment_events);
      sKeys.put("layout/fragment_exams_0", R.layout.fragment_exams);
      sKeys.put("layout/fragment_form_0", R.layout.fragment_form);
      sKeys.put("layout/fragment_form_custom_0", R.layout.fragment_form_custom);
      sKeys.put("layout/fragment_form_detail_0", R.layout.fragment_form_detail);
      sKeys.put("layout/fragment_general_notification_detail_0", R.layout.fragment_general_notification_detail);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_lessons_0", R.layout.fragment_lessons);
      sKeys.put("layout/fragment_marks_0", R.layout.fragment_marks);
      sKeys.put("layout/fragment_mycalendar_0", R.layout.fragment_mycalendar);
      sKeys.put("layout/fragment_nav_list_0", R.layout.fragment_nav_list);
      sKeys.put("layout/fragment_nav_text_0", R.layout.fragment_nav_text);
      sKeys.put("layout/fragment_nav_text_content_0", R.layout.fragment_nav_text_content);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      // The three onboarding tags all map to R.layout.fragment_onboarding, which matches the three
      // branches in bindLayoutsSecondGroup.
      sKeys.put("layout-xxxhdpi/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout-xxhdpi/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_partial_widgets_0", R.layout.fragment_partial_widgets);
      sKeys.put("layout/fragment_perfil_0", R.layout.fragment_perfil);
      sKeys.put("layout/fragment_public_info_0", R.layout.fragment_public_info);
      sKeys.put("layout/fragment_simple_text_0", R.layout.fragment_simple_text);
      sKeys.put("layout/fragment_social_0", R.layout.fragment_social);
      sKeys.put("layout/fragment_social_twitter_0", R.layout.fragment_social_twitter);
      sKeys.put("layout/fragment_social_youtube_0", R.layout.fragment_social_youtube);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_timetable_0", R.layout.fragment_timetable);
      sKeys.put("layout/frame_not_found_loader_0", R.layout.frame_not_found_loader);
      sKeys.put("layout/info_not_found_layout_0", R.layout.info_not_found_layout);
      sKeys.put("layout/info_widget_not_found_layout_0", R.layout.info_widget_not_found_layout);
      sKeys.put("layout/item_contact_item_0", R.layout.item_contact_item);
      sKeys.put("layout/item_custom_formfield_0", R.layout.item_custom_formfield);
      sKeys.put("layout/item_custom_formfield_area_0", R.layout.item_custom_formfield_area);
      sKeys.put("layout/item_edit_languages_0", R.layout.item_edit_languages);
      sKeys.put("layout/item_footer_list_notifications_0", R.layout.item_footer_list_notifications);
      sKeys.put("layout/item_full_image_0", R.layout.item_full_image);
      sKeys.put("layout/item_full_text_0", R.layout.item_full_text);
      sKeys.put("layout/item_header_calendar_day_0", R.layout.item_header_calendar_day);
      sKeys.put("layout/item_header_calendar_today_0", R.layout.item_header_calendar_today);
      sKeys.put("layout/item_lessons_widgets_grid_0", R.layout.item_lessons_widgets_grid);
      sKeys.put("layout/item_marks_subject_0", R.layout.item_marks_subject);
      sKeys.put("layout/item_messages_0", R.layout.item_messages);
      sKeys.put("layout/item_mycalendar_event_0", R.layout.item_mycalendar_event);
      sKeys.put("layout/item_notifications_0", R.layout.item_notifications);
      sKeys.put("layout/item_notifications_commercial_0", R.layout.item_notifications_commercial);
      sKeys.put("layout/item_partial_0", R.layout.item_partial);
      sKeys.put("layout/item_partial_image_0", R.layout.item_partial_image);
      sKeys.put("layout/item_social_0", R.layout.item_social);
      sKeys.put("layout/item_spinner_closed_0", R.layout.item_spinner_closed);
      sKeys.put("layout/item_spinner_opened_0", R.layout.item_spinner_opened);
      sKeys.put("layout/item_subject_0", R.layout.item_subject);
      sKeys.put("layout/item_subject_expandable_0", R.layout.item_subject_expandable);
      sKeys.put("layout/item_subject_message_selection_0", R.layout.item_subject_message_selection);
      sKeys.put("layout/item_subject_timetable_0", R.layout.item_subject_timetable);
      sKeys.put("layout/item_subscription_category_0", R.layout.item_subscription_category);
      sKeys.put("layout/item_super_promo_0", R.layout.item_super_promo);
      sKeys.put("layout/item_timetable_day_0", R.layout.item_timetable_day);
      sKeys.put("layout/item_widget_contact_0", R.layout.item_widget_contact);
      sKeys.put("layout/item_widget_locked_0", R.layout.item_widget_locked);
      sKeys.put("layout/item_widget_sortable_0", R.layout.item_widget_sortable);
      sKeys.put("layout/item_youtube_list_video_0", R.layout.item_youtube_list_video);
      sKeys.put("layout/list_progress_layout_0", R.layout.list_progress_layout);
      sKeys.put("layout/news_list_item_layout_0", R.layout.news_list_item_layout);
      sKeys.put("layout/news_widget_item_layout_0", R.layout.news_widget_item_layout);
      sKeys.put("layout/news_widget_layout_0", R.layout.news_widget_layout);
      sKeys.put("layout/notifications_pending_home_0", R.layout.notifications_pending_home);
      sKeys.put("layout/progress_bar_0", R.layout.progress_bar);
      sKeys.put("layout/promos_global_layout_0", R.layout.promos_global_layout);
      sKeys.put("layout/promos_important_carrousel_layout_0", R.layout.promos_important_carrousel_layout);
      sKeys.put("layout/promos_important_item_layout_0", R.layout.promos_important_item_layout);
      sKeys.put("layout/promos_important_layout_0", R.layout.promos_important_layout);
      sKeys.put("layout/promos_list_item_layout_0", R.layout.promos_list_item_layout);
      sKeys.put("layout/promos_list_layout_0", R.layout.promos_list_layout);
      sKeys.put("layout/promos_staggeredlist_item_layout_0", R.layout.promos_staggeredlist_item_layout);
      sKeys.put("layout/promos_widget_item_layout_0", R.layout.promos_widget_item_layout);
      sKeys.put("layout/promos_widget_layout_0", R.layout.promos_widget_layout);
      sKeys.put("layout/qreader_layout_0", R.layout.qreader_layout);
      sKeys.put("layout/reload_session_layout_0", R.layout.reload_session_layout);
      sKeys.put("layout/toolbar_layout_0", R.layout.toolbar_layout);
      sKeys.put("layout/view_fingerprint_login_0", R.layout.view_fingerprint_login);
      sKeys.put("layout/view_fingerprint_not_configured_0", R.layout.view_fingerprint_not_configured);
      // The default and v26 recheck tags both resolve to R.layout.view_fingerprint_pass_recheck.
      sKeys.put("layout/view_fingerprint_pass_recheck_0", R.layout.view_fingerprint_pass_recheck);
      sKeys.put("layout-v26/view_fingerprint_pass_recheck_0", R.layout.view_fingerprint_pass_recheck);
      sKeys.put("layout/view_fingerprint_validator_0", R.layout.view_fingerprint_validator);
      // Last of the 136 entries. A tag added to a group method must also be added here, or
      // getLayoutId returns 0 for a tag that getDataBinder would accept.
      sKeys.put("layout/view_versions_layout_0", R.layout.view_versions_layout);
    }
  }
}
