/*
 * Supplies the three repositories the view-model bindings depend on, each obtained from its
 * class's static newInstance.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.Module;
import dagger.Provides;

import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;

/**
 * The repositories the view-models work with: each one's process-wide instance.
 */
@Module
public class SymposiumRepositoryModule {

    /**
     * Unscoped: the component calls this on every view-model request, so whether the repository is
     * new each time depends on newInstance.
     */
    @Provides
    public SymEventsRepository provideEventsRepository() {
        return SymEventsRepository.newInstance();
    }

    @Provides
    public SymEventsListRepository provideEventsListRepository() {
        return SymEventsListRepository.newInstance();
    }

    @Provides
    public SymAttendancesListRepository provideAttendancesListRepository() {
        return SymAttendancesListRepository.newInstance();
    }
}
