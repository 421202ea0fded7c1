/*
 * Picks an API key string for a client identifier in one of two environments. Four fixed sets of
 * client identifiers each map to one key in PRO_KEYS and to another in PRE_KEYS. getKey chooses
 * one map from the environment name, then returns the value whose set contains the client.
 */
package net.cyritro.libuniversiacore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiUtils {
    public static final String TAG = "ApiUtils";
    private static final String GOOGDEBUG = "GOOGLE_API_KEY_DEBUG_PLACEHOLDER";

    /**
     * The four client sets share no identifier, so at most one set can match in getKey, and the
     * unordered iteration of the HashMap does not change the result.
     */
    private static final Set<String> GOOGLE_PLAY_LIST_ENV1 = new HashSet<>(Arrays.asList(
            "udl",
            "ubu",
            "upsa",
            "urioja",
            "uc3m",
            "utest",
            "ua",
            "uah",
            "uaoceu",
            "uax",
            "uca",
            "ucam",
            "uchceu",
            "uclm",
            "ucm",
            "uco",
            "ucomillas",
            "uemc",
            "ufv",
            "ugr",
            "uhu",
            "unileon",
            "uniovi",
            "urjc",
            "usal",
            "usj",
            "uspceu",
            "uva",
            "uvigo",
            "viu"
    ));

    private static final Set<String> GOOGLE_PLAY_LIST_ENV2 = new HashSet<>(Arrays.asList(
            "usc",
            "udc",
            "cunef",
            "uab",
            "uam",
            "ub",
            "uc",
            "ucav",
            "ucjc",
            "udg",
            "ue",
            "uib",
            "uimp",
            "uja",
            "uji",
            "ull",
            "unav",
            "unebrija",
            "unizar",
            "upct",
            "upm",
            "upo",
            "url",
            "urv",
            "us"
    ));

    private static final Set<String> GOOGLE_PLAY_LIST_ENV3 = new HashSet<>(Arrays.asList(
            "udima",
            "utestr1",
            "ucv",
            "udeusto",
            "uloyola",
            "uned",
            "umu",
            "unex",
            "unia",
            "unir",
            "upc",
            "upf",
            "upna",
            "uv",
            "uvic"
    ));

    /**
     * Holds a single identifier and gets its own key in each environment map.
     */
    private static final Set<String> GOOGLE_PLAY_LIST_ENV4 = new HashSet<>(Arrays.asList(
            "qatest"
    ));


    /**
     * Keyed by the set objects themselves; the sets are filled once and never changed afterwards,
     * so their hash codes stay stable as map keys.
     */
    private static final Map<Set<String>, String> PRO_KEYS = new HashMap<Set<String>, String>() {
        {
            this.put(GOOGLE_PLAY_LIST_ENV1, "GOOGLE_API_KEY_PRO_ENV1_PLACEHOLDER");
            this.put(GOOGLE_PLAY_LIST_ENV2, "GOOGLE_API_KEY_PRO_ENV2_PLACEHOLDER");
            this.put(GOOGLE_PLAY_LIST_ENV3, "GOOGLE_API_KEY_PRO_ENV3_PLACEHOLDER");
            this.put(GOOGLE_PLAY_LIST_ENV4, "GOOGLE_API_KEY_PRO_ENV4_PLACEHOLDER");
        }
    };

    /**
     * Default map, used for every environment name other than the production one.
     */
    private static final Map<Set<String>, String> PRE_KEYS = new HashMap<Set<String>, String>() {
        {
            this.put(GOOGLE_PLAY_LIST_ENV1, "GOOGLE_API_KEY_PRE_ENV1_PLACEHOLDER");
            this.put(GOOGLE_PLAY_LIST_ENV2, "GOOGLE_API_KEY_PRE_ENV2_PLACEHOLDER");
            this.put(GOOGLE_PLAY_LIST_ENV3, "GOOGLE_API_KEY_PRE_ENV3_PLACEHOLDER");
            this.put(GOOGLE_PLAY_LIST_ENV4, "GOOGLE_API_KEY_PRE_ENV4_PLACEHOLDER");
        }
    };

    /**
     * Metodo que recibe el ambiente y el cliente esperado
     * y devuelve la key correspondiente
     *
     * @param Ambiente Variable String que permite seleccionar entre
     *                 los entornos de Produccion y Preprod
     *                 "Produccion"
     *                 cualquier otro valor: Preprod
     * @param Cliente  Identificador de cliente, ej.: uva
     * @return la key del cliente, o null si no se encuentra
     */
    public static String getKey(String Ambiente, String Cliente) {
        // Starts from the preproduction keys so that null or unrecognized environment names fall
        // back to them.
        Map<Set<String>, String> lista = PRE_KEYS;

        // Case-insensitive, and the literal is the receiver, so a null environment name is simply
        // false: "produccion" selects PRO_KEYS, while null or "Preprod" keeps PRE_KEYS.
        if ("Produccion".equalsIgnoreCase(Ambiente)) {
            lista = PRO_KEYS;
        }

        // Linear scan over the four sets; the client match is exact and case-sensitive, so "UVA"
        // finds nothing while "uva" returns the value mapped to GOOGLE_PLAY_LIST_ENV1.
        for (Set<String> clientList : lista.keySet()) {
            if (clientList.contains(Cliente)) {
                return lista.get(clientList);
            }
        }
        // Returned for an unknown or null client, since no set contains it.
        return null;
    }
}
