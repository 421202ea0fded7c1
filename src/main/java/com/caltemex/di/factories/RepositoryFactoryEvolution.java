/*
 * Holds one lazily created registry that maps repository classes to repository objects. The first
 * getInstance call builds the registry and fills it with 30 entries, each keyed by its own class.
 * getRepository then looks objects up by that exact key. Because each object is fetched once at
 * registration and stored, every later lookup of the same class from this registry returns that
 * same object.
 */
package com.caltemex.di.factories;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.features.challenges.activities.mvvm.repository.ChallengeDetailRepository;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.features.contact.fragments.mvvm.repository.ContactRepository;
import com.caltemex.features.dashboard.fragments.profile.mvvm.repository.ProfileRepository;
import com.caltemex.features.disclaimer.fragments.mvvm.repository.DisclaimersRepository;
import com.caltemex.features.events.activities.repository.EventsDetailRepository;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.features.exams.fragments.mvvm.repository.ExamsRepository;
import com.caltemex.features.form.fragments.detail.mvvm.repository.FormDetailRepository;
import com.caltemex.features.form.fragments.general.mvvm.repository.FormRepository;
import com.caltemex.features.home.activities.mvvm.repository.HomeRepository;
import com.caltemex.features.lessons.mvvm.repository.LessonsFragmentRepository;
import com.caltemex.features.marks.fragments.mvvm.repository.MarksRepository;
import com.caltemex.features.navlist.fragments.mvvm.repository.NavListRepository;
import com.caltemex.features.navtext.fragments.mvvm.repository.NavTextRepository;
import com.caltemex.features.news.activities.mvvm.repository.NewsDetailRepository;
import com.caltemex.features.news.fragments.mvvm.repository.NewsRepository;
import com.caltemex.features.notifications.activities.repository.NotificationDetailRepository;
import com.caltemex.features.notifications.fragments.mvvm.repository.NotificationsRepository;
import com.caltemex.features.promotions.activities.mvvm.repository.PromotionsDetailRepository;
import com.caltemex.features.promotions.fragments.mvvm.repository.PromotionsRepository;
import com.caltemex.features.publicinfo.fragments.mvvm.repository.PublicInfoRepository;
import com.caltemex.features.qreader.activities.mvvm.repository.QRCodeRepository;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.repository.UserSubscriptionsRepository;
import com.caltemex.features.simpletext.fragments.mvvm.repository.SimpleTextRepository;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.repository.SocialRepository;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.features.timetable.fragments.mvvm.repository.TimetableRepository;
import com.caltemex.features.webview.fragments.mvvm.repository.WebviewRepository;
import com.caltemex.global.datamodels.AppInfoRepository;

import java.util.HashMap;
import java.util.Map;

public class RepositoryFactoryEvolution {
    /**
     * Stays null until the first getInstance call.
     */
    private static RepositoryFactoryEvolution instance = null;
    /**
     * Keyed by Class, so each repository type has at most one entry; putting the same key again
     * would replace the earlier object.
     */
    private final Map<Class<? extends BaseRepository>,BaseRepository> repositories = new HashMap<>();

    public static RepositoryFactoryEvolution getInstance() {
        if (instance == null) {
            instance = new RepositoryFactoryEvolution();
            // Registration runs right after creation and before the first return, so a caller of
            // getInstance sees the map already filled.
            instance.registerRepositories();
        }
        return instance;
    }



    private void registerRepositories() {
        // AppInfoRepository and ContactRepository are obtained through getInstance, while the
        // others use newInstance.
        repositories.put(AppInfoRepository.class,AppInfoRepository.getInstance());
        repositories.put(PublicInfoRepository.class,PublicInfoRepository.newInstance());
        repositories.put(NavListRepository.class,NavListRepository.newInstance());
        repositories.put(NavTextRepository.class,NavTextRepository.newInstance());
        repositories.put(ContactRepository.class,ContactRepository.getInstance());
        repositories.put(YoutubeRepository.class,YoutubeRepository.newInstance());
        repositories.put(FormDetailRepository.class,FormDetailRepository.newInstance());
        repositories.put(FormRepository.class,FormRepository.newInstance());
        repositories.put(MarksRepository.class,MarksRepository.newInstance());
        repositories.put(SocialRepository.class,SocialRepository.newInstance());
        repositories.put(SimpleTextRepository.class,SimpleTextRepository.newInstance());
        repositories.put(NewsRepository.class,NewsRepository.newInstance());
        repositories.put(NewsDetailRepository.class,NewsDetailRepository.newInstance());
        repositories.put(ChallengesRepository.class,ChallengesRepository.newInstance());
        repositories.put(ChallengeDetailRepository.class,ChallengeDetailRepository.newInstance());
        repositories.put(HomeRepository.class,HomeRepository.newInstance());
        repositories.put(ProfileRepository.class,ProfileRepository.newInstance());
        repositories.put(NotificationsRepository.class,NotificationsRepository.newInstance());
        repositories.put(NotificationDetailRepository.class,NotificationDetailRepository.newInstance());
        repositories.put(PromotionsRepository.class,PromotionsRepository.newInstance());
        repositories.put(PromotionsDetailRepository.class,PromotionsDetailRepository.newInstance());
        repositories.put(LessonsFragmentRepository.class,LessonsFragmentRepository.newInstance());
        repositories.put(TimetableRepository.class,TimetableRepository.newInstance());
        repositories.put(ExamsRepository.class,ExamsRepository.newInstance());
        repositories.put(EventsRepository.class,EventsRepository.newInstance());
        repositories.put(EventsDetailRepository.class,EventsDetailRepository.newInstance());
        repositories.put(DisclaimersRepository.class,DisclaimersRepository.newInstance());
        repositories.put(WebviewRepository.class,WebviewRepository.newInstance());
        repositories.put(UserSubscriptionsRepository.class,UserSubscriptionsRepository.newInstance());
        // Last of 30 registrations, all under distinct keys.
        repositories.put(QRCodeRepository.class,QRCodeRepository.newInstance());
    }

    public <T> T getRepository (Class<T> clazz){
           // The match is on the exact Class object, so a class not registered above, including a
           // subtype or supertype of one that is, yields null. The cast is unchecked, so asking
           // with the wrong T fails only where the caller uses the result.
           return (T) repositories.get(clazz);
    }
}
