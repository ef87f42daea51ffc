package hg.lunasaga.gl;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppFixture {

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        return alarms.get(0);
    }

    @Test
    public void aNotificationComesAfterTheGivenSecondsAndOpensTheGame() throws Exception {
        play("NotificationMessageBySeconds 7 \"Energy\" \"Your energy is full\" 60", "wait 59");
        assertTrue(notifications().isEmpty());
        play("wait 2");
        Notification n = notifications().get(0);
        assertEquals("Energy", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your energy is full", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        play("NotificationMessageBySeconds 8 \"Gift\" \"Come back\" 30", "StopAlarmById 8", "wait 31");
        assertEquals(1, notifications().size());
    }

    /** Daily: the next hh:mm in GMT+8, then every 24 hours. */
    @Test
    public void dailyTriggerTimes() throws Exception {
        ZonedDateTime now = Instant.ofEpochMilli(ShadowSystem.currentTimeMillis()).atZone(ZoneOffset.ofHours(8));
        for (int hoursAhead : new int[]{2, -2}) {
            ZonedDateTime at = now.plusHours(hoursAhead).truncatedTo(ChronoUnit.MINUTES);
            play("NotificationMessageByDate 3 \"Daily\" \"Gift\" " + at.getHour() + " " + at.getMinute());
            ZonedDateTime next = at.isAfter(now) ? at : at.plusDays(1);
            ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
            assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
            assertEquals(Duration.ofDays(1).toMillis(), alarm.getIntervalMs());
            long expected = Duration.between(now, next).toMillis();
            assertEquals(expected, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);
        }
    }

    /** Weekly: the next given weekday (Monday 1 .. Sunday 7) at hh:mm in GMT+8, then every week. */
    @Test
    public void weeklyTriggerTimes() throws Exception {
        ZonedDateTime now = Instant.ofEpochMilli(ShadowSystem.currentTimeMillis()).atZone(ZoneOffset.ofHours(8));
        for (int daysAhead : new int[]{0, 1, -1}) {
            ZonedDateTime at = now.minusHours(1).plusDays(daysAhead).truncatedTo(ChronoUnit.MINUTES);
            DayOfWeek day = at.getDayOfWeek();
            play("NotificationMessageByWeek 4 " + day.getValue() + " \"Boss\" \"Raid\" " + at.getHour() + " " + at.getMinute());
            ZonedDateTime next = now.with(TemporalAdjusters.nextOrSame(day)).withHour(at.getHour()).withMinute(at.getMinute())
                    .truncatedTo(ChronoUnit.MINUTES);
            if (!next.isAfter(now)) {
                next = next.plusWeeks(1);
            }
            ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
            assertEquals(Duration.ofDays(7).toMillis(), alarm.getIntervalMs());
            assertEquals("weekday " + day, Duration.between(now, next).toMillis(),
                    alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);
        }
    }
}
