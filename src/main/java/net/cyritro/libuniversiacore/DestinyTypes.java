/*
 * String keys for the kinds of destination an item can lead to; the class holds only these
 * constants, so callers compare an incoming type string against them with equals rather than by
 * identity.
 */
package net.cyritro.libuniversiacore;

public class DestinyTypes {
    public static final String destTypeNavText = "navText";
    public static final String destTypeWebview = "webview";
    public static final String destTypeWebviewExt = "webviewExternal";
    public static final String destTypeNavList = "navList";
    public static final String destTypeSocial = "social";
    public static final String destTypePromotions = "promotions";
    public static final String destTypeSpeedDial = "speedDial";
    public static final String destTypeSymposium = "symposium";
    /**
     * The singular "form" and the plural "forms" are separate keys, so a match on one never covers
     * the other.
     */
    public static final String destTypeForm = "form";
    public static final String destTypeForms = "forms";
    /**
     * The stored values reverse the word order of the constant names (pollResponse, pollCreate),
     * so code must use the constants rather than build the string from the name.
     */
    public static final String destTypeResponsePolls = "pollResponse";
    public static final String destTypeCreatePolls = "pollCreate";
    public static final String destTypeSimpleText = "simpleText";
    public static final String destTypeCustomTab = "customTab";
    public static final String destTypeProfile = "profile";
    public static final String destTypeNews = "news";
    public static final String destTypeMessages = "messages";
    public static final String destTypeNotifications = "notifications";
    public static final String destTypeContact = "contact";
    public static final String destTypePublicInfo = "publicInfo";
    public static final String destTypeEvents = "events";
    public static final String destTypeCalendar = "calendar";
    public static final String destTypeAcademic = "academic";
    public static final String destTypeTimetable = "timetable";
    public static final String destTypeMyExams = "myExams";
    public static final String destTypeMarks = "marks";
    public static final String desTypeBlackboard = "blackboard";
    public static final String destTypeTui = "tuiShortcut";
    public static final String destTypeApp = "app";
    public static final String destTypeDirectory = "directory";
    public static final String destTypeChallenges = "challenges";
    /**
     * The value QRPresence does not follow the name's wording, and string comparison is case
     * sensitive, so a lowercase variant will not match.
     */
    public static final String destTypeQR = "QRPresence";
    public static final String destTypeGeneralNotifications = "general";
    public static final String destAssistance = "assistance";
    public static final String destSurveys = "surveys";
}
