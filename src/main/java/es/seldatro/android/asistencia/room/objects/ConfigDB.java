/*
 * Room entity for one configuration row, a key with its text value, mapped to the configuracion
 * table through getters and setters that Room calls when reading and writing rows.
 */
package es.seldatro.android.asistencia.room.objects;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Fila de la tabla de configuración: un parámetro general (clave y valor).
 */
@Entity(tableName = "configuracion")
public class ConfigDB {

    /**
     * A boxed Long left null before insert lets Room generate the id; the generated value
     * identifies the row, not the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Long id;

    @ColumnInfo(name = "clave")
    private String clave;

    @ColumnInfo(name = "valor")
    private String valor;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public void setClaveValor(String clave, String valor) {
        this.clave = clave;
        this.valor = valor;
    }
}
