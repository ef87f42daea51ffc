/*
 * Schedules notification alarms through AlarmManager: once after a number of seconds, daily at a
 * set hour and minute, or weekly on a set weekday, and cancels them by id. Each scheduling method
 * builds a broadcast Intent for GmReceiver that carries the title, content and int_id extras. That
 * Intent is wrapped in a PendingIntent whose request code is int_id, so one id maps to one alarm
 * slot. Clock fields are read in GMT+8. The methods use the static Instance as their Context, so
 * they depend on onCreate having run first.
 */
package hg.lunasaga.gl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

public class PushGmService extends Service {
	public static String TAG = "MyProject";
	/**
	 * Set in onCreate and null before that; the scheduling and cancel methods pass it as the
	 * Context for every Intent and PendingIntent.
	 */
	public static PushGmService Instance;
	//时间间隔一周
	public static final long intervalTime = 1000 * 60 * 60 * 24 * 7L;

	public PushGmService() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();		
		Instance = this;
		Log.i(TAG, "PushGmService-->onCreate()");

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "PushGmService-->onDestroy()");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; callers reach it through Instance
		// instead.
		return null;
	}

	/**
	 * 延时后发送通知
	 * 
	 * @param int_id
	 *            通知id
	 * @param title
	 *            通知标题
	 * @param content
	 *            通知内容
	 * @param time
	 *            通知时间，以秒为单位
	 */
	public void NotificationMessageBySeconds(int int_id,String title,String content,int time){
		Intent intent = new Intent(Instance,GmReceiver.class);
		intent.putExtra("content", content);
		intent.putExtra("int_id", int_id);
		intent.putExtra("title", title);
		// The int_id request code plus FLAG_UPDATE_CURRENT reuses any existing PendingIntent for
		// this id and swaps in the new extras, so a repeated id replaces the earlier alarm instead
		// of adding one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Instance, int_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Calendar calendar = Calendar.getInstance();//日历
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Changing the zone leaves the instant unchanged, so adding time seconds gives now plus
		// time; for example, time=30 fires 30 s from now, on the wall clock via RTC_WAKEUP.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));//GMT+08:00
		calendar.add(Calendar.SECOND, time);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		Log.i(TAG, "PushGmService-->NotificationMessageBySeconds()==>int_id:" + int_id +"--"+ title+"--"+content+"--"+time);
	}
	
	/**
	 * 每天的指定时刻进行推送(24小时模式) @ 通知小时和分钟 @ 通知内容 @ 通知标题 @ 通知的id
	 */
	public void NotificationMessageByDate(int int_id,String title,String content,int hour,int minute) {
		Intent intent = new Intent(Instance,GmReceiver.class);
		intent.putExtra("content", content);
		intent.putExtra("int_id", int_id);
		intent.putExtra("title", title);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Instance, int_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		//使用日历
		Calendar calendar = Calendar.getInstance();//日历
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));//GMT+08:00
		// The fields are set in GMT+8, so hour=9 and minute=30 mean today at 09:30:00.000 GMT+8,
		// whatever the device zone.
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		long selectTime = calendar.getTimeInMillis();// 选择的定时时间
		long systemTime = System.currentTimeMillis();// 系统当前时间
		// If that moment has already passed today, the first run moves to the next day; for
		// example, at 10:00 a 09:30 target becomes tomorrow 09:30.
		if (systemTime > selectTime) {// 如果当前时间大于设置的时间，那么就从第二天的设定时间开始
			Log.i(TAG, "-->NotificationMessageByDate()==>" + "tomorrow");
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			selectTime = calendar.getTimeInMillis();
		}
		long passTime = selectTime - systemTime;// 距离定时时间还有多久
		// The wall-clock delay is moved onto the elapsed-realtime base that
		// ELAPSED_REALTIME_WAKEUP expects, counted from boot.
		long firstTime = SystemClock.elapsedRealtime() + passTime;
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);		
		// Clears any alarm already set for this id before the repeating one is armed.
		am.cancel(pendingIntent);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY, pendingIntent);
		Log.i(TAG, "PushGmService-->NotificationMessageByDate()==>int_id:" + int_id +"--"+ title+"--"+content+"--"+hour+"--"+minute);
	}

	/**
	 * 指定在每周的哪一天发送通知 星期数：星期一-->1,星期二-->2,星期三-->3,星期四-->4,星期五-->5,星期六-->6,星期日-->7
	 * @param int_id
	 *            通知的id
	 * @param week_day
	 *            星期数
	 * @param title
	 *            通知标题
	 * @param content
	 *            通知内容
	 * @param hour
	 *            小时，24
	 * @param minute
	 *            分钟
	 */
	public void NotificationMessageByWeek(int int_id,int week_day,String title,String content,int hour,int minute) {
		Intent intent = new Intent(Instance,GmReceiver.class);
		intent.putExtra("content", content);
		intent.putExtra("int_id", int_id);
		intent.putExtra("title", title);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Instance, int_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		//使用日历
		Calendar calendar = Calendar.getInstance();//日历
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));//GMT+08:00
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		long selectTime = calendar.getTimeInMillis();// 选择的定时时间
		long systemTime = System.currentTimeMillis();// 系统当前时间
		// DAY_OF_WEEK runs Sunday=1 to Saturday=7; subtracting 1 and mapping 0 to 7 gives the
		// Monday=1 to Sunday=7 scheme of week_day.
		int currentWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (currentWeekDay == 0) 
			currentWeekDay = 7;
		
		// This counts the days ahead; for example, today Friday (5) and target Tuesday (2) gives
		// 7-5+2=4 days. On the same weekday, the alarm moves 7 days only if the time has passed.
		if (currentWeekDay > week_day) {
			currentWeekDay = 7 - currentWeekDay + week_day;
			calendar.add(Calendar.DAY_OF_MONTH, currentWeekDay);
			Log.i(TAG, "-->NotificationMessageByWeek()==>" + currentWeekDay +" days");
		} else if (currentWeekDay < week_day) {
			currentWeekDay = week_day - currentWeekDay;
			calendar.add(Calendar.DAY_OF_MONTH, currentWeekDay);
			Log.i(TAG, "-->NotificationMessageByWeek()==>" + currentWeekDay +" days");
		} else if (currentWeekDay == week_day) {
			if (systemTime > selectTime) {
				calendar.add(Calendar.DAY_OF_MONTH, 7);
				Log.i(TAG, "-->NotificationMessageByWeek()==>" + 7 + " days");
			}
		}
		selectTime = calendar.getTimeInMillis();
		long passTime = selectTime - systemTime;// 距离定时时间还有多久
		long firstTime = SystemClock.elapsedRealtime() + passTime;
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendingIntent);
		// After the first trigger, the alarm repeats every intervalTime, which is one week in
		// milliseconds.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, intervalTime,pendingIntent);
		Log.i(TAG, "PushGmService-->NotificationMessageByWeek()==>int_id:"+ int_id +"--"+ title+"--"+content+"--"+hour+"--"+minute);
	}
	/**
	 * 根据对应的通知id，关闭相应的推通知
	 */
	public void StopAlarmById(int int_id){
		Intent intent = new Intent(Instance,GmReceiver.class);
		// PendingIntent matching ignores extras, so this request code and Intent for the same
		// component resolve to the alarm set for int_id.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Instance, int_id, intent, 0);
		AlarmManager am_stop = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am_stop.cancel(pendingIntent);
		Log.i(TAG, "PushGmService-->StopAlarmById()==>close id:"+int_id+" alarm");

	}
}
