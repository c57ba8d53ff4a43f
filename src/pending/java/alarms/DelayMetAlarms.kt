/*
 * Schedules and cancels exact wake-up alarms that start SystemAlarmService with a delay-met action
 * for a generational work id. setAlarm looks up the system id stored for the work. An existing id
 * is reused after its current alarm is cancelled, while a new id is generated in a transaction and
 * saved first. The id doubles as the PendingIntent request code, so reusing it lets a new alarm
 * replace the old one and lets cancelAlarm find it.
 */
package alarms

import a7.SystemIdInfo
import a7.WorkGenerationalId
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import b7.IdGenerator
import b7.IdGeneratorTransaction
import r6.Logger

object DelayMetAlarms {
    const val NO_FLAGS = 0
    private val TAG = Logger.tagWithPrefix("Alarms")

    /**
     * Both branches of setAlarm set their alarm through this single call.
     */
    object ExactAlarmSetter {
        fun setExact(
            alarmManager: AlarmManager,
            type: Int,
            triggerAtMillis: Long,
            operation: PendingIntent
        ) {
            alarmManager.setExact(type, triggerAtMillis, operation)
        }
    }

    fun setAlarm(
        context: Context,
        db: WorkDatabase,
        workSpecId: WorkGenerationalId,
        triggerAt: Long
    ) {
        val systemIdInfoDao = db.systemIdInfoDao()

        // A null result means the work has no alarm id yet, which selects the insert branch below.
        val idInfo = systemIdInfoDao.getSystemIdInfo(workSpecId)
        val alarmId: Int
        if (idInfo != null) {
            alarmId = idInfo.systemId
            // Cancelling first clears any alarm already registered under this id before the new
            // trigger time is set.
            cancelAlarm(context, workSpecId, alarmId)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.action = "ACTION_DELAY_MET"
            AlarmIntents.addExtras(intent, workSpecId)
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent, and
            // FLAG_IMMUTABLE stops other apps that receive it from changing the intent.
            val pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Without an AlarmManager, nothing is scheduled and no error is raised.
            if (alarmManager != null) {
                // RTC_WAKEUP reads triggerAt as wall-clock milliseconds since the epoch and wakes
                // the device when the alarm fires.
                ExactAlarmSetter.setExact(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerAt,
                    pendingIntent
                )
            }
        } else {
            val idGen = IdGenerator(db)
            // The id comes from a database transaction and is stored before scheduling, so a later
            // setAlarm for the same work takes the reuse branch.
            alarmId = (db.runInTransaction(IdGeneratorTransaction(idGen)) as Number).toInt()
            systemIdInfoDao.insertSystemIdInfo(
                SystemIdInfo(
                    workSpecId.workSpecId,
                    workSpecId.generation,
                    alarmId
                )
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.action = "ACTION_DELAY_MET"
            AlarmIntents.addExtras(intent, workSpecId)
            val pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (alarmManager != null) {
                ExactAlarmSetter.setExact(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerAt,
                    pendingIntent
                )
            }
        }
    }

    /**
     * Does nothing when no matching PendingIntent exists. A match needs the same action, target
     * service and alarmId as used in setAlarm.
     */
    fun cancelAlarm(context: Context, workSpecId: WorkGenerationalId, alarmId: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val intent = Intent(context, SystemAlarmService::class.java)
        intent.action = "ACTION_DELAY_MET"
        AlarmIntents.addExtras(intent, workSpecId)
        // FLAG_NO_CREATE: only look up an alarm that was already scheduled
        val pendingIntent = PendingIntent.getService(context, alarmId, intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        if (pendingIntent != null && alarmManager != null) {
            Logger.get()
            workSpecId.toString()
            alarmManager.cancel(pendingIntent)
        }
    }
}
