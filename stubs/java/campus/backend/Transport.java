/*
 * Stand-in backend (see Modules): the DIU transport server under /diutransport (the URL of the TUI
 * card's transport use), asked by the DIU transport SDK's stand-in. GET /movements: the transport
 * card movements of the user of the Seldatro service token (Bearer), newest first, from
 * modules/diutransport.json, as [{type RECARGA|PAGO, amount (cents; a payment is negative), date
 * (epoch seconds)}]; a user with none gets [].
 */
package campus.backend;

import static campus.backend.JsonData.arr;
import static campus.backend.JsonData.num;
import static campus.backend.JsonData.str;

import campus.backend.BackendServer.Reply;
import campus.backend.Modules.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Transport implements Modules.Server {

    private final Seldatro seldatro;
    private final JsonObject data;

    Transport(Seldatro seldatro, JsonObject data) {
        this.seldatro = seldatro;
        this.data = data;
    }

    @Override
    public Reply route(Call c) {
        if (!"GET".equals(c.method()) || !c.path().matches("/movements/?")) {
            throw Seldatro.error(404, "NotFoundException", "No endpoint " + c.method() + " " + c.path());
        }
        String username = seldatro.user(c);
        List<JsonObject> movements = new ArrayList<>();
        for (JsonElement e : arr(data, "movements")) {
            if (e.isJsonObject() && username.equals(str(e.getAsJsonObject(), "_user"))) {
                movements.add(e.getAsJsonObject());
            }
        }
        movements.sort(Comparator.comparingLong((JsonObject m) -> num(m, "date", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject m : movements) {
            out.add(JsonData.prepare(m, "", "", c.base()));
        }
        return Reply.json(200, out);
    }
}
