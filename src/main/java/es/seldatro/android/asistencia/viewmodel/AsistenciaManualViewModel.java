/*
 * Loads the list of topics from the repository on a background thread and publishes it through
 * LiveData, first as loading and then as success. It also builds a new topic of app origin dated
 * today and hands it to an asynchronous creator, whose own LiveData carries the created result
 * back to observers. A selection object is kept between calls without being inspected, and a
 * general config value decides whether creating new activities is allowed.
 */
package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.interactor.CrearNuevaActividad;
import es.seldatro.android.asistencia.interactor.DoLoadTopicsFromDB;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.Calendar;
import java.util.List;

public class AsistenciaManualViewModel extends ViewModel {

    /**
     * Plain holder for the user's choice. Callers store it with setActividadManualElegida and read
     * it back with getActividadManualElegida, and this view model never reads its fields.
     */
    public static class ActividadManualElegida {

        public Topic mActividadElegida;
        public boolean esElegidaNuevaActividad;
        public String nombreNuevaActividad;

    }

    private final MutableLiveData<Resource<List<Topic>>> mActividadesObservable = new MutableLiveData<>();
    private final Repositorio mRepositorio;
    private final CrearNuevaActividad mCrearNuevaActividadAsync;

    private ActividadManualElegida mActividadManualElegida;

    /**
     * Package-private, so code outside this package, such as the view model factory, must
     * construct it.
     */
    AsistenciaManualViewModel(Repositorio repositorio)
    {
        mRepositorio = repositorio;
        mCrearNuevaActividadAsync = new CrearNuevaActividad(mRepositorio);
    }

    public LiveData<Resource<List<Topic>>> getListaActividadesObservable()
    {
        return mActividadesObservable;
    }

    /**
     * Exposes the observable owned by the same CrearNuevaActividad instance that
     * crearNuevaActividadManual feeds, so results of that call arrive here.
     */
    public LiveData<Resource<Topic>> getNuevaActividadCreada() {
        return mCrearNuevaActividadAsync.obtenerActividadObservable();
    }

    public void leerListaActividades()
    {
        leerListaActividadesAsync();
    }

    private void leerListaActividadesAsync()
    {
        // setValue runs synchronously on the calling thread, which LiveData requires to be the
        // main thread, so observers see loading before the worker starts.
        mActividadesObservable.setValue(Resource.loading(null));

        new Thread(() -> {

            final DoLoadTopicsFromDB obtenerTopics = new DoLoadTopicsFromDB(mRepositorio);
            List<Topic> lst = obtenerTopics.execute(null);
            // postValue is used because this runs off the main thread, and the result is always
            // wrapped as success.
            mActividadesObservable.postValue(Resource.success(lst));

        }).start();

    }

    public void crearNuevaActividadManual(final String nombre)
    {

        final Topic nuevaActividad = crearNuevoTopicManual(nombre);
        mCrearNuevaActividadAsync.execute(nuevaActividad);
    }

    /**
     * Gets new activity whose start and end dates are today at midnight.
     * @return New created activity
     */
    private Topic crearNuevoTopicManual(final String nombre)
    {
        final Topic topic = new Topic();
        topic.setNombre(nombre);
        topic.setTipoOrigen(TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA);

        Calendar cal = Calendar.getInstance();
        // Edit time is captured before the fields are zeroed, so it keeps the full current
        // instant. For example, at 14:35:20.123 the edit time keeps that time, while start and end
        // become 00:00:00.000 of the same day.
        topic.setEditTime(cal.getTime());

        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        topic.setFechaInicio(cal.getTime());
        topic.setFechaFin(cal.getTime());

        return topic;
    }

    public void setActividadManualElegida(ActividadManualElegida actividad)
    {
        mActividadManualElegida = actividad;
    }

    public ActividadManualElegida getActividadManualElegida()
    {
        return mActividadManualElegida;
    }

    public boolean esCreacionNuevaActividadPermitida()
    {
        // Returns true only when the stored value is exactly the lowercase string true.
        return mRepositorio.obtenerConfigGeneral().getValor("attendance.topic.custom.enabled").equals("true");
    }
}
