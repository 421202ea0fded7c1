/*
 * Stand-in for Carrousel (com.witfulapps.carrousel, a vendor library served by no registry).
 * The carrousel could not be set up: no slides, or no activity to host their fragments.
 */
package com.witfulapps.carrousel;

public class CarrouselInitException extends Exception {

    public CarrouselInitException(String message) {
        super(message);
    }
}
