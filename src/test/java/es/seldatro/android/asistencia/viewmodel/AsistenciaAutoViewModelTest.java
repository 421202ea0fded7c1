/*
 * Tests AsistenciaAutoViewModel against a BackendDePrueba repository that is created before each
 * test and closed after it. The tests cover how the view model derives an event's end time from
 * the stored minutes, the user type from a role text, and two flags from configuration values.
 * Each configurar call saves a new configuration holding seven reopened minutes plus the one key
 * under test.
 */
package es.seldatro.android.asistencia.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.seldatro.android.asistencia.BackendDePrueba;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.TipoUsuario;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AsistenciaAutoViewModelTest {

    /**
     * Opening instant in epoch milliseconds. End times are checked as this value plus whole
     * minutes.
     */
    private static final long APERTURA = 1_700_000_000_000L;
    private static final long MINUTO = 60_000L;

    private BackendDePrueba mBackend;
    private AsistenciaAutoViewModel mViewModel;

    @Before
    public void iniciar() throws Exception {
        mBackend = new BackendDePrueba();
        // The view model reads its configuration through the backend's repository, so values saved
        // by configurar are what it computes from.
        mViewModel = new AsistenciaAutoViewModel(mBackend.repositorio);
    }

    @After
    public void cerrar() {
        mBackend.close();
    }

    private void configurar(String clave, String valor) {
        GeneralParams params = new GeneralParams();
        // The reopened minutes are set first, so the key under test overrides them when it is the
        // same key, as the unreadable value does further down.
        params.setClaveValor(GeneralParams.GENERAL_PARAM_REOPENED_MINUTES, "7");
        params.setClaveValor(clave, valor);
        mBackend.repositorio.guardarConfigGeneral(params);
    }

    /** A new event lasts the expiration minutes from its opening; a reopened one the reopened minutes from its reopening. */
    @Test
    public void elFinDelEventoDependeDeSiSeHaReabierto() {
        configurar(GeneralParams.GENERAL_PARAM_EXPIRATION_TIME, "20");
        EventInfoBase evento = new EventInfoBase();
        evento.setFechaAperturaEvento(new Date(APERTURA));
        // Not reopened: the event ends 20 minutes after opening.
        assertEquals(new Date(APERTURA + 20 * MINUTO), mViewModel.calcularFechaFinEvento(evento));

        evento.setFechaReaperturaEvento(new Date(APERTURA + 60 * MINUTO));
        // Once a reopening date exists it is used instead: 60 minutes plus the 7 reopened minutes
        // gives 67.
        assertEquals(new Date(APERTURA + 67 * MINUTO), mViewModel.calcularFechaFinEvento(evento));

        configurar(GeneralParams.GENERAL_PARAM_REOPENED_MINUTES, "siete");
        // An unreadable reopened value gives 15 minutes from the reopening: 60 + 15 = 75.
        assertEquals(new Date(APERTURA + 75 * MINUTO), mViewModel.calcularFechaFinEvento(evento));
    }

    /** Only the exact role "ORGANISER" makes the user an organiser. */
    @Test
    public void soloElRolOrganiserEsOrganizador() {
        assertEquals(TipoUsuario.USUARIO_ORGANIZADOR, mViewModel.calcularTipoUsuarioDeApp("ORGANISER"));
        // The role comparison is case-sensitive, and a null role counts as attendee.
        assertEquals(TipoUsuario.USUARIO_ASISTENTE, mViewModel.calcularTipoUsuarioDeApp("organiser"));
        assertEquals(TipoUsuario.USUARIO_ASISTENTE, mViewModel.calcularTipoUsuarioDeApp(null));
        // In a fresh backend the app's user type reads as attendee.
        assertEquals(TipoUsuario.USUARIO_ASISTENTE, mViewModel.obtenerTipoUsuarioDeApp());
    }

    /** A flag is on only for the exact text "true"; the mode flag is read negated. */
    @Test
    public void unParametroSoloEstaActivoConTrue() {
        configurar(GeneralParams.GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE, "TRUE");
        // Uppercase TRUE does not switch the flag on.
        assertFalse(mViewModel.esNecesarioAceptarTerminosCondiciones());
        // With the mode visibility key unset, the mode is not reported as hidden.
        assertFalse(mViewModel.esModoAsistenciaNoVisible());

        configurar(GeneralParams.GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE, "true");
        assertTrue(mViewModel.esNecesarioAceptarTerminosCondiciones());
        configurar(GeneralParams.GENERAL_PARAM_MODE_VISIBLE, "false");
        // A visible flag of "false" makes the negated check true.
        assertTrue(mViewModel.esModoAsistenciaNoVisible());
    }
}
