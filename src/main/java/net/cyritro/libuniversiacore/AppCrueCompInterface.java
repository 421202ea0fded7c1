package net.cyritro.libuniversiacore;

/**
 * Entry point of a pluggable component (directory, symposium, message diffusion, ...): the host
 * configures it with its data provider and then launches its first screen.
 */
public interface AppCrueCompInterface {

    /**
     * Takes the host's provider; returns this component interface so calls can be chained.
     */
    AppCrueCompInterface configure(BaseCompInterface dataProvider);

    /**
     * Opens the component's first screen; does nothing while the component is not configured.
     */
    void launchComponentView();
}
