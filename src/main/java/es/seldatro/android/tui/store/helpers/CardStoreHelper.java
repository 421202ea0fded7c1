package es.seldatro.android.tui.store.helpers;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;

import es.seldatro.android.commons.network.utils.JsonFileHelper;
import es.seldatro.android.tui.store.model.Card;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
