/*
 * Holds one club's data and renders it into a ClubHolder's views through createView. The fields
 * are filled either by Gson through the SerializedName keys or by the JSONObject constructor. The
 * @Parcel annotation lets a Club travel through Club$$Parcelable, which builds it with the
 * no-argument constructor and sets the public fields directly.
 */
package com.solvotec.toalk.api.Clubs;

import android.content.Context;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.solvotec.toalk.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Club {

    @SerializedName("fans_number")
    public String fans_number;

    @SerializedName("name")
    public String name;

    @SerializedName("opta_comp_name")
    public String opta_comp_name;

    /**
     * The JSON key "picture" is stored in image, both by Gson and by the JSONObject constructor.
     */
    @SerializedName("picture")
    public String image;

    /**
     * The JSON key "_id" maps to id.
     */
    @SerializedName("_id")
    public String id;

    @SerializedName("category")
    public String category;

    @SerializedName("tetractis_id")
    public String tetractis_id;

    @SerializedName("opta_id")
    public String opta_id;

    @SerializedName("colors")
    public ArrayList<String> colors;

    @SerializedName("official")
    public String official;


    /**
     * Club$$Parcelable.readClub uses this constructor and then fills the fields one by one.
     */
    public Club() {

    }


    public Club(JSONObject clubObj) throws JSONException {
        // Accepts either the club object itself or a wrapper holding it under "club". Each field
        // is set only when its key is present, so a missing key leaves that field null.
        if (clubObj.has("club")) {
            clubObj = clubObj.getJSONObject("club");
        }

        if (clubObj.has("_id")) {
            this.id = clubObj.getString("_id");
        }
        if (clubObj.has("name")) {
            this.name = clubObj.getString("name");
        }
        if (clubObj.has("picture")) {
            this.image = clubObj.getString("picture");
        }
        if (clubObj.has("category")) {
            this.category = clubObj.getString("category");
        }
        if (clubObj.has("tetractis_id")) {
            this.tetractis_id = clubObj.getString("tetractis_id");
        }
        if (clubObj.has("opta_id")) {
            this.opta_id = clubObj.getString("opta_id");
        }
        if (clubObj.has("colors")) {
            JSONArray colors = clubObj.getJSONArray("colors");
            // Only the first two entries are kept, and only when there are at least two. For
            // example, ["red","white","blue"] yields [red, white], while an array of one entry or
            // none leaves colors null.
            if (colors.length()>1){
                this.colors = new ArrayList<>();
                this.colors.add(colors.get(0).toString());
                this.colors.add(colors.get(1).toString());
            }
        }
        if (clubObj.has("fans_number")) {
            this.fans_number = clubObj.getString("fans_number");
        }

        if (clubObj.has("official")) {
            this.official = clubObj.getString("official");
        }
    }


    /**
     * A null field leaves the matching view untouched, so a reused holder can still show the
     * previous club's text.
     */
    public void createView (final Context mContext, final ClubHolder viewHolder) {
        if (this.name != null) {
            viewHolder.clubName.setText(this.name);
        }
        if (this.image != null) {
            // The URL is built from the mediaserver_url string resource plus "imgs/club/big/" +
            // opta_id + ".png". The image field only decides whether loading happens.
            Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url)+"imgs/club/big/"+this.opta_id+".png").into(viewHolder.clubImage);
        }
        if (viewHolder.clubFansNumber != null && this.fans_number != null) {
            viewHolder.clubFansNumber.setText(this.fans_number+" Fan");
        }
        // official is compared as the text "true". Any other non-null value hides the button, and
        // null leaves its visibility as it was.
        if( viewHolder.officialButton != null && this.official != null && this.official.equals("true")){
            viewHolder.officialButton.setVisibility(View.VISIBLE);
        }else if( viewHolder.officialButton != null && this.official != null && !this.official.equals("true")){
            viewHolder.officialButton.setVisibility(View.GONE);
        }
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }
}
