/*
 * Emulates a contactless card through Android host card emulation and hands the card protocol to a
 * WG10 engine. onCreate sets up the engine only when stored cards exist, their validity is usable
 * and a terminal id is available. Each incoming APDU first brings TuiCardActivity to the front,
 * then gets a fixed reply for the applet selection command or a reply from WG10. onDeactivated
 * ends the reader session on the engine, while onCreate and onDestroy release it.
 */
package es.seldatro.android.tui.hce;

import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.store.helpers.CardHceHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.ui.TuiCardActivity;

import java.util.Arrays;

public class TUIService extends HostApduService {
    public static final String TUI_SERVICE_TAG = "TUIService";
    boolean tarjetaConectada = false;
    private WG10 wg10;
    /**
     * Reset only in onCreate, so the card screen is launched at most once per service instance,
     * not once per reader session.
     */
    private boolean tarjetaMostrada;

    @Override
    public void onCreate() {
        Log.i(TUI_SERVICE_TAG, "Inicio servicio HCE");
        tarjetaMostrada = false;
        // Releases any earlier engine and starts from null. Every early exit below therefore
        // leaves wg10 null, and processCommandApdu answers those cases with the not-found status.
        if (wg10 != null) {
            wg10.destruirWG10();
        }
        wg10 = null;

        CardStoreHelper cardStoreHelper = new CardStoreHelper(getApplicationContext());

        if(cardStoreHelper.getTotalTarjetas() > 0) {
            Validity validity = new ValidityHelper.Builder()
                    .settings(new TuiSettings(getApplicationContext()))
                    .build()
                    .readValidity();

            // Both conditions must hold: a validity marked for deletion, or one out of range,
            // blocks HCE even when cards are stored.
            if (!validity.isAction(Validity.Action.DELETE) && validity.inRange()) {
                String idTerminal = CardHceHelper.getIdTerminal(getApplicationContext());

                // Without a terminal id no error is logged and wg10 stays null.
                if (idTerminal != null) {
                    Log.i(TUI_SERVICE_TAG, "Identificador de dispositivo: " + idTerminal);

                    wg10 = new WG10();

                    //Configurar Código con el fichero de configuración indicado
                    String jsonFileName = CardHceHelper.getJsonFileName(getApplicationContext());
                    int idDefaultTarjeta = cardStoreHelper.getDefaultCardId();

                    ConfigWG10 config = new ConfigWG10();
                    config.setRutaArchivoConfig(jsonFileName);
                    // The default card id is passed as text, for example 3 becomes "3".
                    config.setIdTarjeta(Integer.toString(idDefaultTarjeta));
                    config.setIdTerminal(idTerminal);

                    wg10.inicializar(config);
                }
            } else {
                Log.e(TUI_SERVICE_TAG, "Las tarjetas almacenadas no son válidas y no se puede iniciar el HCE");
            }
        } else {
            Log.e(TUI_SERVICE_TAG, "No hay tarjetas almacenadas para iniciar el HCE");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TUI_SERVICE_TAG, "onStartCommand");

        if(intent != null){
            Log.d(TUI_SERVICE_TAG, "intent no null");
        }
        // START_STICKY lets the system recreate the service after it is killed, and in that case
        // it passes a null intent.
        return START_STICKY;
    }

    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        Log.d(TUI_SERVICE_TAG, "Recibido comando HCE");

        byte[] response;
        try {
            //Mostrar tarjeta en primer plano
            mostrarTarjeta();

            if (wg10 == null) {
                Log.d(TUI_SERVICE_TAG, "No hay tarjetas");
                // ISO 7816 status 6A82 (file or application not found), sent when onCreate left no
                // engine.
                response = new byte[] {0x6A, (byte) 0x82};
            } else {
                //Obtener la respuesta correspondiente a la orden de lectura recibida
                response = obtenerAPDURespuesta(apdu);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TUI_SERVICE_TAG, "Error no esperado");

            // Any exception, including one from starting the activity, is answered with status
            // 6F00 instead of escaping the service.
            return new byte[] { 0x6F, 0x00 };
        }

        Log.d(TUI_SERVICE_TAG, "Respuesta enviada " + (response == null ? "Comando desconocido" : ""));

        // A null reply from WG10 is passed through as is, and HostApduService treats null as no
        // immediate response.
        return response;
    }

    private void mostrarTarjeta() {
        if (tarjetaMostrada == false) {
            TuiCardActivity.closePrevious();
            Intent dialogIntent = new Intent(this, TuiCardActivity.class);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(dialogIntent);

            tarjetaMostrada = true;
        }
    }

    private byte[] obtenerAPDURespuesta(byte[] comando) {
        byte[] response;
        // The selection command is acknowledged with success status 9000 and never reaches WG10.
        // Every other command goes to the engine.
        if (esApduSeleccionApplet(comando)) {
            response = new byte[] {( byte ) 0x90, ( byte ) 0x00};
        } else {
            response = wg10.procesar(comando);
        }
        return response;
    }

    private boolean esApduSeleccionApplet(byte[] comando) {
        int[] intAppletWG10 = new int[]{0x00, 0xA4, 0x04, 0x00, 0x09, 0x58, 0x59, 0x00, 0xFF, 0x00, 0xFF, 0x01, 0x00, 0x49};
        byte[] appletWG10 = new byte[intAppletWG10.length];
        for (int i = 0; i < intAppletWG10.length; i++) {
            appletWG10[i] = (byte) intAppletWG10[i];
        }
        // Arrays.equals requires the same length and the same bytes, so only an exact 14-byte
        // match counts. A command with one extra trailing byte goes to WG10 instead.
        return Arrays.equals(comando, appletWG10);
    }

    @Override
    public void onDeactivated(int reason) {
        Log.d(TUI_SERVICE_TAG, "Fin conexión: " + reason);
        tarjetaConectada = false;
        if (wg10 != null) {
            // Only ends the current session. The engine is kept for the next reader contact and
            // destroyed in onDestroy.
            wg10.finalizar();
        }
    }

    @Override
    public void onDestroy() {
        if (wg10 != null) {
            wg10.destruirWG10();
            wg10 = null;
        }
        super.onDestroy();
    }


}
