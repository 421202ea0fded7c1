package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.BuildConfig;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackendParams;
import es.seldatro.android.asistencia.network.objects.AddMemberResponse;
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;
import es.seldatro.android.asistencia.network.task.IAddMemberTask;
import es.seldatro.android.asistencia.network.task.IGetParamsTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso encargado de obtener el rol del usuario y la configuración de Asistencia desde el backend
 */
public class SolicitarConfigBackend extends UseCase<Void, Void> {

    // LiveData
    private final MutableLiveData<Resource<String>> mConfig;
    /**
     * Stays null if addMember returns a null response; success is then posted with a null role.
     */
    private String mRolUsuario;

    // Componentes asociados
    private final ClienteBackendAsistencia mClienteBackend;

    /**
     * Constructor
     *
     * @param repositorio repositorio asociado al caso de uso
     */
    public SolicitarConfigBackend(Repositorio repositorio) {
        super(repositorio);

        mClienteBackend = repositorio.getClienteBackend();

        // Inicializar live data
        mConfig = new MutableLiveData<>();

    }

    /**
     * @return LiveData con el estado de realizar la solicitud de Config al backend
     */
    public LiveData<Resource<String>> getConfigObservable() {
        return mConfig;
    }

    /**
     * Realiza la solicitud al backend
     *
     * @param empty dato vacio
     * @return result dato vacio
     */
    @Override
    public Void execute(Void empty) {
        // Emitted with setValue, so execute must run on the main thread.
        mConfig.setValue(Resource.loading(null));
        solicitarRolUsuarioAlBackend();
        return null;
    }

    /**
     * Solicita el rol del usuario al backend
     */
    private void solicitarRolUsuarioAlBackend(){
        Log.d("Asistencia", "Se solicita el rol del usuario al servidor");

        // The listener is set before the request starts so the completion cannot arrive without a
        // handler.
        mClienteBackend.setAddMemberTaskListener(crearAddMemberTaskListener());
        // The first step sends the app version; getParams is requested only after it completes.
        mClienteBackend.doAddMemberAsync(BuildConfig.ASISTENCIA_VERSION_NAME);

    }

    /**
     * Crea el listener para realizar la operación addMember
     *
     * @return AddMemberTaskListener
     */
    private IAddMemberTask.Listener crearAddMemberTaskListener(){
        return new IAddMemberTask.Listener() {
            @Override
            public void onAddMemberCompleted(AddMemberResponse result) {
                Log.d("Asistencia", "Se ha recibido el rol del usuario correctamente");

                // guardar rol del usuario
                if (result != null){
                    mRolUsuario = result.getRole();

                    Log.i("Asistencia", "El servidor informa que el rol del usuario es " +
                                                mRolUsuario);
                }

                // continuar con la ejecución, solicitar config del backend
                solicitarConfigAlBackend();
            }

            @Override
            public void onAddMemberError(ErrorResponse error) {
                Log.e("Asistencia", "Se ha producido un error al solicitar " +
                                            "el rol del usuario al servidor");

                // An addMember failure ends the flow; getParams is never requested.
                mConfig.setValue(Resource.error(error.getMensajeCompleto(), null));

            }
        };
    }

    /**
     * Solicita al backend la configuración general de Asistencia
     */
    private void solicitarConfigAlBackend(){
        Log.d("Asistencia", "Se solicita la configuración de la aplicación al servidor");

        // The getParams listener replaces any earlier one on the shared client.
        mClienteBackend.setGetParamsTaskListener(crearGetParamsTaskLister());
        mClienteBackend.doGetParamsAsync();
    }

    /**
     * Crea el listener para realizar una operación getParams
     *
     * @return GetParamstaskListener
     */
    private IGetParamsTask.Listener crearGetParamsTaskLister(){
        return new IGetParamsTask.Listener() {
            @Override
            public void onGetCompleted(GeneralParamsBackend result) {
                Log.d("Asistencia",
                        "Se ha recibido información de configuración del servidor correctamente");

                // convertir de dto backend a objeto interno
                GeneralParams generalParams = ConversorBackendParams.convertirDeBackend(result);

                // guardar config
                guardarConfigGeneralAsync(generalParams);
            }

            @Override
            public void onGetError(ErrorResponse error) {
                Log.e("Asistencia",
                        "Se ha producido un error al solicitar datos de configuración al servidor");

                // setValue, not postValue: this assumes the client delivers callbacks on the main
                // thread.
                mConfig.setValue(Resource.error(error.getMensajeCompleto(), null));
            }
        };
    }

    /**
     * Guarda la configuración general de Asistencia de forma asíncrona y notifica el resultado
     *
     * @param generalParams Parametros de la aplicación
     */
    private void guardarConfigGeneralAsync(GeneralParams generalParams) {
        // Saving runs off the main thread so the database write does not block the UI; the result
        // is reported only after the save finishes.
        Thread th = new Thread(() -> {
            // guardar configuración general en BBDD
            mRepositorio.guardarConfigGeneral(generalParams);

            // continuar con la ejecución (notificar)
            finSolicitarConfig();
        });
        th.start();
    }

    /**
     * Notifica el resultado de la operación obtener la configuración del backend
     */
    private void finSolicitarConfig(){
       // postValue, because this runs on the background save thread, where setValue would throw.
       mConfig.postValue(Resource.success(mRolUsuario));
    }
}
