package es.seldatro.android.asistencia.ui.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.seldatro.android.asistencia.AttendanceCommons;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.utils.lang.LangUtils;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.commons.utils.view.MensajeModal;

/**
 * Actividad principal, siempre en ejecución durante el uso de la aplicación.
 * Es la ventana padre que mostrará como contenido una serie de fragmentos de
 * interfaz de usuario que serán los que, realmente, dibujen las pantallas.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "AsistenciaUI";
    private Toolbar mToolbar;
    private BottomNavigationView mNavView;
    private MensajeModal mMensajeModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means the fragment manager does not restore
        // fragments after recreation. The app always starts again from the entry fragment of the
        // freshly set graph.
        super.onCreate(null);
        setContentView(R.layout.main_activity);
        // The initialization checks must pass before any view setup, because the later steps read
        // the login provider, resources manager, typeface provider and auth session directly. The
        // early return skips all of them once finish is called.
        if (!esSistemaInicializadoCorrectamente()) {
            finish();
            return;
        }
        // This order matters. The toolbar must be the support action bar before the navigation
        // controller is wired to it. The backend client must exist before the entry fragment's
        // ViewModel requests configuration.
        configurarBarraSuperior();
        configurarControlNavegacion();
        iniciarSistema();
        verificarUsoGooglePlayServices();
        configurarMensajeModal();
    }

    /**
     * LLamamos a este metodo para aplicar el idioma configurado en Commons
     *
     * @see CommonsBase#getResourcesManager()
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // If the language cannot be applied, for example because Commons is not yet initialized,
        // the context is attached unchanged so the activity still starts with the system locale.
        try {
            super.attachBaseContext(LangUtils.actualizarIdioma(newBase, CommonsBase.getResourcesManager().getLanguage()));
        } catch (Exception e) {
            e.printStackTrace();
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Permite gestionar las vistas de navegación (fragmentos) simplificando
     * la lógica correspondiente considerando parámetros como si se puede
     * volver adelante o atrás y construyendo las llamadas de forma automática.
     */
    private void configurarControlNavegacion() {
        // The graph is set here rather than in the layout, so the start destination can be changed
        // later by configurarBarraNavegacionTodosRoles.
        NavController controladorNav = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavInflater inflater = controladorNav.getNavInflater();
        NavGraph grafoNavegadorAsistencia = inflater.inflate(R.navigation.navigation_asistencia);
        controladorNav.setGraph(grafoNavegadorAsistencia);
    }

    /**
     * Se indica si es correcta (true) o no (false) la continuación del
     * proceso de inicialización del sistema.
     *
     * @return si es correcta o no la continuación del proceso.
     */
    private boolean esSistemaInicializadoCorrectamente() {
        // The checks short-circuit, so only the first failing component is logged.
        return isLoginProviderInitialized()
                && isCommonsInitialized()
                && isCommonsAuthInitialized();
    }

    private boolean isLoginProviderInitialized() {
        boolean correcto = true;
        if (CommonsBase.getLoginProvider() == null) {
            Log.e(TAG, "El proveedor del login no está inicializado. No se puede continuar.");
            correcto = false;
        }
        return correcto;
    }

    private boolean isCommonsInitialized() {
        boolean correcto = true;
        if ((CommonsBase.getResourcesManager() == null) || (CommonsBase.getTypeFaceProvider() == null)) {
            Log.e(TAG, "Commons no está inicializado, tal vez se haya cerrado la aplicación");
            correcto = false;
        }
        return correcto;
    }

    private boolean isCommonsAuthInitialized() {
        boolean correcto = true;
        if (CommonsAuth.INSTANCE.getAuthAsyncTask() == null) {
            Log.e(TAG, "CommonsAuth no está inicializado. No se puede continuar");
            correcto = false;
        }
        return correcto;
    }

    /**
     * Se configura la BottomMavigationBar que aparece en la parte inferior,
     * con sus respectivos iconos, según el rol que juegue el usuario en curso.
     *
     * @param tipoUsuario      es el rol que juega el usuario en el evento actual.
     * @param hasNuveAcademica indica si están habilitadas las actividades manuales
     */
    public void configurarBarraNavegacion(final TipoUsuario tipoUsuario, Boolean hasNuveAcademica) {
        if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR) {
            configurarBarraNavegacionProfesor(hasNuveAcademica);
        } else {
            configurarBarraNavegacionAlumno();
        }
    }

    private void configurarBarraNavegacionProfesor(Boolean hasNuveAcademica) {
        // The listed destinations are treated as top-level, so the action bar shows no up arrow on
        // them.
        AppBarConfiguration appBarConfigurationProfesor = new AppBarConfiguration.Builder(
                R.id.navigation_auto,
                R.id.navigation_bienvenida_organizador_manual,
                R.id.navigation_bienvenida_asistente,
                R.id.navigation_history)
                .build();
        configurarBarraNavegacionTodosRoles(R.menu.bottom_nav_menu_profesor, appBarConfigurationProfesor);
        // The manual-activities item is removed after inflation. With hasNuveAcademica false the
        // organizer sees only the other three tabs. The value is a Boolean, so a null passed in
        // would throw when unboxed.
        if(!hasNuveAcademica) mNavView.getMenu().removeItem(R.id.navigation_bienvenida_organizador_manual);
    }

    private void configurarBarraNavegacionAlumno() {
        // Attendees get only two top-level destinations, the attendee welcome screen and the
        // automatic screen.
        final AppBarConfiguration APP_BAR_CONF_ALUMNO =
                new AppBarConfiguration.Builder(
                        R.id.navigation_bienvenida_asistente,
                        R.id.navigation_auto)
                        .build();
        configurarBarraNavegacionTodosRoles(R.menu.bottom_nav_menu_alumno, APP_BAR_CONF_ALUMNO);
    }

    private void configurarBarraNavegacionTodosRoles(int idMenuAsistente, AppBarConfiguration appBarConfiguration) {
        NavController controladorNav = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Both roles reset the start destination to the attendee welcome screen, so up and back
        // navigation lands there once the bar is configured.
        controladorNav.getGraph().setStartDestination(R.id.navigation_bienvenida_asistente);
        mNavView = findViewById(R.id.nav_view);
        // The menu is cleared before inflating because this can run again with a different role
        // menu. Inflating without clearing would append duplicate items.
        mNavView.getMenu().clear();
        mNavView.inflateMenu(idMenuAsistente);
        NavigationUI.setupActionBarWithNavController(this, controladorNav, appBarConfiguration);
        NavigationUI.setupWithNavController(mNavView, controladorNav);
        configColoresBarraNavegacion(mNavView);
        configFuentesBarraNavegacion(mNavView);
        // NavigationUI replaces the up indicator on each destination change, so the tinted arrow
        // is applied again every time. Each call to this method adds one more listener to the same
        // controller.
        controladorNav.addOnDestinationChangedListener((controller, destination, arguments) -> configurarActionBar());
    }

    private void configColoresBarraNavegacion(BottomNavigationView bnv) {
        int colorPrincial = CommonsBase.getResourcesManager().getColorPrimary();
        int colorGris = Color.GRAY;
        // ColorStateList picks the first matching state, so the checked entry must come before the
        // empty catch-all. Reversed, every item would appear gray.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        int[] colors = new int[]{
                colorPrincial,
                colorGris
        };
        ColorStateList list = new ColorStateList(states, colors);
        bnv.setItemIconTintList(list);
        states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        colors = new int[]{
                Color.BLACK,
                colorGris
        };
        list = new ColorStateList(states, colors);
        bnv.setItemTextColor(list);
    }

    /**
     * Se configura la barra superior (Toolbar) como ActionBar,
     * con su título, colores y fuentes.
     */
    private void configurarBarraSuperior() {
        mToolbar = findViewById(R.id.maintoolbar);
        mToolbar.setTitle(R.string.title_auto);
        setSupportActionBar(mToolbar);
        configFuentesBarraSuperior();
        configurarActionBar();
    }

    private void configurarActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The indicator is built from the AppCompat back arrow and tinted with the Commons
            // primary color, so it matches the bottom bar's checked icons.
            Drawable upArrow = getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(upArrow);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeActionContentDescription(R.string.interfacesButtonTextVolver);
        }
    }

    /**
     * Se asignan los colores y fuentes cargados en Commons.
     * Si no se pueden aplicar las fuentes se registra un aviso.
     */
    private void configFuentesBarraSuperior() {
        try {
            //Color de fondo
            mToolbar.setBackgroundColor(Color.WHITE);

            // Color de texto
            mToolbar.setTitleTextColor(Color.BLACK);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //Proporciona la fuente general de la app
            TypeFaceProvider.overrideFonts(this, mToolbar, CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Se asignan las fuentes cargadas en Commons.
     * Si no se pueden aplicar se registra un aviso.
     *
     * @param view es la barra de navegación.
     */
    public void configFuentesBarraNavegacion(View view) {
        try {
            //Proporciona la fuente general de la app
            TypeFaceProvider.overrideFonts(this, view, CommonsBase.getTypeFaceProvider().getFontRegular(), 14.0F);
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    public void configFuentesView(View view) {

        try {
            //Proporciona la fuente general de la app
            TypeFaceProvider.overrideFonts(this, view, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled exactly like the system back button, so it follows the back stack rather
        // than the navigation graph's parent.
        onBackPressed();
        return false;
    }

    /**
     * Se inicializa el módulo cliente de acceso al backend
     * incluyendo el repositorio que es accedido desde el modelo de vistas.
     */
    private void iniciarSistema() {
        ILoginProvider loginProvider = CommonsBase.getLoginProvider();
        ClienteBackendAsistencia cliente = crearClienteBackendAsistencia();
        Log.d(TAG, "Configurado el cliente del backend");
        // The repository comes from the factory singleton, so the ViewModels built by that same
        // factory share the client and user id set here.
        Repositorio repo = ViewModelFactory.getInstance(getApplication()).obtenerRepositorioAsistencia();
        repo.setClienteBackend(cliente);
        repo.setUserId(loginProvider.getUserId());
        Log.d(TAG, "Sistema inicializado correctamente");
    }

    private ClienteBackendAsistencia crearClienteBackendAsistencia() {
        return new ClienteBackendAsistencia(CommonsAuth.INSTANCE.getAuthSessionHelper(), AttendanceCommons.getExtenalServerUrl());
    }

    /**
     * Se verifica la disponibilidad de los Play Services de Android.
     * En caso de que no estén disponibles se muestra el diálogo de error.
     */
    private void verificarUsoGooglePlayServices() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            Log.d(TAG, "Google Play Services disponible");
            return;
        }
        Log.e(TAG, "Google Play Services no está disponible");
        mostrarErrorPlayServices(resultCode);
    }

    /**
     * Se muestra el diálogo de error de Play Services; al cancelarlo
     * se finaliza la actividad.
     *
     * @param resultCode recogida la causa del error.
     */
    private void mostrarErrorPlayServices(int resultCode) {
        GoogleApiAvailability mAvailability = GoogleApiAvailability.getInstance();
        // The value 10 is the request code for the resolution dialog. Cancelling the dialog ends
        // the activity, so the app does not continue without Play Services.
        mAvailability.showErrorDialogFragment(this, resultCode, 10, dialog -> finish());
    }

    public void cambiarTituloActionBar(int idEnunciado) {
        mToolbar.setTitle(idEnunciado);
    }

    public void mostrarBarraNavegacion() {
        BottomNavigationView bnv = findViewById(R.id.nav_view);
        if (bnv != null) {
            bnv.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarBarraNavegacion() {
        BottomNavigationView bnv = findViewById(R.id.nav_view);
        if (bnv != null) {
            bnv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Emission is stopped whenever the activity leaves the foreground, so the BLE attendance
        // code is never broadcast while the app is not visible.
        finalizarEmisionCodigoAsistencia();
    }

    /**
     * Se finaliza la emisión del código de asistencia mediante BLE
     * (Bluetooth de baja energía) en caso de que se esté transmitiendo.
     */
    private void finalizarEmisionCodigoAsistencia() {
        // The activity's own ViewModelProvider returns the instance shared with the fragments, so
        // this reads their transmission state.
        BLEEmisorBeaconViewModel VIEWMODEL_BLE = new ViewModelProvider(
                this,
                ViewModelFactory.getInstance(getApplication())
        ).get(BLEEmisorBeaconViewModel.class);

        if (VIEWMODEL_BLE.estaTransmitiendo()) {
            Log.d(TAG, "Se finaliza la emisión de bluetooth desde la activity");
            VIEWMODEL_BLE.finalizarEmision();
        }
    }

    /**
     * Se sustituye el color del texto del elemento indicado del menú.
     * El método se ejecutará con el componente del menú ya creado
     * así que se incluye dentro del post para esperar mientras tanto.
     * El elemento puede ser un ActionView o un Item.
     *
     * @param context   es el contexto para ejecutar las acciones de color
     * @param viewId    es el id del componente del menú cuyo texto sustituimos
     * @param colorText es el color por el que sustituimos el color del texto
     *                  mostrado en el mencionado componente del menú.
     */
    public void setMenuToolbarTextColor(Context context, int viewId, int colorText) {
        // The post defers the lookup until after the current layout pass. The menu views may not
        // exist yet when this method is called.
        mToolbar.post(() -> {
            View item = mToolbar.findViewById(viewId);
            // Action views expose a real TextView, but plain menu items only have a title. Those
            // are recolored through a span over the whole title.
            if (item instanceof TextView) {
                ((TextView) item).setTextColor(colorText);
            } else {
                MenuItem menuItem = mToolbar.getMenu().findItem(viewId);
                SpannableString string = new SpannableString(menuItem.getTitle());
                // Here colorText is used as a raw color value, as in the TextView branch.
                string.setSpan(new ForegroundColorSpan(colorText), 0, string.length(), 0);
                menuItem.setTitle(string);
            }
        });
    }

    private MensajeModal.Builder getMessageModalBuilder(int viewId) {
        return new MensajeModal.Builder(findViewById(viewId))
            .setOnVisibleListener(visible -> enableBottomNavBar(!visible));
    }

    private void configurarMensajeModal() {
        ocultarMensajeModal();
    }

    public void ocultarMensajeModal() {
        // A new modal is built on every call. Each show or hide replaces the previous instance
        // bound to the same container view.
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage).build();
        mMensajeModal.ocultarMensaje();
    }

    public void mostrarMensajeError(String errorMessage) {
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
                .setMessage(errorMessage)
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                .setAcceptOnClickListener(v -> enableBottomNavBar(true))
                .build();
        mMensajeModal.mostrarMensaje();
    }

    public void mostrarMensajeErrorYFinActividad(String errorMessage) {
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
                .setMessage(errorMessage)
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                .setAcceptOnClickListener(v -> {
                    enableBottomNavBar(true);
                    finish();
                })
                .build();
        mMensajeModal.mostrarMensaje();
    }

    public void mostrarMensajeProgreso(int sinteticString) {
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
                .setMessage(sinteticString)
                .setShowProgress(true)
                .build();
        mMensajeModal.mostrarMensaje();
    }

    private void enableBottomNavBar(boolean enable) {
        if (mNavView != null) {
            // Before the bar is configured mNavView is null, so modals shown during startup, such
            // as the entry fragment's progress modal, leave nothing to toggle.
            for(int i = 0; i < mNavView.getMenu().size(); i++) {
                mNavView.getMenu().getItem(i).setEnabled(enable);
            }
        }
    }
}
