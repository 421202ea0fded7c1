package net.cyritro.dyndirectory.utils;

/**
 *
 * Clase que contiene las constantes referentes al xml de string.
 *
 */
public final class DirStringResources {

    /**
     * Immutable holder of a string resource key name, set once in the constructor.
     */
    private final String keyName;

    /**
     *
     * Constructor de la clase de forma obligatoria con el nombre de la clave del recurso.
     *
     * @param keyName nombre de la clave.
     */
    public DirStringResources(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyame() {
        return keyName;
    }
}
