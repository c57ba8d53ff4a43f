package app.entity

/**
 * Room assigns _id when it is 0; id may repeat across rows.
 */
data class StatesEntity (
    @androidx.room.PrimaryKey(autoGenerate = true)
    @JvmField
    val _id: Int = 0,
    @JvmField
    val id: String? = null,
    @JvmField
    val text: String? = null,
    @JvmField
    val country: String? = null
)
