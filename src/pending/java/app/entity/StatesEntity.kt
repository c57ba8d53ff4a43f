package app.entity

/**
 * Room assigns _id when it is 0; id may repeat across rows.
 */
data class StatesEntity (
    @androidx.room.PrimaryKey(autoGenerate = true)
    val _id: Int = 0,
    val id: String? = null,
    val text: String? = null,
    val country: String? = null
)
