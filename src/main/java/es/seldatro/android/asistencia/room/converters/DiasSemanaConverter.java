package es.seldatro.android.asistencia.room.converters;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Los días de la semana de un suceso (abreviaturas L, M, X, J, V, S, D) se guardan como texto
 * separado por comas.
 */
public final class DiasSemanaConverter {

    private DiasSemanaConverter() {
    }

    @TypeConverter
    public static List<String> fromTexto(String texto) {
        if (texto == null || texto.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(texto.split(",")));
    }

    @TypeConverter
    public static String diasToTexto(List<String> dias) {
        return dias == null ? null : String.join(",", dias);
    }
}
