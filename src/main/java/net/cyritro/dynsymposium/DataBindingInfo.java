package net.cyritro.dynsymposium;

/**
 * This is used to provide information used in the Binding classes
 * to other modules
 */
public class DataBindingInfo {
}
