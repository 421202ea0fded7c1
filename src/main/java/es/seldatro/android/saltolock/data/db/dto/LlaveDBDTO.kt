package es.seldatro.android.saltolock.data.db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The column names differ from the property names: id is stored as userID and userId as userName.
 * The id defaults to 0, so the one stored key is always the same row and saving replaces it.
 */
@Entity(tableName = "llave")
data class LlaveDBDTO(
    @PrimaryKey
    @ColumnInfo(name = "userID")
    val id: Long = 0,
    @ColumnInfo(name = "userName")
    val userId: String,
    val binaryData: String,
    val saltoExtUserId: String?,
    var dataType: String?,
    var installationID: String?,
    var endDate: Date?
)
