/*
 * Declares the entry points of the symposium graph: fourteen injectDeps overloads, one for each
 * activity, fragment or repository type. Java picks the overload from the argument's static type,
 * so callers must pass the concrete class, and a supertype reference does not compile against
 * these methods. The @Singleton scope makes scoped bindings shared within one component instance,
 * not across separately built components.
 */
package net.cyritro.dynsymposium.di.components;

import dagger.Component;

import javax.inject.Singleton;

import net.cyritro.dynsymposium.di.modules.ContextAppModule;
import net.cyritro.dynsymposium.di.modules.SymposiumNetworkModule;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.dynsymposium.ui.activities.programme.mvvm.view.SymProgrammeActivity;
import net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view.SymSpeakerActivity;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.ui.fragments.attendanceEvent.mvvm.view.SymAttendanceEventFragment;
import net.cyritro.dynsymposium.ui.fragments.attendanceRegistration.mvvm.view.SymAttendanceRegistrationFragment;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view.SymAttendancesListFragment;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.view.SymEventsListFragment;
import net.cyritro.dynsymposium.ui.fragments.introduction.mvvm.view.SymIntroductionFragment;

/**
 * The symposium module's dependency graph: the secured API, the module's Context, the repositories
 * and the view-model factory, injected into the screens and repositories that ask for them.
 */
@Singleton
@Component(modules = {
        SymposiumNetworkModule.class,
        SymposiumViewModelModule.class,
        SymposiumRepositoryModule.class,
        ContextAppModule.class
})
public interface SymposiumComponent {

    // The activities and fragments that hold a view-model factory field receive the component's
    // single cached factory.
    void injectDeps(SymEventsActivity activity);

    void injectDeps(SymEventDetailsActivity activity);

    void injectDeps(SymAttendanceActivity activity);

    // Still callable for types with no injectable members; the implementing component does nothing
    // for them.
    void injectDeps(SymProgrammeActivity activity);

    void injectDeps(SymSpeakerActivity activity);

    void injectDeps(SymWebviewBaseActivity activity);

    void injectDeps(SymEventsListFragment fragment);

    void injectDeps(SymAttendancesListFragment fragment);

    void injectDeps(SymIntroductionFragment fragment);

    void injectDeps(SymAttendanceEventFragment fragment);

    void injectDeps(SymAttendanceRegistrationFragment fragment);

    // The repositories come from newInstance rather than constructor injection, so their API and
    // Context fields are filled only through these calls.
    void injectDeps(SymEventsRepository repository);

    void injectDeps(SymEventsListRepository repository);

    void injectDeps(SymAttendancesListRepository repository);
}
