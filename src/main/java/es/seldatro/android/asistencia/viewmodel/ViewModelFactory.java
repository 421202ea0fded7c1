/*
 * Creates a single Repositorio, built over a database store and a VisorTopics, when the first
 * instance is made. It then passes that same repository to every view model it creates that takes
 * one, so those view models share it. create matches the requested class by identity and throws
 * for any class it does not list.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.repositorio.RepositorioDB;
import es.seldatro.android.asistencia.visor.VisorTopics;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    private static ViewModelFactory mInstance;
    private Repositorio mRepositorio;
    /**
     * Kept for the Bluetooth view models, which take the Application rather than only the
     * repository.
     */
    private Application mApplication;

    public static ViewModelFactory getInstance(Application application)
    {
        // Only the first call creates the factory, and later calls return it while ignoring their
        // application argument.
        if(mInstance == null)
        {
            mInstance = new ViewModelFactory(application);
        }
        return mInstance;
    }

    private ViewModelFactory(final Application application)
    {
        mApplication = application;
        initRepositorio(application);
    }

    private void initRepositorio(final Context context)
    {
        final RepositorioDB repoPersistente = new RepositorioDB(context);

        final VisorTopics visorTopics = new VisorTopics();

        mRepositorio = new Repositorio(repoPersistente, visorTopics);
    }

    public Repositorio obtenerRepositorioAsistencia()
    {
        return mRepositorio;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Because the comparison uses ==, subclasses of these view models are not matched. The
        // unchecked cast holds because each branch builds exactly the class it tested.
        if(modelClass == AsistenciaAutoViewModel.class)
        {
            return (T) new AsistenciaAutoViewModel(mRepositorio);
        }
        else if(modelClass == HistoryViewModel.class)
        {
            return (T) new HistoryViewModel(mRepositorio);
        }
        else if(modelClass == TimetableViewModel.class)
        {
            return (T) new TimetableViewModel(mRepositorio);
        }
        else if(modelClass == AsistenciaManualViewModel.class)
        {
            return (T) new AsistenciaManualViewModel(mRepositorio);
        }
        else if(modelClass == BLEEmisorBeaconViewModel.class)
        {
            return (T) new BLEEmisorBeaconViewModel(mApplication);
        }
        else if(modelClass == BLEReceptorBeaconViewModel.class)
        {
            return (T) new BLEReceptorBeaconViewModel(mApplication, mRepositorio);
        }
        else if(modelClass == TerminosCondicionesViewModel.class)
        {
            return (T) new TerminosCondicionesViewModel(mRepositorio);
        }

        throw new IllegalArgumentException("ViewModel class desconocida");
    }
}
