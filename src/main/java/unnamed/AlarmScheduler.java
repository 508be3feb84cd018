/*
 * Schedules and cancels exact AlarmManager alarms for work specs, keying each alarm by an integer
 * system id kept through the WorkDatabase's SystemIdInfoDao. scheduleAlarm looks up the id already
 * recorded for a spec, or obtains and records a fresh one, then hands it to setExactAlarm.
 * cancelAlarm rebuilds the matching PendingIntent from the same id and spec to remove an alarm.
 * Both paths use the alarm id as the PendingIntent request code, so an id must stay stable for its
 * spec or cancel cannot find the alarm.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.Objects;

public class AlarmScheduler {
    public static final int alarmType;

    public static class ExactAlarmHelper {
        public static void setExact(AlarmManager alarmManager, int alarmType, long triggerAtMillis, PendingIntent operation) {
            alarmManager.setExact(alarmType, triggerAtMillis, operation);
        }
    }

    static {
        alarmType = 0;
        Logger2.setTag("Alarms");
    }

    /**
     * FLAG_NO_CREATE makes getService return null instead of creating an intent, so cancelling a
     * spec that never had an alarm does nothing.
     */
    public static void cancelAlarm(Context context, WorkSpec2 workSpec, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpec),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            Logger2 logger = Logger2.getLogger();
            workSpec.toString();
            Objects.requireNonNull(logger);
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void scheduleAlarm(
            Context context,
            WorkDatabase db,
            WorkSpec2 workSpec,
            long duration) {
        SystemIdInfoDao systemIdInfoDao = db.y();
        SystemIdInfo systemIdInfo =
                systemIdInfoDao.getSystemIdInfo(workSpec);
        // An existing id is reused, and the previous alarm is cancelled before the new trigger
        // time is set.
        if (systemIdInfo != null) {
            cancelAlarm(context, workSpec, systemIdInfo.systemId);
            setExactAlarm(
                    context,
                    workSpec,
                    systemIdInfo.systemId,
                    duration);
        } else {
            IdGenerator idGenerator = new IdGenerator(db);
            // A new id is obtained by passing an IdGeneratorCallable to the database. It is stored
            // with the spec's id and generation before the alarm is set, so later calls for this
            // spec take the branch above.
            Object nextId = ((WorkDatabase) idGenerator.workDatabase).s(new IdGeneratorCallable(idGenerator, 0));
            RuntimeChecks.checkExpressionNotNull(nextId, "workDatabase.runInTransa\u2026ANAGER_ID_KEY)\n        })");
            int nextAlarmManagerId = ((Number) nextId).intValue();
            systemIdInfoDao.insertSystemIdInfo(
                    new SystemIdInfo(workSpec.id, workSpec.generation, nextAlarmManagerId)
            );
            setExactAlarm(
                    context,
                    workSpec,
                    nextAlarmManagerId,
                    duration);
        }
    }

    public static void setExactAlarm(Context context, WorkSpec2 workSpec, int alarmId,
                                     long triggerAt) {
        final AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        final PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpec),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            ExactAlarmHelper.setExact(alarmManager, 0, triggerAt, pendingIntent);
        }
    }
}
