package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.List;

/**
 * Guarda en la base de datos las actividades recibidas del servidor en lugar de las que había.
 * Una respuesta sin lista no cambia nada. Bloquea: se ejecuta fuera del hilo principal.
 */
public class DoSaveTopicsToDB extends UseCase<Void, List<MemberTopic>> {

    public DoSaveTopicsToDB(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Void execute(List<MemberTopic> topics) {
        if (topics != null) {
            mRepositorio.sustituirActividadesBD(ConversorBackend.convertirActividadesDeBackend(topics));
        }
        return null;
    }
}
