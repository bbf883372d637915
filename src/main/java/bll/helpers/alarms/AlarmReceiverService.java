/*
 * Started service that posts the training reminder. Tapping the notification opens MainActivity,
 * and the notification vibrates, blinks the LED blue and plays the default notification sound.
 * onBind returns null, so clients cannot bind and the service is only started.
 */
package bll.helpers.alarms;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import jwk.systemtreningowyjwklubliniec.MainActivity;
import jwk.systemtreningowyjwklubliniec.R;

public class AlarmReceiverService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every run and
        // updates its extras rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle("JWK FIT App")
                        .setContentText("Czas na trening!")
                        .setContentIntent(pendingIntent)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setLights(Color.BLUE, 3000, 3000)
                        .setSound(alarmSound);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed id 1, so each new reminder replaces the previous one instead of stacking.
        mNotificationManager.notify(1, mBuilder.build());

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }
}
