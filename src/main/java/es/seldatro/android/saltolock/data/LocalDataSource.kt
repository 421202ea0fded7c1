package es.seldatro.android.saltolock.data

import android.content.Context
import androidx.room.Room
import es.seldatro.android.saltolock.data.db.AuditTrailDAO
import es.seldatro.android.saltolock.data.db.LlaveDAO
import es.seldatro.android.saltolock.data.db.SaltoDB
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO

/**
 * Capa de datos local
 *
 * @param context contexto con el que se crea la base de datos local
 */
internal class LocalDataSource(context: Context) {
    /**
     * Each instance builds its own Room database handle on the same "salto_db" file, so one shared
     * instance avoids duplicate connections.
     */
    private val db : SaltoDB = Room.databaseBuilder(
        context,
        SaltoDB::class.java, "salto_db"
    ).fallbackToDestructiveMigration() // Se borra la base de datos si cambia la versión y no hay migración
        .build()

    private val llaveDAO: LlaveDAO = db.llaveDao
    private val auditTrailDAO: AuditTrailDAO = db.auditTrailDao

    /**
     * Borra la llave en local en el dispositivo.
     */

    suspend fun borrarLlave (){
        llaveDAO.deleteLlave()
    }

    /** Guarda la llave en la base de datos local de la app.
     *
     * @param llave para guardar en la bd de la app.
     * @return el id de la llave guardada.
     */

    suspend fun guardarLlave(llave: LlaveDBDTO): Long {
        // Returns the row id from the DAO insert-or-update, which replaces any existing key.
        return llaveDAO.insertOrUpdateLlave(llave)
    }

    /** Lee la llave de la base de datos local.
     *
     * @return la llave guardada.
     */

    suspend fun leerLlave(): LlaveDBDTO{
        // An empty table throws NullPointerException here, which the repository reads as no key.
        return llaveDAO.leerLlave()!!
    }

    /**
     * Obtiene una lista de AuditTrails que se encuentran en el dispositivo y que no se han
     * enviado al backend de Salto.
     *
     * @return Una lista de AuditTrailDBDTO.
     */
    suspend fun leerAuditTrailsPendientes(): List<AuditTrailDBDTO>{
        return auditTrailDAO.leerAuditTrailsPendientes()
    }

    /**
     * Guarda en el dispositivo un AuditTrail pendiente de enviar al backend de Salto.
     *
     * @param auditTrail
     */
    suspend fun guardarAuditTrailPendiente(auditTrail: AuditTrailDBDTO){
        auditTrailDAO.guardarAuditTrailPendiente(auditTrail)
    }

    /**
     * Borra todos los AuditTrails pendientes que el dispositivo tiene en la BBDD.
     */
    suspend fun borrarAuditTrailsPendientes(){
        // Removes every pending trail, not just those sent; calling it after a partial send loses
        // the rest.
        auditTrailDAO.borrarAuditTrailsPendientes()
    }

}
