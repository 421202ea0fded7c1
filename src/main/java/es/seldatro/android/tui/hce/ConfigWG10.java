package es.seldatro.android.tui.hce;

/**
 * Configuración del emulador WG10: fichero de configuración, tarjeta que emula y terminal.
 */
public class ConfigWG10 {

    private String rutaArchivoConfig;
    private String idTarjeta;
    private String idTerminal;

    public void setRutaArchivoConfig(String rutaArchivoConfig) {
        this.rutaArchivoConfig = rutaArchivoConfig;
    }

    public void setIdTarjeta(String idTarjeta) {
        this.idTarjeta = idTarjeta;
    }

    public void setIdTerminal(String idTerminal) {
        this.idTerminal = idTerminal;
    }
}
