/*
 * Turns saved game timers into local notifications whenever the broadcast arrives. It reads the
 * comma-separated key list BG_TIMER_KEYS from the com.yx.sniper preferences and stops if that list
 * is empty or the notification setting is not 1. Each listed key stores a value whose second comma
 * field is a time in milliseconds. Energy keys qualify once enough ten-minute steps have passed
 * for a refill, and free-roll keys qualify once that time is reached. Every qualifying key posts a
 * notification that opens ShooterActivity, and they all share the id taken from the intent, so a
 * later one replaces an earlier one.
 */
package com.yx.sniper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.yx.general.AbsAlarmReceiver;

import java.util.Calendar;
import java.util.Locale;

public class ShooterAlarmReceiver extends AbsAlarmReceiver
{

	/**
	 * Matched with contains, so any timer key holding ENERGY or FREE_ROLL counts; ENERGY_MAX and
	 * ENERGY_CURRENT are separate int preferences.
	 */
	public static String ENERGY="ENERGY";
	public static String ENERGY_MAX="ENERGY_MAX";
	public static String ENERGY_CURRENT="ENERGY_CURRENT";
	public static String FREE_ROLL="FREE_ROLL";
	public static String SETTING_NOTIFICTION="setting_notification";
	
    /**
     * Channel used on API 26 and later; creating a channel that already exists leaves it as it is.
     */
    String channelID = "my_channel_01";
    String channelName = "ShooterChannelName";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String title = null;
        String content = null;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.yx.sniper", Context.MODE_PRIVATE);
            String timerKeys = sharedPreferences.getString("BG_TIMER_KEYS","");
            // A missing setting defaults to 1, so notifications are on unless a different value
            // was saved.
            int switch_notification = sharedPreferences.getInt(SETTING_NOTIFICTION, 1);
			if(timerKeys==null||timerKeys.equals(""))
			{
				return;
			}
			
			if(switch_notification!=1)
			{
				return;
			}
			
			long now_t = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();  
			String keys[] = timerKeys.split(",");
			for(int i=0;i<keys.length;i++)
			{
				String key = keys[i];
				// Values without a comma, including the "0" default, are skipped; for "3,123456.7"
				// the fraction is dropped and enter_t is 123456.
				String value = sharedPreferences.getString(key, "0");
				if(value.contains(","))
				{
					String storedTime = value.split(",")[1];
					if(storedTime.contains("."))
					{
						storedTime = storedTime.split("\\.")[0];
					}
					long enter_t = Long.parseLong(storedTime);
					if(key.contains(ENERGY))
					{
						int max = sharedPreferences.getInt(ENERGY_MAX, 0);
						int current = sharedPreferences.getInt(ENERGY_CURRENT, 0);
						// With max 10 and current 7 the threshold is (10-7-1)*600000 = 1,200,000
						// ms, which is 20 minutes after enter_t; max>current rules out a full bar.
						if((now_t-enter_t)>=(max-current-1)*600000&&max>current)
						{
				            title = context.getResources().getString(R.string.energy_title);
				            content = context.getResources().getString(R.string.energy_content);
						}
						else
						{
							title=null;
							content=null;
						}
					}
					else if(key.contains(FREE_ROLL))
					{
						if((now_t-enter_t)>=0)
						{
				            title = context.getResources().getString(R.string.lottery_title);
				            content = context.getResources().getString(R.string.lottery_content);
				            
						}
						else
						{
							title=null;
							content=null;
						}
					}
					else
					{
						title=null;
						content=null;
					}
					// Keys that produced no title post nothing.
					if(title==null)
					{
						continue;
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			        {
			            NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
			            manager.createNotificationChannel(channel);
			            Notification.Builder builder = new Notification.Builder(context, channelID);
			            Intent notificationIntent = new Intent(context, ShooterActivity.class);
			            PendingIntent pendingIntent;
			            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			            {
			                pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			            }
			            else
			            {
			                pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			            }

			            // Extra "id" defaults to 0 and is read again for each key, so every
			            // notification from one broadcast uses the same id.
			            int notificationId = intent.getIntExtra("id", 0);
			            builder.setSmallIcon(R.mipmap.app_icon_mipmap)
			                    .setLargeIcon(getBitmapFromDrawable(context.getResources().getDrawable(R.mipmap.app_icon)))
			                    .setContentIntent(pendingIntent)
			                    .setContentTitle(title)
			                    .setContentText(content);
			            manager.notify(notificationId, builder.build());
			            Log.i("Notification", "onReceive" + content);
			        }
			        else
			        {
			            // Before API 26 there are no channels, so NotificationCompat is used and
			            // the large icon is decoded straight from the resource.
			            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

			            Intent notificationIntent = new Intent(context, ShooterActivity.class);
			            PendingIntent pendingIntent;
			            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			            {
			                pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			            }
			            else
			            {
			                pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			            }

			            int notificationId = intent.getIntExtra("id", 0);

			            builder.setSmallIcon(R.mipmap.app_icon_mipmap)
			                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon))
			                    .setContentIntent(pendingIntent)
			                    .setContentTitle(title)
			                    .setContentText(content);

			            manager.notify(notificationId, builder.build());
			        }
				}
			}
        }
        catch (Exception e)
        {
        }
    }
    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, so it works for drawables
     * that are not bitmaps; a non-positive intrinsic size makes createBitmap throw.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
