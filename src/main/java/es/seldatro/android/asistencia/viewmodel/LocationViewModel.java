/*
 * Produces one device position per request: consultarUbicacionActualAsync publishes loading, then
 * checks permission, the location setting and an enabled provider in that order, and either
 * publishes an error or asks LocationManagerCompat for a fresh fix. publicarUbicacion turns the
 * reply into an Ubicacion, keeps it in mUbicacionActual and publishes it as success.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.Date;

/**
 * Ubicación actual del dispositivo para los registros de asistencia. Los errores se publican con
 * los mensajes "UbicacionSinPermisos" (sin permiso de localización), "UbicacionNoHabilitada"
 * (localización apagada) y "UbicacionNoDisponible" (sin proveedor que dé una posición).
 */
public class LocationViewModel extends AndroidViewModel {

    static final String ERROR_SIN_PERMISOS = "UbicacionSinPermisos";
    static final String ERROR_NO_HABILITADA = "UbicacionNoHabilitada";
    static final String ERROR_NO_DISPONIBLE = "UbicacionNoDisponible";

    /**
     * Each query sets a loading value followed by one error or success.
     */
    private final MutableLiveData<Resource<Ubicacion>> mUbicacion = new MutableLiveData<>();
    /**
     * Only replaced by a successful fix; errors leave the previous position here.
     */
    private Ubicacion mUbicacionActual;

    public LocationViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<Ubicacion>> getUbicacionObservable() {
        return mUbicacion;
    }

    /**
     * @return la última ubicación obtenida, o null si aún no hay ninguna
     */
    public Ubicacion getUbicacionActual() {
        return mUbicacionActual;
    }

    public boolean hayPermisosLocalizacion() {
        Context context = getApplication();
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean esUbicacionHabilitada() {
        LocationManager locationManager = obtenerLocationManager();
        // A null LocationManager counts as disabled.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Pide una posición al proveedor disponible más preciso y la publica. Se llama desde el hilo
     * principal.
     */
    @SuppressLint("MissingPermission")
    public void consultarUbicacionActualAsync() {
        // Loading is set first so observers see the query start even when it ends in an error at
        // once; setValue on the main thread delivers each value in turn.
        mUbicacion.setValue(Resource.loading(null));
        if (!hayPermisosLocalizacion()) {
            mUbicacion.setValue(Resource.error(ERROR_SIN_PERMISOS, null));
            return;
        }
        if (!esUbicacionHabilitada()) {
            mUbicacion.setValue(Resource.error(ERROR_NO_HABILITADA, null));
            return;
        }
        // Not null here, since esUbicacionHabilitada has just returned true, which it only does
        // for a non-null manager.
        LocationManager locationManager = obtenerLocationManager();
        String proveedor = elegirProveedor(locationManager);
        if (proveedor == null) {
            mUbicacion.setValue(Resource.error(ERROR_NO_DISPONIBLE, null));
            return;
        }
        // una posición nueva, o null (ERROR_NO_DISPONIBLE) si no llega ninguna en el tiempo de espera
        LocationManagerCompat.getCurrentLocation(locationManager, proveedor, new CancellationSignal(),
                ContextCompat.getMainExecutor(getApplication()), this::publicarUbicacion);
    }

    /**
     * Runs on the main executor passed with the request.
     */
    private void publicarUbicacion(Location location) {
        if (location == null) {
            mUbicacion.postValue(Resource.error(ERROR_NO_DISPONIBLE, null));
            return;
        }
        Ubicacion ubicacion = new Ubicacion();
        ubicacion.setLatitud(location.getLatitude());
        ubicacion.setLongitud(location.getLongitude());
        // getAccuracy is the horizontal accuracy radius in meters.
        ubicacion.setExactitudHorizontal(location.getAccuracy());
        // getTime is milliseconds since the epoch, the time of the fix rather than of this call.
        ubicacion.setFecha(new Date(location.getTime()));
        // Cached before posting, so getUbicacionActual already returns it when observers receive
        // the success.
        mUbicacionActual = ubicacion;
        mUbicacion.postValue(Resource.success(ubicacion));
    }

    /**
     * GPS is tried before network: when both exist and are enabled, GPS is returned.
     */
    private static String elegirProveedor(LocationManager locationManager) {
        for (String proveedor : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A provider must both exist on the device and be switched on; if neither qualifies
            // the result is null.
            if (locationManager.getAllProviders().contains(proveedor) && locationManager.isProviderEnabled(proveedor)) {
                return proveedor;
            }
        }
        return null;
    }

    private LocationManager obtenerLocationManager() {
        return (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
