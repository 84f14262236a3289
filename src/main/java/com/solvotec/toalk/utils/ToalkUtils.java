/*
 * Static helpers for an Android app: background setting across API levels, creation of a camera
 * image file, opening the user's club screen, mapping competition ids to display names, a one-time
 * intro walkthrough, higher-resolution Facebook Graph picture URLs, email validation and inserting
 * mention tags into text. The methods share no state with each other beyond the default
 * SharedPreferences, where goToClubWall reads a per-club flag and buildIntroTutorial reads and
 * writes the "Tutorial" flag. getHDImage is asynchronous and reports back through the
 * CallbackImageUrl interface declared at the bottom.
 */
package com.solvotec.toalk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.android.volley.VolleyError;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.classes.Tutorial.object.Tutorial;
import com.solvotec.toalk.classes.Tutorial.object.TutorialBuilder;
import com.solvotec.toalk.classes.Tutorial.object.TutorialIntentBuilder;
import com.solvotec.toalk.ui.activities.Elements.ClubActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class ToalkUtils {
    /**
     * Public, mutable and empty until assigned, so any caller may overwrite these shared values at
     * any time.
     */
    public static String API_URL = "";
    public static String ACCESS_TOKEN = "";

    public ToalkUtils() {
    }

    /**
     * View.setBackground exists only from API 16; on older platforms the call throws
     * NoSuchMethodError and the deprecated setBackgroundDrawable is used instead.
     */
    public static void setBackground(View view, Drawable dw){
        try {
            view.setBackground(dw);
        } catch (NoSuchMethodError e){
            view.setBackgroundDrawable(dw);
        }
    }

    /**
     * The name stamp has second resolution and uses the default locale and time zone;
     * createTempFile adds random characters between prefix and ".jpg" so files created in the same
     * second stay distinct, and it creates the empty file on disk, throwing IOException if the
     * public Pictures directory is missing or not writable.
     */
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Does nothing unless the preference "<club id>_club_official" is true; a missing key counts
     * as false. The club travels to ClubActivity as a Parcels-wrapped extra under the key "Club".
     */
    public static void goToClubWall(Me mMe,Context context) throws JSONException{
        Club club = mMe.getMeClub();
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Boolean official = mSharedPreferences.getBoolean(club.id+"_club_official", false);
        if (official){
            Intent intent = new Intent(context,ClubActivity.class);
            intent.putExtra("Club", Parcels.wrap(club));
            context.startActivity(intent);
        }
    }

    /**
     * Maps a competition id string to a localized name through nested comparisons, e.g. "105"
     * gives R.string.serie_b; any unlisted id yields an empty string, and a null id throws
     * NullPointerException.
     */
    public static String getCompetitionName(String comp_id, Context context){
        return (comp_id.equals("21") ? context.getString(R.string.serie_a) :
                (comp_id.equals("105") ? context.getString(R.string.serie_b) :
                        (comp_id.equals("8") ? context.getString(R.string.premier) :
                                (comp_id.equals("23") ? context.getString(R.string.liga) :
                                        (comp_id.equals("22") ? context.getString(R.string.bundesliga) :
                                                (comp_id.equals("24") ? context.getString(R.string.ligue) :
                                                        (comp_id.equals("6") ? context.getString(R.string.europa_l) :
                                                                (comp_id.equals("5") ? context.getString(R.string.champions_l) :
                                                                        (comp_id.equals("259") ? context.getString(R.string.coppa_italia) :
                                                                                "")))))))));
    }

    /**
     * Runs at most once per install: the walkthrough is built and started only while the
     * "Tutorial" preference is false. Each view gets one step, with its text taken from string
     * resources named by the view's index.
     */
    public static void buildIntroTutorial(Context context,ArrayList<View> views){
        Integer position = 0;
        ArrayList<Tutorial> tutorials = new ArrayList<>();
        TutorialIntentBuilder builder = new TutorialIntentBuilder(context);
        String type = "";
        String text = "";
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        boolean tutorial = mSharedPreferences.getBoolean("Tutorial", false);
        if (!tutorial){
            for (View v : views){
                // getIdentifier returns 0 when no resource named tutorial_type_<index> exists;
                // type and text then keep the previous step's values, or "" for the first step.
                int typeID = context.getResources().getIdentifier("tutorial_type_" + position, "string", "com.solvotec.toalk");
                if(typeID != 0) {
                    type = context.getResources().getString(typeID);
                }
                int textID = context.getResources().getIdentifier("tutorial_text_" + position, "string", "com.solvotec.toalk");
                if(textID != 0) {
                    text = context.getResources().getString(textID);
                }
                TutorialBuilder tBuilder = new TutorialBuilder();
                // The fifth step (index 4) ignores its view and highlights a fixed 40x40 dp box at
                // 7 dp, 30 dp instead, while every other step surrounds its view.
                if (position == 4){
                    tBuilder.setPositionToSurroundX(DisplayUtils.dpToPx(context, 7))
                            .setPositionToSurroundY(DisplayUtils.dpToPx(context, 30))
                            .setPositionToSurroundHeight(DisplayUtils.dpToPx(context, 40))
                            .setPositionToSurroundWidth(DisplayUtils.dpToPx(context, 40))
                            .setTutorialGotItPosition(1)
                            .setTutorialInfoTextPosition(3)
                            .setInfoText(text)
                            .setTypeInfo(type)
                            .setTutorialTextColor(Color.BLACK)
                            .setBackgroundColor(Color.parseColor("#CC000000"))
                            .setTutorialTextTypeFaceName("fonts/HelveticaNeueLTStd-Md.otf")
                            .setAnimationDuration(500);
                } else{
                    tBuilder.setViewToSurround(v)
                            .setPositionToSurroundHeight(DisplayUtils.dpToPx(context, 40))
                            .setPositionToSurroundWidth(DisplayUtils.dpToPx(context, 40))
                            .setTutorialGotItPosition(1)
                            .setTutorialInfoTextPosition(3)
                            .setInfoText(text)
                            .setTypeInfo(type)
                            .setTutorialTextColor(Color.BLACK)
                            .setBackgroundColor(Color.parseColor("#CC000000"))
                            .setTutorialTextTypeFaceName("fonts/HelveticaNeueLTStd-Md.otf")
                            .setAnimationDuration(500);
                }
                tutorials.add(tBuilder.build());
                position++;
            }
            // Back-press skipping is disabled, so the back key does not skip the walkthrough.
            builder.skipTutorialOnBackPressed(false);
            builder.setWalkThroughList(tutorials);
            context.startActivity(builder.getIntent());
            // The flag is stored once the walkthrough activity has been started, whether or not
            // the user finishes it. With an empty view list an empty walkthrough is still launched
            // and the flag is still set.
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("Tutorial", true);
            editor.apply();
        }
    }

    /**
     * Only URLs containing "graph.facebook" after their first character trigger a request; all
     * others are returned unchanged at once. The dp sizes are converted to pixels, and
     * redirect=false makes Graph answer with JSON holding data.url rather than redirecting to the
     * image.
     */
    public static void getHDImage(final String url, final Context context, final int width, final int heigth, final CallbackImageUrl callbackImageUrl){
        if (url.indexOf("graph.facebook")>0){
            String w = String.valueOf(DisplayUtils.dpToPx(context, width));
            String h = String.valueOf(DisplayUtils.dpToPx(context, heigth));
            HttpRequests.Get(url + "?width="+w+"&height="+h+"&redirect=false", new HttpRequests.RequestCallback() {
                @Override
                public void callbackCall(Object object) throws JSONException {
                    // A body that is not JSON throws JSONException out of this callback, and
                    // success is then not called; a missing "data" or "url" falls back to the
                    // original URL.
                    JSONObject result = new JSONObject((String) object);
                    if (result.has("data")){
                        JSONObject data = result.getJSONObject("data");
                        if (data.has("url")){
                            callbackImageUrl.success(data.getString("url"));
                        } else {
                            callbackImageUrl.success(url);
                        }
                    } else {
                        callbackImageUrl.success(url);
                    }
                }

                @Override
                public void callbackError(VolleyError error) {
                    // A failed request still reports success with the original URL, so callers
                    // always get an image address when the request fails.
                    error.printStackTrace();
                    callbackImageUrl.success(url);
                }
            });
        } else {
            callbackImageUrl.success(url);
        }
    }

    /**
     * Null or empty input gives false; otherwise the whole string must match the platform email
     * pattern.
     */
    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Replaces the first untagged occurrence of displayName with "~NAME=<trimmed name>,ID=<id>~ ".
     * For example, "hi Bob!" with "Bob" and id "7" finds i=3 and gives "hi ~NAME=Bob,ID=7~ !".
     * Text without an untagged match comes back unchanged.
     */
    public static String replaceTagText(String text,String displayName,String user_id){
        int i = text.indexOf(displayName);
        while (i >= 0) {
             // An occurrence directly after "NAME=" is already inside a tag and is skipped; i>4
             // keeps the five-character look-back inside the string.
             if(i>4 && text.substring(i-5,i).equals("NAME=")){
                 i = text.indexOf(displayName,i+1);
                 continue;
             }
             StringBuilder text_temp = new StringBuilder();
             if (i>0){
                 text_temp.append(text.substring(0,i));
             }
             text_temp.append("~NAME="+ displayName.trim()+",ID="+user_id+"~ ");
             // Appends whatever follows the matched name; this is empty when the name ends the
             // text.
             if ((displayName.length() + i) <= text.length()){
                 text_temp.append(text.substring(displayName.length()+i, text.length()));
             }
             text = text_temp.toString();
             // Only one occurrence is tagged per call.
             break;
        }
        return text;
    }

    /**
     * getHDImage delivers its result through success only and never calls error.
     */
    public interface CallbackImageUrl{
        void success(String imageUrl);
        void error();
    }
}
