package es.seldatro.android.asistencia.modelo;

/**
 * Persona dada de alta en el servicio de asistencia (organizador de una actividad o asistente).
 */
public class Member {

    private String mNombre;
    private String mApellidos;
    private String mEmail;

    public Member(String nombre, String apellidos, String email) {
        mNombre = nombre;
        mApellidos = apellidos;
        mEmail = email;
    }

    public String getNombre() {
        return mNombre;
    }

    public String getApellidos() {
        return mApellidos;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * @return nombre y apellidos separados por un espacio; la parte que falta se omite
     */
    public String getNombreCompleto() {
        StringBuilder nombreCompleto = new StringBuilder();
        if (mNombre != null) {
            nombreCompleto.append(mNombre.trim());
        }
        if (mApellidos != null && !mApellidos.trim().isEmpty()) {
            if (nombreCompleto.length() > 0) {
                nombreCompleto.append(' ');
            }
            nombreCompleto.append(mApellidos.trim());
        }
        return nombreCompleto.toString();
    }
}
