/*
 * Registers each screen's ViewModel in a Dagger multibound map keyed by the class named in
 * @ViewModelKey, so one injected map can supply any of them by that class. Every entry is
 * @Singleton, which means the component builds each ViewModel at most once and returns that same
 * object for every request. The Application passed to the constructor is the only state the module
 * keeps. Among the entries, only MarksViewModel uses it, and the others are built with no-argument
 * constructors.
 */
package com.caltemex.di.modules;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.caltemex.di.scopes.ViewModelKey;
import com.caltemex.features.challenges.fragments.mvvm.viewmodel.ChallengesViewModel;
import com.caltemex.features.contact.fragments.mvvm.model.ContactViewModel;
import com.caltemex.features.dashboard.fragments.profile.mvvm.model.PerfilViewModel;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.features.events.activities.viewmodel.EventsDetailViewModel;
import com.caltemex.features.events.fragments.mvvm.viewmodel.EventsViewModel;
import com.caltemex.features.exams.fragments.mvvm.viewmodel.ExamsViewModel;
import com.caltemex.features.form.fragments.detail.mvvm.viewmodel.FormDetailFragmentViewModel;
import com.caltemex.features.form.fragments.general.mvvm.viewmodel.FormFragmentViewModel;
import com.caltemex.features.home.activities.mvvm.model.HomeViewModel;
import com.caltemex.features.lessons.mvvm.model.LessonsViewModel;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.marks.fragments.mvvm.model.MarksViewModel;
import com.caltemex.features.mycalendar.fragments.mvvm.viewmodel.MyCalendarViewModel;
import com.caltemex.features.navlist.fragments.mvvm.viewmodel.NavListViewModel;
import com.caltemex.features.navtext.fragments.mvvm.viewmodel.NavTextViewModel;
import com.caltemex.features.news.activities.mvvm.viewmodel.NewDetailViewModel;
import com.caltemex.features.news.fragments.mvvm.viewmodel.NewsViewModel;
import com.caltemex.features.notifications.activities.model.NotificationsDetailViewModel;
import com.caltemex.features.notifications.fragments.mvvm.model.NotificationsViewModel;
import com.caltemex.features.promotions.activities.mvvm.viewmodel.PromotionsDetailViewModel;
import com.caltemex.features.promotions.fragments.mvvm.viewmodel.PromotionsViewModel;
import com.caltemex.features.publicinfo.fragments.mvvm.viewmodel.PublicInfoViewModel;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.model.UserSubscriptionsViewModel;
import com.caltemex.features.simpletext.fragments.mvvm.viewmodel.SimpleTextViewModel;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.viewmodel.SocialFragmentViewModel;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.viewmodel.YoutubeViewModel;
import com.caltemex.features.timetable.fragments.mvvm.model.TimetableViewModel;
import com.caltemex.features.webview.fragments.mvvm.viewmodel.WebviewBaseFragmentViewModel;

import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

@dagger.Module
public class ViewModelModule {

    /**
     * Set only by the constructor, and nothing here checks it for null before MarksViewModel is
     * built with it.
     */
    Application application;

    /**
     * Because the module has no no-argument constructor, Dagger cannot create it itself, so an
     * instance has to be handed to the component when the component is built.
     */
    public ViewModelModule(Application application) {
        this.application = application;
    }

    /**
     * The map key comes from this annotation, not from the runtime type of the returned object, so
     * the key and the constructed class have to agree or a lookup hands back the wrong ViewModel.
     */
    @ViewModelKey(PublicInfoViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel providePublicInfoViewModel() {
        return new PublicInfoViewModel();
    }

    @ViewModelKey(NavListViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideNavListViewModel() {
        return new NavListViewModel();
    }


    @ViewModelKey(ContactViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideContactViewModel() {
        return new ContactViewModel();
    }


    @ViewModelKey(YoutubeViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideYoutubeViewModel() {
        return new YoutubeViewModel();
    }

    @ViewModelKey(FormDetailFragmentViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideFormDetailFragmentViewModel() {
        return new FormDetailFragmentViewModel();
    }

    @ViewModelKey(FormFragmentViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideFormFragmentViewModel() {
        return new FormFragmentViewModel();
    }

    @ViewModelKey(MarksViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideMarksViewModel() {
        // Receives the Application stored by the constructor, so this entry depends on that
        // argument having been supplied.
        return new MarksViewModel(application);
    }

    @ViewModelKey(SimpleTextViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideSimpleTextViewModel() {
        return new SimpleTextViewModel();
    }

    @ViewModelKey(NewsViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideNewsViewModel() {
        return new NewsViewModel();
    }

    /**
     * This entry is keyed separately from NewsViewModel, so the news list and the news detail each
     * get their own instance even though both are singletons.
     */
    @ViewModelKey(NewDetailViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideNewDetailViewModel() {
        return new NewDetailViewModel();
    }

    @ViewModelKey(ChallengesViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideChallengesViewModel() {
        return new ChallengesViewModel();
    }

    @ViewModelKey(NavTextViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideNavTextViewModel() {
        return new NavTextViewModel();
    }

    @ViewModelKey(SocialFragmentViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideSocialFragmentViewModel() {
        return new SocialFragmentViewModel();
    }

    @ViewModelKey(UserDataViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideUserDataViewModel() {
        return new UserDataViewModel();
    }

    @ViewModelKey(NotificationsViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideNotificationsViewModel() {
        return new NotificationsViewModel();
    }

    @ViewModelKey(NotificationsDetailViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideNotificationsDetailViewModel() {
        // As with the other detail entries, one instance serves every notification detail request
        // made to this component.
        return new NotificationsDetailViewModel();
    }

    @ViewModelKey(PerfilViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel providePerfilViewModel() {
        return new PerfilViewModel();
    }

    @ViewModelKey(HomeViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideHomeViewModel() {
        return new HomeViewModel();
    }

    @ViewModelKey(LessonsViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideLessonsViewModel() {
        return new LessonsViewModel();
    }

    @ViewModelKey(TimetableViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideTimetableViewModel() {
        return new TimetableViewModel();
    }

    @ViewModelKey(PromotionsViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel providePromotionsViewModel() {
        return new PromotionsViewModel();
    }

    @ViewModelKey(PromotionsDetailViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel providePromotionsDetailViewModel() {
        return new PromotionsDetailViewModel();
    }

    @ViewModelKey(ExamsViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideExamsViewModel() {
        return new ExamsViewModel();
    }

    @ViewModelKey(EventsViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideEventsViewModel() {
        return new EventsViewModel();
    }

    @ViewModelKey(EventsDetailViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideEventsDetailViewModel() {
        // A single instance serves every event detail request from this component, separate from
        // the EventsViewModel entry.
        return new EventsDetailViewModel();
    }

    @ViewModelKey(DisclaimersViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideDisclaimersViewModel() {
        return new DisclaimersViewModel();
    }

    @ViewModelKey(WebviewBaseFragmentViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideWebviewBaseFragmentViewModel() {
        return new WebviewBaseFragmentViewModel();
    }

    @ViewModelKey(MyCalendarViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideMyCalendarViewModel() {
        return new MyCalendarViewModel();
    }

    /**
     * The method name does not match the key class, and the Dagger factory for this binding takes
     * its name from the method rather than from UserSubscriptionsViewModel.
     */
    @ViewModelKey(UserSubscriptionsViewModel.class)
    @Provides
    @IntoMap
    @Singleton
    ViewModel provideEditSubscriptionsViewModel() {
        return new UserSubscriptionsViewModel();
    }
}
