package es.seldatro.android.tui.store.helpers;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import es.seldatro.android.commons.network.utils.JsonFileHelper;
import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.CardsDownload;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.store.model.Card;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tarjetas guardadas en el dispositivo: una lista JSON en el directorio de ficheros de la app
 * (CARDS_FILE_NAME), leída con JsonFileHelper en cada consulta.
 */
public class CardStoreHelper {

    private static final String TAG = "CardStoreHelper";

    public static final String CARDS_FILE_NAME = "tui_cards.json";

    private final Context context;

    public CardStoreHelper(Context context) {
        this.context = context;
    }

    public int getTotalTarjetas() {
        return leerTarjetas().size();
    }

    /**
     * @return la tarjeta marcada por defecto, o null si ninguna lo está
     */
    public Card getDefaultCard() {
        for (Card card : leerTarjetas()) {
            if (card.isDefaultCard()) {
                return card;
            }
        }
        return null;
    }

    /**
     * @return el identificador de la tarjeta por defecto, o -1 si no hay ninguna
     */
    public int getDefaultCardId() {
        Card card = getDefaultCard();
        return card != null ? card.getId() : -1;
    }

    /**
     * Guarda las tarjetas descargadas en lugar de las que hubiera: la lista, las imágenes de cada
     * una en su carpeta render, su validez, el terminal HCE y la configuración del emulador.
     */
    public void guardarTarjetas(CardsDownload descarga) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        for (CardsDownload.DownloadedCard tarjeta : descarga.getCards()) {
            File carpeta = new File(context.getFilesDir(), new File(tarjeta.getRender()).getName());
            if (!carpeta.isDirectory() && !carpeta.mkdirs()) {
                throw new IOException("No se ha podido crear la carpeta " + carpeta);
            }
            for (Map.Entry<String, String> imagen : tarjeta.getImages().entrySet()) {
                try (OutputStream out = new FileOutputStream(new File(carpeta, new File(imagen.getKey()).getName()))) {
                    out.write(Base64.decode(imagen.getValue(), Base64.DEFAULT));
                }
            }
        }
        escribir(CARDS_FILE_NAME, mapper.writeValueAsBytes(descarga.getCards()));
        if (descarga.getHceConfig() != null) {
            escribir(new File(CardHceHelper.getJsonFileName(context)).getName(), mapper.writeValueAsBytes(descarga.getHceConfig()));
        }
        TuiSettings settings = new TuiSettings(context);
        settings.writeSettingByName(CardHceHelper.ID_TERMINAL, descarga.getTerminalId());
        new ValidityHelper.Builder().settings(settings).build().writeValidity(descarga.getValidity());
    }

    private void escribir(String nombre, byte[] contenido) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), nombre))) {
            out.write(contenido);
        }
    }

    /**
     * A missing or unreadable file counts as no cards stored.
     */
    private List<Card> leerTarjetas() {
        try {
            List<Card> tarjetas = new JsonFileHelper(context).readValueFromFile(CARDS_FILE_NAME, new TypeReference<List<Card>>() {});
            return tarjetas != null ? tarjetas : new ArrayList<>();
        } catch (IOException e) {
            Log.i(TAG, "No hay tarjetas almacenadas");
            return new ArrayList<>();
        }
    }
}
