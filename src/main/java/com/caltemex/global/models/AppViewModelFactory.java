/*
 * Creates view-model instances on request by matching the requested class against a fixed list and
 * constructing the matching type directly. A caller passes a class token to getViewModel, which
 * walks a chain of identity checks and returns a new object for the first match. The Application
 * given at construction is the only shared state, and it is passed to just one of the view models.
 * A class not in the chain produces null, so callers have to handle that result.
 */
package com.caltemex.global.models;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.caltemex.features.challenges.fragments.mvvm.viewmodel.ChallengesViewModel;
import com.caltemex.features.contact.fragments.mvvm.model.ContactViewModel;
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

/**
 * Keeps no cache: every getViewModel call builds a new instance, so two calls with the same class
 * give two separate objects.
 */
public class AppViewModelFactory {


    /**
     * Passed only to MarksViewModel; every other branch ignores it. The field is package-private
     * and not final, so code in the same package can replace it after construction, and later
     * calls then use the new value.
     */
    Application application;

    public AppViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Matching uses == on Class objects, so only the exact class listed matches; a subclass, or a
     * same-named class from another class loader, falls through to null. The (T) casts are
     * unchecked but hold because each branch constructs the very class it tested. Branch order
     * does not matter because every listed class is distinct, so a new view model only needs a new
     * branch. Example: getViewModel(MarksViewModel.class) gives new MarksViewModel(application),
     * while getViewModel(ViewModel.class) gives null.
     */
    public  <T extends ViewModel> T getViewModel(Class<T> modelclass){

        if(modelclass == HomeViewModel.class){
            return (T) (new HomeViewModel());
        }
        if(modelclass == PublicInfoViewModel.class){
            return (T) (new PublicInfoViewModel());
        }
        if(modelclass == NavListViewModel.class){
            return (T) (new NavListViewModel());
        }
        if(modelclass == ContactViewModel.class){
            return (T) (new ContactViewModel());
        }
        if(modelclass == YoutubeViewModel.class){
            return (T) (new YoutubeViewModel());
        }
        if (modelclass == FormDetailFragmentViewModel.class){
            return (T) (new FormDetailFragmentViewModel());
        }
        if (modelclass == FormFragmentViewModel.class){
            return (T) (new FormFragmentViewModel());
        }
        if (modelclass == MarksViewModel.class){
            // The only construction here that takes the Application, so a change to
            // MarksViewModel's constructor must be matched on this line.
            return (T) (new MarksViewModel(application));
        }
        if (modelclass == SimpleTextViewModel.class){
            return (T) (new SimpleTextViewModel());
        }
        if (modelclass == NewsViewModel.class){
            return (T) (new NewsViewModel());
        }
        if (modelclass == NewDetailViewModel.class){
            return (T) (new NewDetailViewModel());
        }
        if (modelclass == ChallengesViewModel.class){
            return (T) (new ChallengesViewModel());
        }
        if (modelclass == NavTextViewModel.class){
            return (T) (new NavTextViewModel());
        }
        if (modelclass == SocialFragmentViewModel.class){
            return (T) (new SocialFragmentViewModel());
        }
        if (modelclass == UserDataViewModel.class){
            return (T) (new UserDataViewModel());
        }
        if (modelclass == NotificationsViewModel.class){
            return (T) (new NotificationsViewModel());
        }
        if (modelclass == NotificationsDetailViewModel.class){
            return (T) (new NotificationsDetailViewModel());
        }
        if (modelclass == ExamsViewModel.class){
            return (T) (new ExamsViewModel());
        }
        if (modelclass == LessonsViewModel.class){
            return (T) (new LessonsViewModel());
        }
        if (modelclass == TimetableViewModel.class){
            return (T) (new TimetableViewModel());
        }
        if (modelclass == PromotionsViewModel.class){
            return (T) (new PromotionsViewModel());
        }
        if (modelclass == PromotionsDetailViewModel.class){
            return (T) (new PromotionsDetailViewModel());
        }
        if (modelclass == EventsViewModel.class){
            return (T) (new EventsViewModel());
        }
        if (modelclass == EventsDetailViewModel.class){
            return (T) (new EventsDetailViewModel());
        }
        if (modelclass == DisclaimersViewModel.class){
            return (T) (new DisclaimersViewModel());
        }
        if (modelclass == WebviewBaseFragmentViewModel.class){
            return (T) (new WebviewBaseFragmentViewModel());
        }
        if (modelclass == MyCalendarViewModel.class){
            return (T) (new MyCalendarViewModel());
        }
        if (modelclass == UserSubscriptionsViewModel.class){
            return (T) (new UserSubscriptionsViewModel());
        }
        // Reached for any class not listed above, and also for a null argument, since null ==
        // X.class is false in every branch; the caller gets null rather than an exception.
        return null;
    }
}
