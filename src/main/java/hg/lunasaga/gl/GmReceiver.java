/*
 * Turns a broadcast carrying an id, a title and a text into a system notification that opens
 * MainActivity when tapped. onReceive reads the extras, registers a high-importance channel,
 * builds the notification on that channel and posts it under the same id, so a later broadcast
 * with the same id replaces the notification already shown.
 */
package hg.lunasaga.gl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.hg.lunasaga.gl.R;

public class GmReceiver extends BroadcastReceiver {

	private NotificationManager manager;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("MoXiang","-->onReceive()");
		// int_id defaults to 0 when the extra is absent and serves as both the PendingIntent
		// request code and the notification id; two broadcasts with id 5 show one notification,
		// and FLAG_UPDATE_CURRENT refreshes the existing PendingIntent instead of making a second
		// one.
		int int_id = intent.getIntExtra("int_id",0);

		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");

		Log.i("MoXiang", "==>int_id"+int_id+"==>title:"+title+"==>content:"+content);
        Intent intentToMain = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, int_id, intentToMain, PendingIntent.FLAG_UPDATE_CURRENT);
        manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering the channel on every receive does not reset it, because creating a channel
        // whose id already exists leaves its importance unchanged.
        NotificationChannel mChannel = new NotificationChannel("MoXiang", "MoXiang", NotificationManager.IMPORTANCE_HIGH);
        if (manager != null) {
            manager.createNotificationChannel(mChannel);
        }
        // On Android 8 and later, the channel id given to the builder must match the one
        // registered above, or the notification is not shown.
        Notification notification = new Notification.Builder(context,"MoXiang")
                .setContentTitle(title)//设置通知栏的标题
                .setContentText(content) //设置通知栏显示内容
                .setWhen(System.currentTimeMillis())//创建通知的时间
                .setSmallIcon(R.mipmap.app_icon)//设置通知小ICON
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon))
                .setContentIntent(pendingIntent) //创建一个打开页面的intent
                .setAutoCancel(true) //点击后，消失
                .setContentIntent(pendingIntent)
                .setNumber(1)
                .build();
                manager.notify(int_id, notification);
	}

	private void createNotificationChannel(Context context, String id, String name, int importance) {
		NotificationChannel channel = new NotificationChannel(id, name, importance);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(channel);
	}

}
