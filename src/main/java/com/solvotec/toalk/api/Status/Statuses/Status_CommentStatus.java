/*
 * Models a feed activity in which one or more users commented on a status, and renders it into a
 * recycled status card. The JSON constructor fills in the commenters, the commented status
 * (source), its owner and photo, and any shared news, status, owner or photo. It also copies the
 * source's id, counts and text, and the photo URL, into the base Status fields. Each key is parsed
 * in its own try block, so a bad key leaves only that field unset. createView runs the base
 * binding, clears the holder views this class writes, then builds the headline, the source text
 * and image, and at most one nested card through the two sub-layout helpers, with news taking
 * precedence over status.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Status.GElem.GClub;
import com.solvotec.toalk.api.Status.GElem.GNews;
import com.solvotec.toalk.api.Status.GElem.GPhoto;
import com.solvotec.toalk.api.Status.GElem.GPlayer;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GUser;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.Popup.ImageViewActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * Fields have package visibility, so the parcel wrapper in the same package reads and writes them
 * directly.
 */
@Parcel
public class Status_CommentStatus extends Status {

    /**
     * Commenters in the order received. Index 0 fills the card's avatar and name, and the list
     * size decides the headline text.
     */
    ArrayList<Owner> users;
    /**
     * The commented status. Its text, id and counts feed both the card and the base Status fields.
     */
    GStatus source;
    /**
     * A shared item is either news or a status, chosen by its first label. createView shows news
     * if both are set.
     */
    GNews shared_news;
    GStatus shared_status;
    GPhoto shared_photo;
    /**
     * photo belongs to the commented status and appears in the main card. shared_photo belongs to
     * a shared status and appears only in the nested card.
     */
    GPhoto photo;
    /**
     * Built from the owner key by label. It binds itself into the holder, and the news card also
     * uses it for the holder's source avatar and name.
     */
    Owner owner;
    Owner shared_owner;

    /**
     * Starts with an empty users list. The parcel reader starts from this constructor and then
     * overwrites users with the parcelled value.
     */
    public Status_CommentStatus(){
        super();
        users = new ArrayList<>();
    }

    /**
     * Only super(item) can throw JSONException here. Each section below catches Exception, prints
     * the trace and moves on, leaving that field at its default.
     */
    public Status_CommentStatus(JSONObject item) throws JSONException {
        super(item);
        users = new ArrayList<>();

        try{
            // Each entry's first label picks the Owner subtype: User, Club or Player. Entries with
            // no labels or another first label are skipped. The try spans the whole loop, so an
            // exception on one entry, such as a non-object entry failing the cast, ends the loop
            // and keeps only the entries added before it.
            if(item.has("users") && !item.isNull("users")){
                JSONArray jsarr = item.getJSONArray("users");
                for(int i = 0; i < jsarr.length(); i++){
                    JSONObject jsobj = (JSONObject) jsarr.get(i);
                    if(jsobj.has("labels")){
                        JSONArray labels = jsobj.getJSONArray("labels");
                        if(labels != null && labels.get(0).equals("User")){
                            users.add(new GUser(jsobj));
                        }else if(labels != null && labels.get(0).equals("Club")){
                            users.add(new GClub(jsobj));
                        }else if(labels != null && labels.get(0).equals("Player")){
                            users.add(new GPlayer(jsobj));
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        try{
            // The commented status supplies the base id, counts, title and description. So the
            // card's identity and counts are the source status's, with its text used as both title
            // and description.
            if(item.has("source") && !item.isNull("source")){
                source = new GStatus(item.getJSONObject("source"));
                super.set_id(source.getStatus_id());
                super.setLikes_count(source.getLikes_count());
                super.setComments_count(source.getComments_count());
                super.setTitle(source.getText());
                super.setDescription(source.getText());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try{
            // Same label dispatch as for users. An unknown first label leaves owner null, and an
            // empty labels array does too, because labels.get(0) throws JSONException, which is
            // caught.
            if(item.has("owner") && !item.isNull("owner")){
                JSONObject jsobj = item.getJSONObject("owner");
                if(jsobj.has("labels")){
                    JSONArray labels = jsobj.getJSONArray("labels");
                    if(labels.get(0).equals("User")){
                        owner = new GUser(jsobj);
                    }else if(labels.get(0).equals("Club")){
                        owner = new GClub(jsobj);
                    }else if(labels.get(0).equals("Player")){
                        owner = new GPlayer(jsobj);
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try{
            // The photo's URL also becomes the base feed image.
            if(item.has("photo") && !item.isNull("photo")){
                photo = new GPhoto(item.getJSONObject("photo"));
                super.setFeed_image(photo.getUrl());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try{
            // Only the News and Status labels are recognised, so this constructor sets at most one
            // of shared_news and shared_status.
            if(item.has("shared") && !item.isNull("shared")){
                JSONObject jsobj = item.getJSONObject("shared");
                if(jsobj.has("labels")){
                    JSONArray labels = jsobj.getJSONArray("labels");
                    if(labels.get(0).equals("News")){
                        shared_news = new GNews(jsobj);
                    }else if(labels.get(0).equals("Status")){
                        shared_status = new GStatus(jsobj);
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try{
            if(item.has("sharedowner") && !item.isNull("sharedowner")){
                JSONObject jsobj = item.getJSONObject("sharedowner");
                if(jsobj.has("labels")){
                    JSONArray labels = jsobj.getJSONArray("labels");
                    if(labels.get(0).equals("User")){
                        shared_owner = new GUser(jsobj);
                    }else if(labels.get(0).equals("Club")){
                        shared_owner = new GClub(jsobj);
                    }else if(labels.get(0).equals("Player")){
                        shared_owner = new GPlayer(jsobj);
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try{
            if(item.has("sharedphoto") && !item.isNull("sharedphoto")){
                shared_photo = new GPhoto(item.getJSONObject("sharedphoto"));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public ArrayList<Owner> getUsers() {
        return users;
    }

    /**
     * Stores the given list as is; createView calls size() on it.
     */
    public void setUsers(ArrayList<Owner> users) {
        this.users = users;
    }

    public GStatus getSource() {
        return source;
    }

    public void setSource(GStatus status) {
        source = status;
    }

    /**
     * Holders are recycled, so every view that any branch writes to is reset first. Without the
     * reset, text and click listeners from a previous item would stay on screen. Precondition:
     * source is non-null.
     */
    @Override
    public void createView(StatusViewHolders.StatusActivityViewHolder holder, final Context context,
                           RecyclerView.Adapter statusAdapter){
        // The base binding runs first. Everything below is written afterwards, so it wins wherever
        // both touch the same view.
        super.createView(holder, context, statusAdapter);

        if(holder.subsource_content != null) {
            holder.subsource_content.setVisibility(View.GONE);
            // The nested card must be removed because a later branch adds a fresh one on each
            // bind. Without this, cards would pile up as the holder is reused.
            holder.subsource_content.removeAllViewsInLayout();
        }
        holder.source_activity_text.setText("");
        holder.source_activity_subject.setText("");
        holder.source_activity_subject.setOnClickListener(null);
        holder.subsource_content.setOnClickListener(null);
        holder.source_article.setText("");
        holder.source_user_subject.setText("");
        holder.bottomButtons.setVisibility(View.GONE);

        // Headline by commenter count. With two users, the second name is appended in bold, as
        // "and <b>name</b>" plus the comments text. With more than two, the rest are counted, so
        // five users give the other_users text followed by 4. If the second user is none of the
        // three subtypes, the text stays empty.
        if(users.size() > 1){
            String text = "";
            users.get(0).createView(holder.avatar, holder.name, context);
            if(users.size() == 2){
                if(users.get(1) instanceof GUser){
                    text = context.getString(R.string.and) + " <b>" + TextUtils.htmlEncode(String.valueOf(((GUser) users.get(1)).getScreen_name())) +
                            "</b> " + context.getString(R.string.comments_status);
                }else if(users.get(1) instanceof GPlayer){
                    text = context.getString(R.string.and) + " <b>" + TextUtils.htmlEncode(String.valueOf(((GPlayer) users.get(1)).getScreen_name())) +
                            "</b> " + context.getString(R.string.comments_status);
                }else if(users.get(1) instanceof GClub){
                    text = context.getString(R.string.and) + " <b>" + TextUtils.htmlEncode(String.valueOf(((GClub) users.get(1)).getName())) +
                            "</b> " + context.getString(R.string.comments_status);
                }
            }else{
                text = context.getString(R.string.and) + " <b>" + context.getString(R.string.other_users) +
                        " " + (users.size()-1) + "</b> " + context.getString(R.string.comments_status);
            }
            // Html.fromHtml turns the <b> tags into bold spans. Names are HTML-escaped before
            // insertion.
            holder.activity_text.setText(Html.fromHtml(text));
        }else{
            // Zero or one commenter both use the singular comment text. The avatar and name are
            // bound only when a commenter exists.
            if(!users.isEmpty())
                users.get(0).createView(holder.avatar, holder.name, context);
            holder.activity_text.setText(context.getString(R.string.comment_status));
        }
        // With a photo, the source text is capped at 3 lines, and at 6 without one. A click opens
        // the full-screen image, with the GPhoto wrapped through Parcels under the key GPhoto.
        if(photo != null){
            holder.source_img.setVisibility(View.VISIBLE);
            Picasso.with(context).load(photo.getUrl()).fit().centerInside().into(holder.source_img);

            holder.source_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ImageViewActivity.class);
                    i.putExtra("GPhoto", Parcels.wrap(photo));
                    context.startActivity(i);
                }});
            holder.source_text.setMaxLines(3);
        }else{
            holder.source_text.setMaxLines(6);
            holder.source_img.setVisibility(View.GONE);
        }

        holder.text.setVisibility(View.GONE);

        // Mentions and URLs in the source text become clickable. A user mention opens UserActivity
        // with a User holding only the id and screen name, a URL opens WebViewActivity with the
        // link passed as url, and a tap elsewhere opens the source status.
        holder.source_text.gatherLinksForText(source.getText());
        holder.source_text.setOnTextLinkClickListener(new MentionsTextView.TextLinkClickListener() {
            @Override
            public void onTextLinkClick(Context context, View textView, String clickedString, String id, MentionsTextView.Type type) {
                if(type.equals(MentionsTextView.Type.USER)){
                    User usr = new User();
                    usr.set_id(id);
                    usr.setScreen_name(clickedString);
                    Intent intent = new Intent(context, UserActivity.class);
                    Parcelable parcelable = Parcels.wrap(usr);
                    intent.putExtra("User", parcelable);
                    context.startActivity(intent);
                }else if(type.equals(MentionsTextView.Type.URL)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", id);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                }
            }

            @Override
            public void onTextNormalClick(Context context) {
                Intent i = new Intent(context, StatusElemActivity.class);
                i.putExtra("status_id", source.getStatus_id());
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }});
        holder.source_text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());

        holder.source_date.setText("");

        // A single listener opens the source status by id. It is shared by the source view and the
        // subject label, so both lead to the same screen.
        View.OnClickListener statusClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, StatusElemActivity.class);
                i.putExtra("status_id", source.getStatus_id());
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }};
        if(holder.source_view != null)
            holder.source_view.setOnClickListener(statusClick);

        holder.activity_subject.setText(context.getString(R.string.stato_object));
        holder.activity_subject.setOnClickListener(statusClick);

        // The owner subtype binds its own views of the holder; this step is skipped when there is
        // no owner.
        if(owner != null)
            owner.createView(holder, context);

        // News wins when both shared fields are set, so the status card is inflated only when
        // there is no news. The chosen layout is inflated fresh on each bind, without a parent,
        // and appended to subsource_content, which was emptied above.
        if(shared_status != null || shared_news != null){
            holder.subsource_content.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View source_layout = null;

            if(shared_news != null){
                source_layout = inflater.inflate(R.layout.item_status_elem_news, null);
                createSubSourceNewsLayout(source_layout, holder, context);
            }else if(shared_status != null){
                source_layout = inflater.inflate(R.layout.item_status_elem_status, null);
                createSubSourceStatusLayout(source_layout, holder, context);
            }
            if(source_layout != null)
                holder.subsource_content.addView(source_layout);
        }else{
            holder.subsource_content.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the nested card for a shared status and points the source headline at it. It is called
     * only when shared_news is null and shared_status is set, which the shared_status calls below
     * rely on. The three typefaces are loaded from assets on every call.
     */
    private void createSubSourceStatusLayout(View source_layout,  StatusViewHolders.StatusActivityViewHolder holder, final Context context){

        Typeface md = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        Typeface rm = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        ImageView status_elem_avatar = (ImageView) source_layout.findViewById(R.id.status_elem_avatar);
        TextView status_elem_name = (TextView) source_layout.findViewById(R.id.status_elem_name);
        MentionsTextView status_elem_text = (MentionsTextView) source_layout.findViewById(R.id.status_elem_text);
        ImageView status_elem_img = (ImageView) source_layout.findViewById(R.id.status_elem_img);

        holder.source_activity_subject.setTypeface(bd);
        holder.source_activity_text.setTypeface(rm);
        holder.source_article.setTypeface(rm);
        holder.source_user_subject.setTypeface(bd);
        status_elem_name.setTypeface(bd);
        status_elem_text.setTypeface(md);

        status_elem_avatar.setImageBitmap(null);
        status_elem_img.setImageBitmap(null);

        status_elem_name.setText("");
        status_elem_text.setText("");

        // The shared status's own photo follows the same 3-line or 6-line rule as the main card
        // and opens full screen on click.
        if(shared_photo != null){
            status_elem_img.setVisibility(View.VISIBLE);
            Picasso.with(context).load(shared_photo.getUrl()).fit().centerInside().into(status_elem_img);

            status_elem_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ImageViewActivity.class);
                    i.putExtra("GPhoto", Parcels.wrap(shared_photo));
                    context.startActivity(i);
                }});
            status_elem_text.setMaxLines(3);
        }else{
            status_elem_text.setMaxLines(6);
            status_elem_img.setVisibility(View.GONE);
        }

        status_elem_text.setOnTextLinkClickListener(new MentionsTextView.TextLinkClickListener() {
            @Override
            public void onTextLinkClick(Context context, View textView, String clickedString, String id, MentionsTextView.Type type) {
                if(type.equals(MentionsTextView.Type.USER)){
                    User usr = new User();
                    usr.set_id(id);
                    usr.setScreen_name(clickedString);
                    Intent intent = new Intent(context, UserActivity.class);
                    Parcelable parcelable = Parcels.wrap(usr);
                    intent.putExtra("User", parcelable);
                    context.startActivity(intent);
                }else if(type.equals(MentionsTextView.Type.URL)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", id);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                }
            }

            @Override
            public void onTextNormalClick(Context context) {
                Intent i = new Intent(context, StatusElemActivity.class);
                i.putExtra("status_id", shared_status.getStatus_id());
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }});
        status_elem_text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
        // The shared text gets the same mention and URL handling as the main card, except that a
        // plain tap opens the shared status instead of the source.
        status_elem_text.gatherLinksForText(shared_status.getText());
        holder.source_date.setText("");

        // Opens the shared status. It is set on the headline subject and on the whole nested card.
        View.OnClickListener statusClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, StatusElemActivity.class);
                i.putExtra("status_id", shared_status.getStatus_id());
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }};
        holder.source_activity_text.setText(context.getString(R.string.share_status));
        holder.source_activity_subject.setText(context.getString(R.string.stato_object));
        holder.source_activity_subject.setOnClickListener(statusClick);
        holder.source_article.setText(context.getString(R.string.activity_article));

        // Both calls write the shared owner's avatar into the nested card's avatar view. The name
        // goes to the card's name view in the first call and to the headline's user subject in the
        // second, so both labels show the shared owner.
        if(shared_owner != null){
            shared_owner.createView(status_elem_avatar, status_elem_name, context);
            shared_owner.createView(status_elem_avatar, holder.source_user_subject, context);
        }
        if(holder.subsource_content != null)
            holder.subsource_content.setOnClickListener(statusClick);
    }
    /**
     * Fills the nested card for shared news and points the source headline at it. Requires
     * shared_news to be non-null; owner may be null.
     */
    private void createSubSourceNewsLayout(View source_layout,  StatusViewHolders.StatusActivityViewHolder holder, final Context context){

        Typeface md = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        Typeface rm = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        TextView source_date = (TextView) source_layout.findViewById(R.id.news_elem_date);
        ImageView source_img = (ImageView) source_layout.findViewById(R.id.news_elem_img);
        ImageView source_avatar = (ImageView) source_layout.findViewById(R.id.news_elem_avatar);
        TextView source_name= (TextView) source_layout.findViewById(R.id.news_elem_name);
        TextView source_text = (TextView) source_layout.findViewById(R.id.news_elem_text);

        holder.source_activity_subject.setTypeface(bd);
        holder.source_activity_text.setTypeface(rm);
        holder.source_article.setTypeface(rm);
        holder.source_user_subject.setTypeface(bd);
        source_name.setTypeface(bd);
        source_text.setTypeface(md);
        source_date.setTypeface(rm);

        source_img.setImageBitmap(null);
        source_avatar.setImageBitmap(null);

        source_name.setText("");
        source_text.setText("");
        source_date.setText("");

        // The outer owner is bound into the holder's source avatar and name, not the nested card.
        // The card's own avatar and name come from the news source below.
        if(owner != null)
            owner.createView(holder.source_avatar, holder.source_name, context);
        holder.source_activity_text.setText(context.getString(R.string.share_news));
        try{
            // server times are UTC; shift by the local offset
            TimeZone tz = TimeZone.getDefault();
            Date now = new Date();
            // The offset is kept in milliseconds, so fractional-hour zones keep their minutes.
            int offsetFromUtc = tz.getOffset(now.getTime());
            String strCurrentDate = shared_news.getCreation_time();
            // 'Z' is a quoted literal, so the text is parsed in the device's default zone. The
            // offset shift above is what moves the value from UTC. A parse failure is caught, and
            // the date label stays empty.
            DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date date = iso8601.parse(strCurrentDate);
            // At UTC+2 the offset is 7,200,000 ms, so a stored 10:15 is shown as 12:15.
            date = new Date(date.getTime() + offsetFromUtc);

            // Shows the day, a short month name in the device locale and 24-hour time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
            String d = sdf.format(date);
            source_date.setText(d);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // The news picture is shown only for a non-null, non-empty URL; otherwise the image view
        // is hidden.
        if(shared_news.getPicture()!=null && !shared_news.getPicture().equals("")){
            source_img.setVisibility(View.VISIBLE);
            Picasso.with(context).load(shared_news.getPicture()).fit().centerInside().into(source_img);
        }else
            source_img.setVisibility(View.GONE);

        source_name.setText(shared_news.getSource_name());
        Picasso.with(context).load(shared_news.getSource_picture()).into(source_avatar);
        source_text.setText(shared_news.getTitle());

        // Opens the news screen with both its id and its link. The same listener serves the
        // headline subject and the whole nested card.
        View.OnClickListener newsClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, NewsElemActivity.class);
                i.putExtra("news_id", shared_news.getNews_id());
                i.putExtra ("news_link", shared_news.getLink());
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }};
        holder.source_activity_subject.setText(context.getString(R.string.news_object));
        holder.source_activity_subject.setOnClickListener(newsClick);
        holder.source_article.setText(context.getString(R.string.activity_article));
        // The headline's user subject shows the news source name rather than a person.
        holder.source_user_subject.setText(shared_news.getSource_name());
        if(holder.subsource_content != null)
            holder.subsource_content.setOnClickListener(newsClick);
    }
}
