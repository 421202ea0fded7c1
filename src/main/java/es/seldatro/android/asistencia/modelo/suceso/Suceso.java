package es.seldatro.android.asistencia.modelo.suceso;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.converters.DiasSemanaConverter;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Franja horaria semanal de una actividad: de horaInicio a horaFin los días indicados por su
 * abreviatura (L, M, X, J, V, S, D). Solo cuentan las horas y minutos de las fechas.
 */
@Entity(tableName = "sucesos",
        foreignKeys = @ForeignKey(entity = TopicDB.class, parentColumns = "id",
                childColumns = "topic_id", onDelete = ForeignKey.CASCADE),
        indices = @Index("topic_id"))
@TypeConverters({DateConverter.class, DiasSemanaConverter.class})
public class Suceso {

    /** Abreviaturas de los días, en el orden de Calendar.SUNDAY (1) a Calendar.SATURDAY (7). */
    private static final String[] DIAS_CALENDARIO = {"D", "L", "M", "X", "J", "V", "S"};

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Long mId;

    @ColumnInfo(name = "hora_inicio")
    private Date mHoraInicio;

    @ColumnInfo(name = "hora_fin")
    private Date mHoraFin;

    @ColumnInfo(name = "dias_semana")
    private List<String> mDiasSemana = new ArrayList<>();

    @ColumnInfo(name = "info")
    private String mInfo;

    @ColumnInfo(name = "topic_id")
    private Long mTopicId;

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public Date getHoraInicio() {
        return mHoraInicio;
    }

    public void setHoraInicio(Date horaInicio) {
        mHoraInicio = horaInicio;
    }

    public Date getHoraFin() {
        return mHoraFin;
    }

    public void setHoraFin(Date horaFin) {
        mHoraFin = horaFin;
    }

    public List<String> getDiasSemana() {
        return mDiasSemana;
    }

    public void setDiasSemana(List<String> diasSemana) {
        mDiasSemana = diasSemana != null ? diasSemana : new ArrayList<>();
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public Long getTopicId() {
        return mTopicId;
    }

    public void setTopicId(Long topicId) {
        mTopicId = topicId;
    }

    /**
     * @param fecha un día
     * @return si el suceso tiene lugar el día de la semana de esa fecha
     */
    public boolean ocurreEnDia(Date fecha) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fecha);
        return mDiasSemana.contains(DIAS_CALENDARIO[calendario.get(Calendar.DAY_OF_WEEK) - 1]);
    }
}
