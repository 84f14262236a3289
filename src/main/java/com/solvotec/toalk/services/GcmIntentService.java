package com.solvotec.toalk.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.ui.activities.Elements.ClanElemActivity;
import com.solvotec.toalk.ui.activities.Elements.MatchActivity;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.parse.ParsePushBroadcastReceiver;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Receives Parse pushes and turns each one into a custom notification. The push type decides which
 * screen opens when the notification is tapped.
 */
public class GcmIntentService extends ParsePushBroadcastReceiver {

	private static final String STATUS_MENTION_NOTIFIC = "STATUS-MENTION";
	private static final String STATUS_COMMENT_NOTIFIC = "STATUS-COMMENT";
	private static final String STATUS_LIKE_NOTIFIC = "STATUS-LIKE";
	private static final String STATUS_MENTION_LIKE_NOTIFIC = "STATUS-MENTION-LIKE";
	private static final String STATUS_MENTION_COMMENT_NOTIFIC = "STATUS-MENTION-COMMENT";
	private static final String COMMENT_MENTION_STATUS = "COMMENT-MENTION-STATUS";
	private static final String COMMENT_MENTION_CLAN = "COMMENT-MENTION-CLAN";
	private static final String NEW_FOLLOWER_NOTIFIC = "NEW-FOLLOWER";
	private static final String CLUB_NEW_STATUS_NOTIFIC = "CLUB-NEW-STATUS";
	private static final String COMMENT_COMMENTED_NEWS = "COMMENT-COMMENTED-NEWS";
	private static final String COMMENT_COMMENTED_CLAN = "COMMENT-COMMENTED-CLAN";
	private static final String COMMENT_COMMENTED_STATUS = "COMMENT-COMMENTED-STATUS";
	private static final String COMMENT_MENTION_NEWS = "COMMENT-MENTION-NEWS";
	private static final String CLAN_COMMENT = "CLAN-COMMENT";
	private static final String MATCH_NOTIFIC = "MATCH";
	private static final String MATCH_START_NOTIFIC = "MATCH-START";
	private static final String MATCH_END_NOTIFIC = "MATCH-END";
	private static final String MATCH_GOAL_NOTIFIC = "MATCH-GOAL";

	private SharedPreferences mSharedPreferences;

	private NotificationManager mNotificationManager;

	private Intent parseIntent;

	@Override
	protected void onPushReceive(Context context, Intent intent) {
		// A null intent is ignored, so nothing is shown.
		if (intent == null)
			return;

		try {

			// Both fields are set again for every push before parsePushJson runs, because
			// showNotificationMessage reads them.
			mSharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(context.getApplicationContext());

			mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// The Parse payload arrives as a JSON string under this extra. If the extra is missing
			// or the JSON is malformed, the catch below drops the push without showing anything.
			JSONObject json = new JSONObject(intent.getExtras().getString(
					"com.parse.Data"));
			
			parseIntent = intent;

			parsePushJson(context, json);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("NOTIFIC", "Push message json exception: ");
		}
	}

	/**
	 * Procesa el JSON del push recibido. Según el "type" de la notificación
	 * prepara el TaskStack de la actividad que se abre al pulsarla, con los
	 * parámetros que necesita, y luego muestra la notificación.
	 * 
	 * @param context
	 * @param json
	 */
	private void parsePushJson(Context context, JSONObject json) {
		try {

			// "data" holds a JSON string, not a nested object, so it is parsed a second time.
			JSONObject data = new JSONObject(json.getString("data"));

			// "title", "alert" and "data.type" are required. getString throws if any is missing,
			// and the push is then dropped by the catch at the end.
			String title = json.getString("title");
			String message = json.getString("alert");
			String type = data.getString("type");
			String picture = "";

			PendingIntent contentIntent;

			// This opens HomeActivity and is kept when a match push has no match_id. The request
			// code is random in 0..99.
			contentIntent = PendingIntent.getActivity(
					context.getApplicationContext(), (int) (Math.random() * 100),
					new Intent(context, HomeActivity.class),
					PendingIntent.FLAG_UPDATE_CURRENT);

			if (type != null
					&& (type.equals(MATCH_NOTIFIC)
							|| type.equals(MATCH_GOAL_NOTIFIC)
							|| type.equals(MATCH_START_NOTIFIC) || type
								.equals(MATCH_END_NOTIFIC))) {
				
				// Without match_id the match screen is skipped and the Home intent above is used.
				if(data.has("match_id"))
				{
					Intent resultIntent = new Intent(context, MatchActivity.class);

					TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

					stackBuilder.addParentStack(MatchActivity.class);

					stackBuilder.addNextIntent(resultIntent);

					// Extras are added after addNextIntent. They only need to be in place before
					// getPendingIntent below.
					resultIntent.putExtra("match_id", data.getString("match_id"));
					
					if(data.has("competitors"))
					{
						JSONArray competitors = data.getJSONArray("competitors");
						
						// Only the first two competitors are read, and only when there are at
						// least two. Each field is passed only if present.
						if(competitors.length() > 1)
						{
							JSONObject club1 = (JSONObject) competitors.get(0);
							JSONObject club2 = (JSONObject) competitors.get(1);
							
							if(club1.has("result"))
								resultIntent.putExtra("result_1", club1.getString("result"));
							
							if(club2.has("result"))
								resultIntent.putExtra("result_2", club2.getString("result"));
							
							if(club1.has("name"))
								resultIntent.putExtra("club_name_1", club1.getString("name"));
							
							if(club2.has("name"))
								resultIntent.putExtra("club_name_2", club2.getString("name"));
							
							if(club1.has("id"))
								resultIntent.putExtra("club_id_1", club1.getString("id"));
							
							if(club2.has("id"))
								resultIntent.putExtra("club_id_2", club2.getString("id"));
						}
					}

					contentIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
							PendingIntent.FLAG_UPDATE_CURRENT);
					
				}

			} else if (type != null
					&& (type.equals(STATUS_MENTION_NOTIFIC)
							|| type.equals(STATUS_COMMENT_NOTIFIC)
							|| type.equals(STATUS_LIKE_NOTIFIC)
							|| type.equals(STATUS_MENTION_LIKE_NOTIFIC)
							|| type.equals(COMMENT_MENTION_STATUS)
							|| type.equals(COMMENT_COMMENTED_STATUS)
							|| type.equals(STATUS_MENTION_COMMENT_NOTIFIC) || type
								.equals(CLUB_NEW_STATUS_NOTIFIC))) {

				Intent resultIntent = new Intent(context,
						StatusElemActivity.class);

				TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

				stackBuilder.addParentStack(StatusElemActivity.class);

				stackBuilder.addNextIntent(resultIntent);

				if (data.has("status_id"))
					resultIntent.putExtra("status_id",
							data.getString("status_id"));

				if (data.has("user_id"))
					resultIntent.putExtra("user_id", data.getString("user_id"));

				if (data.has("user_picture")) {
					resultIntent.putExtra("user_picture",
							data.getString("user_picture"));
					picture = data.getString("user_picture");
				}
				
				// A club_id replaces any user_picture as the notification image. The user_picture
				// extra is still passed to the activity.
				if(data.has("club_id")){
					picture = context.getString(R.string.mediaserver_url) + "imgs/club/big/" + data.getString("club_id") + ".png";
				}

				if (data.has("user_screen_name"))
					resultIntent.putExtra("user_screen_name",
							data.getString("user_screen_name"));

				contentIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
						PendingIntent.FLAG_UPDATE_CURRENT);

			} else if (type != null
					&& (type.equals(COMMENT_MENTION_NEWS) || type
							.equals(COMMENT_COMMENTED_NEWS))) {

				Intent resultIntent = new Intent(context,
						NewsElemActivity.class);

				TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

				stackBuilder.addParentStack(NewsElemActivity.class);

				stackBuilder.addNextIntent(resultIntent);

				if (data.has("news_id"))
					resultIntent.putExtra("news_id", data.getString("news_id"));

				if (data.has("user_picture")) {
					resultIntent.putExtra("user_picture",
							data.getString("user_picture"));
					picture = data.getString("user_picture");
				}

				contentIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
						PendingIntent.FLAG_UPDATE_CURRENT);

			} else if (type != null
					&& (type.equals(COMMENT_MENTION_CLAN)
							|| type.equals(CLAN_COMMENT) || type
								.equals(COMMENT_COMMENTED_CLAN))) {

				Intent resultIntent = new Intent(context,
						ClanElemActivity.class);

				TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

				stackBuilder.addParentStack(ClanElemActivity.class);

				stackBuilder.addNextIntent(resultIntent);

				if (data.has("user_picture")) {
					resultIntent.putExtra("user_picture",
							data.getString("user_picture"));
					picture = data.getString("user_picture");
				}

				if (data.has("chat_room_id"))
					resultIntent.putExtra("chat_room_id",
							data.getString("chat_room_id"));

				contentIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
						PendingIntent.FLAG_UPDATE_CURRENT);

			} else if (type != null && (type.equals(NEW_FOLLOWER_NOTIFIC))) {

				Intent resultIntent = new Intent(context, UserActivity.class);

				TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

				stackBuilder.addParentStack(UserActivity.class);

				stackBuilder.addNextIntent(resultIntent);

				// The follower screen takes a whole User, built from whichever fields the push
				// carries, instead of separate extras.
				User usr = new User();

				if (data.has("user_id"))
					usr.set_id(data.getString("user_id"));

				if (data.has("user_picture")) {
					usr.setPicture(data.getString("user_picture"));
					picture = data.getString("user_picture");
				}

				if (data.has("user_screen_name"))
					usr.setScreen_name(data.getString("user_screen_name"));

				resultIntent.putExtra("User", Parcels.wrap(usr));

				contentIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
						PendingIntent.FLAG_UPDATE_CURRENT);

			} else {

				// Any other type, including CLUB-NEWS and PRESS-NEWS, opens HomeActivity with no
				// parent stack.
				Intent resultIntent = new Intent(context, HomeActivity.class);

				contentIntent = PendingIntent.getActivity(context, 0,
						resultIntent, 0);

			}

			showNotificationMessage(context, type, title, message, picture,
					contentIntent);

		} catch (Exception e) {
			Log.e("NOTIFIC",
					"Push message json exception: " + e.getMessage());
		}
	}

	/**
	 * 
	 * Muestra la notificación con la vista personalizada. Define si vibra
	 * y/o tiene sonido, según esté configurado en la aplicación.
	 * 
	 * @param context
	 * @param type
	 * @param title
	 * @param message
	 * @param imageUrl
	 * @param intent
	 */
	private void showNotificationMessage(final Context context, String type,
			String title, String message, String imageUrl,
			PendingIntent intent) {

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notification_view);

		// Html.fromHtml strips markup and entities, so only plain text reaches the view.
		remoteViews.setTextViewText(R.id.title, Html.fromHtml(title).toString()
				.trim());
		remoteViews.setTextViewText(R.id.text, Html.fromHtml(message)
				.toString().trim());

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.ic_launcher_notification)
				.setContentIntent(intent).setAutoCancel(true)
				.setContent(remoteViews);

		// Both preferences default to true, so a fresh install gets sound and vibration.
		// setDefaults(0) leaves neither.
		if (mSharedPreferences.getBoolean("notification_vibrate", true)) {
			if (mSharedPreferences.getBoolean("notification_sounds", true))
				mBuilder.setDefaults(Notification.DEFAULT_SOUND
						| Notification.DEFAULT_VIBRATE);
			else
				mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		} else {
			if (mSharedPreferences.getBoolean("notification_sounds", true))
				mBuilder.setDefaults(Notification.DEFAULT_SOUND);
			else
				mBuilder.setDefaults(0);
		}

		// News pushes use the title as the ticker. All other types use the message.
		if (type.equals("CLUB-NEWS") || type.equals("PRESS-NEWS")) {
			mBuilder.setTicker(Html.fromHtml(title).toString().trim());
		} else
			mBuilder.setTicker(Html.fromHtml(message).toString().trim());

		// The views below still change after build(). They must be set before notify so the first
		// post shows them.
		final Notification notification = mBuilder.build();

		// A random id in 0..3000 keeps notifications from replacing each other, though two pushes
		// can still get the same id.
		final int notific_id = (int) Math.round(Math.random() * 3000);

		// With a URL, the image slot keeps the layout default until the download completes. The
		// fallback icons apply only when there is no URL.
		if (imageUrl != null && !imageUrl.equals("")) {
			downloadImage(context, imageUrl, remoteViews, notific_id, notification);

		} else {

			if (type.equals("MATCH-GOAL"))
				remoteViews.setImageViewResource(R.id.imagenotileft,
						R.drawable.notific_goal);
			else if (type.equals("MATCH-START"))
				remoteViews.setImageViewResource(R.id.imagenotileft,
						R.drawable.match_start);
			else if (type.equals("MATCH-END"))
				remoteViews.setImageViewResource(R.id.imagenotileft,
						R.drawable.match_end);
			else
				remoteViews.setImageViewResource(R.id.imagenotileft,
						R.drawable.ic_launcher);
		}

		Calendar c = Calendar.getInstance();
		int mins = c.get(Calendar.MINUTE);
		String minString = "";

		// Only minutes are zero-padded, so the time reads 9:05 or 14:30.
		if (mins < 10)
			minString = "0";

		minString = minString + mins;

		remoteViews
				.setTextViewText(
						R.id.date,
						new StringBuilder().append(c.get(Calendar.HOUR_OF_DAY))
								.append(":").append(minString).toString());

		remoteViews.setImageViewResource(R.id.imagenotiright,
				R.drawable.ic_launcher_notification);

		// The image download is only posted to the main thread. It finishes after this notify and
		// then re-posts the notification under the same id.
		mNotificationManager.notify(notific_id, notification);
	}

	/**
	 * Carga con Picasso, desde el hilo principal, la imagen del avatar y la
	 * coloca en la notificación cuando termina la descarga.
	 * 
	 * @param context
	 * @param url
	 * @param remoteViews
	 * @param notific_id
	 * @param notification
	 */
	private void downloadImage(final Context context, final String url,
			final RemoteViews remoteViews, final int notific_id,
			final Notification notification) {

		// Picasso requires into() on the main thread, so the load is posted to the main looper.
		Handler uiHandler = new Handler(Looper.getMainLooper());
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				// 64 dp in pixels, for example 128 px at density 2.0.
				final float px = TypedValue
						.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP,
								64,
								context.getResources().getDisplayMetrics());

				// This Picasso overload sets the bitmap into the RemoteViews and calls notify
				// again with notific_id.
				Picasso.with(context.getApplicationContext()).load(url)
						.resize((int) px, (int) px)
						.into(remoteViews, R.id.imagenotileft, notific_id, notification);
			}
		});
	}
}
