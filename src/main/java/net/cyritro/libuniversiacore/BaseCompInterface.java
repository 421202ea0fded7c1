package net.cyritro.libuniversiacore;

/**
 * Marker for the objects a host hands to a component's configure(); each component accepts its
 * own sub-interface and ignores the rest.
 */
public interface BaseCompInterface {
}
