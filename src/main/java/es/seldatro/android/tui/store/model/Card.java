package es.seldatro.android.tui.store.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import es.seldatro.android.tui.room.objects.UsoTui;

import java.util.ArrayList;
import java.util.List;

/**
 * Tarjeta guardada en el dispositivo: su identificador, si es la tarjeta por defecto, la carpeta de
 * sus imágenes (render) y sus usos.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Card {

    @JsonProperty("id")
    private int id;

    @JsonProperty("default")
    private boolean defaultCard;

    @JsonProperty("render")
    private String render;

    @JsonProperty("uses")
    private List<UsoTui> usos = new ArrayList<>();

    public int getId() {
        return id;
    }

    public boolean isDefaultCard() {
        return defaultCard;
    }

    public String getRender() {
        return render;
    }

    public List<UsoTui> getUsos() {
        return usos;
    }
}
