/*
 * Room generates the implementation of each abstract DAO accessor; this class only declares them,
 * and the six properties below forward to six of them.
 */
package com.zoho.apptics.core

import androidx.room.RoomDatabase
import com.zoho.apptics.core.device.DeviceDao
import com.zoho.apptics.core.engage.EngagementDao
import com.zoho.apptics.core.exceptions.ANRDao
import com.zoho.apptics.core.exceptions.CrashDao
import com.zoho.apptics.core.exceptions.NonFatalDao
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.jwt.JwtDao
import com.zoho.apptics.core.user.UserDao
import com.zoho.apptics.pns.PNStatsDao

/**
 * The SDK's Room database ("apptics-core.db", schema 10). Room builds [AppticsDB_Impl] by name; the
 * properties read the same DAOs for the callers that use property syntax.
 */
abstract class AppticsDB : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao
    abstract fun userDao(): UserDao
    abstract fun jwtDao(): JwtDao
    abstract fun engagementDao(): EngagementDao
    abstract fun nonFatalDao(): NonFatalDao
    abstract fun crashDao(): CrashDao
    abstract fun feedbackDao(): FeedbackDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun anrDao(): ANRDao
    abstract fun pnStatsDao(): PNStatsDao

    /**
     * Each property calls its accessor on every read and caches nothing here. jwtDao,
     * engagementDao, anrDao and pnStatsDao exist only in function form.
     */
    val deviceDao: DeviceDao get() = deviceDao()
    val userDao: UserDao get() = userDao()
    val crashDao: CrashDao get() = crashDao()
    val nonFatalDao: NonFatalDao get() = nonFatalDao()
    val feedbackDao: FeedbackDao get() = feedbackDao()
    val attachmentDao: AttachmentDao get() = attachmentDao()
}
