/*
 * Adds three map entries keyed by view-model class, each building its view-model from the matching
 * repository. The component collects these entries into the map the view-model factory looks
 * classes up in.
 */
package net.cyritro.dynsymposium.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel;

/**
 * Puts the module's view-models in the map SymViewModelFactory creates them from; each request
 * gives a new view-model (the ViewModelProvider keeps it for its owner).
 */
@Module
public class SymposiumViewModelModule {

    /**
     * IntoMap with ClassKey makes SymEventsViewModel.class the key, while the declared ViewModel
     * return type gives all entries one value type; Dagger rejects two entries with the same key.
     */
    @Provides
    @IntoMap
    @ClassKey(SymEventsViewModel.class)
    public ViewModel provideEventsViewModel(SymEventsRepository repository) {
        return new SymEventsViewModel(repository);
    }

    @Provides
    @IntoMap
    @ClassKey(SymEventsListViewModel.class)
    public ViewModel provideEventsListViewModel(SymEventsListRepository repository) {
        return new SymEventsListViewModel(repository);
    }

    /**
     * Unscoped like the others, so each factory.create for this class builds a new instance.
     */
    @Provides
    @IntoMap
    @ClassKey(SymAttendancesListViewModel.class)
    public ViewModel provideAttendancesListViewModel(SymAttendancesListRepository repository) {
        return new SymAttendancesListViewModel(repository);
    }
}
