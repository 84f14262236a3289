/*
 * Shows a three-entry share popup anchored on a view and shares a status, a news item, a chat
 * topic or a chat comment through Facebook, Twitter or the app's own status composer. Each show
 * overload builds a fresh popup through setup, attaches a click listener that branches on the
 * tapped item's action id, and then displays the popup. The Facebook and Twitter branches build
 * link content or tweet text. The in-app branch wraps the object with Parceler and starts
 * CreateStatusActivity for a result. Most branches also log the share to Answers with a method, a
 * content name shortened to 80 or 90 characters, a content type and an id.
 */
package com.solvotec.toalk.classes.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clan.Argoment;
import com.solvotec.toalk.api.Clan.Comment;
import com.solvotec.toalk.api.News.GenericNews;
import com.solvotec.toalk.api.Status.GElem.GChatMessage;
import com.solvotec.toalk.api.Status.GElem.GChatRoom;
import com.solvotec.toalk.api.Status.GElem.GNews;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatComment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedNews;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedUser;
import com.solvotec.toalk.classes.CustomViews.QuickAction.QuickActionItem;
import com.solvotec.toalk.classes.CustomViews.QuickAction.QuickActionPopup;
import com.solvotec.toalk.ui.activities.Create.CreateStatusActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import org.parceler.Parcels;

public class ShareTooltip {

    /**
     * Action ids given to the popup items and matched against actionId in every click listener.
     * They are Integer objects, so comparing them with the int actionId unboxes them and compares
     * values rather than references.
     */
    static Integer ID_FACEBOOK = 0;
    static Integer ID_TWITTER = 1;
    static Integer ID_TOALK = 2;

    /**
     * Setup del Tooltip
     */
    private static QuickActionPopup setup (Context context) {
        // Each item pairs one of the id constants with a localized label and an icon. Listeners
        // dispatch on that id, not on the item's position.
        QuickActionItem facebookItem = new QuickActionItem(ID_FACEBOOK,
                context.getString(R.string.share_with_facebook),
                context.getResources().getDrawable(R.drawable.feed_facebook_icon));

        QuickActionItem twitterItem = new QuickActionItem(ID_TWITTER,
                context.getString(R.string.share_with_twitter),
                context.getResources().getDrawable(R.drawable.feed_twitter_icon));

        QuickActionItem toalkItem = new QuickActionItem(ID_TOALK,
                context.getString(R.string.share_with_toalk),
                context.getResources().getDrawable(R.drawable.ic_launcher));

        // Items are added as in-app first, then Facebook, then Twitter. Because the handlers
        // dispatch on actionId, reordering these calls changes only the order on screen.
        final QuickActionPopup quickActionPopup = new QuickActionPopup(context, 1);
        quickActionPopup.addActionItem(toalkItem);
        quickActionPopup.addActionItem(facebookItem);
        quickActionPopup.addActionItem(twitterItem);

        // The popup comes back with no listeners; each show overload attaches its own listeners
        // before calling show on the anchor view.
        return quickActionPopup;
    }

    /**
     * Funzione statica per la gestione del Tooltip per uno Status.
     */
    public static void show (final Activity context, View v, final Status status) {
        // Costruzione del tooltip
        QuickActionPopup quickActionPopup = setup(context);

        // Set a listener
        quickActionPopup.setOnActionItemClickListener(new QuickActionPopup.OnActionItemClickListener() {
            // Runs once per tapped item. pos is ignored and actionId picks the branch, so an id
            // matching none of the three constants does nothing.
            @Override
            public void onItemClick(QuickActionPopup source, int pos, int actionId) {
                // The Facebook helper runs only when the SDK reports that it can show a link
                // share; otherwise the tap has no effect and nothing is logged.
                if (actionId == ID_FACEBOOK) {
                    // Share con Facebook
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        buildStatusFacebookShare(context, status);
                    }
                } else if (actionId == ID_TWITTER) {
                    // Share con Twitter
                    buildStatusTwitterShare(context, status);
                } else if (actionId == ID_TOALK) {
                    // Share con Toalk
                    Intent i = new Intent(context, CreateStatusActivity.class);
                    // Parcels.wrap turns the status into a Parcelable so it can travel as an
                    // Intent extra; the key tells the composer that a status was sent.
                    Parcelable wrapped = Parcels.wrap(status);
                    i.putExtra("StatusToShare", wrapped);
                    // Every in-app share in this class uses request code 999 and starts through
                    // the calling activity, so the result comes back to that activity.
                    context.startActivityForResult(i, 999);
                    // The slide animation is applied immediately after starting the activity,
                    // which is when Android picks up an overridden transition.
                    context.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);

                    // Log Answers
                    if (status != null && status.getTitle() != null && status.get_id() != null) {
                        Answers.getInstance().logShare(
                                new ShareEvent()
                                        .putMethod("Toalk")
                                        .putContentName(status.getTitle())
                                        .putContentType("status")
                                        .putContentId(status.get_id()));
                    }
                }
            }
        });

        // Set a listener
        quickActionPopup.setOnDismissListener(new QuickActionPopup.OnDismissListener() {
            // Dismissing the popup needs no cleanup, so the listener body is empty; the other
            // overloads do the same.
            @Override
            public void onDismiss() {
            }
        });

        // Show the tooltip
        quickActionPopup.show(v);
    }

    /**
     * Funzione statica per la gestione del Tooltip per una news.
     */
    public static void show (final Activity context, View v, final GenericNews news) {
        // Costruzione del tooltip
        QuickActionPopup quickActionPopup = setup(context);

        // Set a listener
        quickActionPopup.setOnActionItemClickListener(new QuickActionPopup.OnActionItemClickListener() {
            // Same dispatch as the status overload, but every branch builds its content here from
            // the news fields instead of calling a helper.
            @Override
            public void onItemClick(QuickActionPopup source, int pos, int actionId) {
                // The dialog is created before the capability check. When no link share can be
                // shown, nothing is displayed and nothing is logged.
                if (actionId == ID_FACEBOOK) {
                    // Share con Facebook
                    ShareDialog shareDialog = new ShareDialog(context);
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        // The preview image comes from the news media URL and the description from
                        // the full news text. The link is the feed address with the news internal
                        // id appended.
                        ShareLinkContent.Builder linkContent = new ShareLinkContent.Builder()
                                .setImageUrl(Uri.parse(news.getMedia_url()))
                                .setContentTitle("#TOALK " + context.getString(R.string.news_toalk_world))
                                .setContentDescription(news.getText())
                                .setContentUrl(Uri.parse("http://www.calcio-social.example/feed/" + news.getInternalId()));
                        shareDialog.show(linkContent.build());

                        // Log Answers
                        String text = news.getText();
                        // The log name is capped at 90 characters: a 120-character text is logged
                        // as its first 90, and shorter text passes through unchanged.
                        if (text.length() > 90)
                            text = text.substring(0, 90);

                        Answers.getInstance().logShare(
                                new ShareEvent()
                                        .putMethod("Facebook")
                                        .putContentName(text)
                                        .putContentType("news")
                                        .putContentId(news.getInternalId()));
                    }

                } else if (actionId == ID_TWITTER) {
                    // Share con Twitter
                    String text = news.getText();
                    // The text is cut to 80 characters with no ellipsis. This cut text is used
                    // both in the tweet and as the logged name, unlike the 90-character cap in the
                    // other branches.
                    if (text.length() > 80)
                        text = text.substring(0, 80);

                    // Tweet layout is "#TOALK #", then the source name as a hashtag, a space, the
                    // text, a space and the feed link. For example, source "Calcio", text "Goal"
                    // and id 42 give "#TOALK #Calcio Goal " followed by the feed link ending in
                    // /42.
                    TweetComposer.Builder builder = new TweetComposer.Builder(context)
                            .text("#TOALK #" + news.getSourceName() + " " + text + " http://www.calcio-social.example/feed/" + news.getInternalId());

                    // Log Answers
                    Answers.getInstance().logShare(
                            new ShareEvent()
                                    .putMethod("Twitter")
                                    .putContentName(text)
                                    .putContentType("news")
                                    .putContentId(news.getInternalId()));

                    // The composer opens only after the share event has been logged.
                    builder.show();
                } else if (actionId == ID_TOALK) {
                    // Share con Toalk
                    Intent i = new Intent(context, CreateStatusActivity.class);
                    // The news object travels under its own extra key, so the composer can tell it
                    // apart from a status or a chat item.
                    Parcelable wrapped = Parcels.wrap(news);
                    i.putExtra("NewsToShare", wrapped);
                    context.startActivityForResult(i, 999);
                    context.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);

                    // Log Answers
                    String text = news.getText();
                    if (text.length() > 90)
                        text = text.substring(0, 90);

                    Answers.getInstance().logShare(
                            new ShareEvent()
                                    .putMethod("Toalk")
                                    .putContentName(text)
                                    .putContentType("news")
                                    .putContentId(news.getInternalId()));
                }
            }
        });

        // Set a listener
        quickActionPopup.setOnDismissListener(new QuickActionPopup.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Show the tooltip
        quickActionPopup.show(v);
    }

    /**
     * Funzione per la gestione del Tooltip per un argomento di chat.
     * @param context Activity
     * @param v View
     * @param argoment Argoment
     */
    public static void show (final Activity context, View v, final Argoment argoment) {
        // Same popup and dispatch as the other overloads; only the shared chat topic and its
        // logged type, "clan argoment", differ.
        QuickActionPopup quickActionPopup = setup(context);
        quickActionPopup.setOnActionItemClickListener(new QuickActionPopup.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickActionPopup source, int pos, int actionId) {
                // Chat topics get a fixed title and the download link instead of a per-item URL,
                // and no image is attached.
                if (actionId == ID_FACEBOOK) {
                    ShareDialog shareDialog = new ShareDialog(context);
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent.Builder linkContent = new ShareLinkContent.Builder()
                                .setContentTitle("#TOALK Toalk il social del Calcio")
                                .setContentDescription(argoment.getText())
                                .setContentUrl(Uri.parse("http://www.calcio-social.example/download"));
                        shareDialog.show(linkContent.build());

                        // Log Answers
                        String text = argoment.getText();
                        if (text.length() > 90)
                            text = text.substring(0, 90);

                        // The logged id is the topic's own id, and the name is its text capped at
                        // 90 characters.
                        Answers.getInstance().logShare(
                                new ShareEvent()
                                        .putMethod("Facebook")
                                        .putContentName(text)
                                        .putContentType("clan argoment")
                                        .putContentId(argoment.get_id()));
                    }

                } else if (actionId == ID_TWITTER) {
                    // Unlike the news tweet, the whole topic text goes into the tweet untruncated;
                    // only the logged name is cut to 90 characters.
                    TweetComposer.Builder builder = new TweetComposer.Builder(context)
                            .text("#TOALK " + argoment.getText() + " http://www.calcio-social.example/download");
                    builder.show();

                    // Log Answers
                    String text = argoment.getText();
                    if (text.length() > 90)
                        text = text.substring(0, 90);

                    Answers.getInstance().logShare(
                            new ShareEvent()
                                    .putMethod("Twitter")
                                    .putContentName(text)
                                    .putContentType("clan argoment")
                                    .putContentId(argoment.get_id()));
                } else if (actionId == ID_TOALK) {
                    // The in-app share for a topic sends only the wrapped topic, under the
                    // ChatArgomentToShare key.
                    Intent i = new Intent(context, CreateStatusActivity.class);
                    Parcelable wrapped = Parcels.wrap(argoment);
                    i.putExtra("ChatArgomentToShare", wrapped);
                    context.startActivityForResult(i, 999);
                    context.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);

                    // Log Answers
                    String text = argoment.getText();
                    if (text.length() > 90)
                        text = text.substring(0, 90);

                    Answers.getInstance().logShare(
                            new ShareEvent()
                                    .putMethod("Toalk")
                                    .putContentName(text)
                                    .putContentType("clan argoment")
                                    .putContentId(argoment.get_id()));
                }
            }
        });

        // Set a listener
        quickActionPopup.setOnDismissListener(new QuickActionPopup.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Show the tooltip
        quickActionPopup.show(v);
    }

    /**
     * Shares a single comment inside a chat topic. On Facebook the topic text becomes the title
     * and the comment text the description. The tweet and the logged name use the comment text,
     * and the in-app composer receives both objects.
     */
    public static void show (final Activity context, View v, final Argoment argoment, final Comment comment) {
        QuickActionPopup quickActionPopup = setup(context);
        quickActionPopup.setOnActionItemClickListener(new QuickActionPopup.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickActionPopup source, int pos, int actionId) {
                if (actionId == ID_FACEBOOK) {
                    ShareDialog shareDialog = new ShareDialog(context);
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        // The title is "#TOALK " followed by the topic text, so a topic "Derby"
                        // titles the post "#TOALK Derby".
                        ShareLinkContent.Builder linkContent = new ShareLinkContent.Builder()
                                .setContentTitle("#TOALK " + argoment.getText())
                                .setContentDescription(comment.getText())
                                .setContentUrl(Uri.parse("http://www.calcio-social.example/download"));
                        shareDialog.show(linkContent.build());
                    }

                    // Log Answers
                    String text = comment.getText();
                    if (text.length() > 90)
                        text = text.substring(0, 90);

                    Answers.getInstance().logShare(
                            new ShareEvent()
                                    .putMethod("Facebook")
                                    .putContentName(text)
                                    .putContentType("clan comment")
                                    .putContentId(comment.get_id()));

                } else if (actionId == ID_TWITTER) {
                    // The whole comment text goes into the tweet along with the download link; the
                    // topic text is not included.
                    TweetComposer.Builder builder = new TweetComposer.Builder(context)
                            .text("#TOALK " + comment.getText() + " http://www.calcio-social.example/download");
                    builder.show();

                    // Log Answers
                    String text = comment.getText();
                    if (text.length() > 90)
                        text = text.substring(0, 90);

                    Answers.getInstance().logShare(
                            new ShareEvent()
                                    .putMethod("Twitter")
                                    .putContentName(text)
                                    .putContentType("clan comment")
                                    .putContentId(comment.get_id()));
                } else if (actionId == ID_TOALK) {
                    // Both objects are wrapped separately and put under two keys. The topic key is
                    // the same one the single-topic overload uses, with the comment added
                    // alongside it.
                    Intent i = new Intent(context, CreateStatusActivity.class);
                    Parcelable argomentWrapped = Parcels.wrap(argoment);
                    Parcelable commentWrapped = Parcels.wrap(comment);
                    i.putExtra("ChatArgomentToShare", argomentWrapped);
                    i.putExtra("ChatCommentToShare", commentWrapped);
                    context.startActivityForResult(i, 999);
                    context.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);

                    // Log Answers
                    String text = comment.getText();
                    if (text.length() > 90)
                        text = text.substring(0, 90);

                    Answers.getInstance().logShare(
                            new ShareEvent()
                                    .putMethod("Toalk")
                                    .putContentName(text)
                                    .putContentType("clan comment")
                                    .putContentId(comment.get_id()));
                }
            }
        });

        // Set a listener
        quickActionPopup.setOnDismissListener(new QuickActionPopup.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Show the tooltip
        quickActionPopup.show(v);
    }

    /**
     * Builds Facebook link content from the status's concrete type, then shows it and logs the
     * share. A shared user status takes its description and status URL from the wrapped GStatus,
     * but its image from the outer status's feed image. A shared news item uses the news title,
     * the news id and the news picture. Shared chat topics and messages get a fixed title, the
     * download link and no image. Any other status uses its own title, id and feed image.
     */
    private static void buildStatusFacebookShare (Context context, Status status) {
        // The cast requires the context to be an Activity; in this class the helper is only
        // reached from show, which receives an Activity.
        ShareDialog shareDialog = new ShareDialog((Activity)context);
        ShareLinkContent.Builder linkContent;
        if (status instanceof Status_SharedUser) {
            GStatus g_status = ((Status_SharedUser) status).getShared();
            linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("#TOALK Toalk il social del Calcio")
                    .setContentDescription(g_status.getText())
                    .setContentUrl(Uri.parse("http://www.calcio-social.example/status/" + g_status.getStatus_id()));
            // An image is attached only when the feed image is neither null nor empty.
            if (status.getFeed_image() != null && !status.getFeed_image().equals("")) {
                linkContent.setImageUrl(Uri.parse(status.getFeed_image()));
            }
        } else if (status instanceof Status_SharedNews) {
            GNews news = ((Status_SharedNews) status).getShared();
            linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("#TOALK " + context.getString(R.string.news_toalk_world))
                    .setContentDescription(news.getTitle())
                    .setContentUrl(Uri.parse("http://www.calcio-social.example/feed/" + news.getNews_id()));
            // For shared news, the preview image is the news picture, with the same null-or-empty
            // guard.
            if (news.getPicture() != null && !news.getPicture().equals(""))
                linkContent.setImageUrl(Uri.parse(news.getPicture()));
        } else if (status instanceof Status_SharedChatArgoment) {
            GChatRoom argoment = ((Status_SharedChatArgoment) status).getShared();
            linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("#TOALK Toalk il social del Calcio")
                    .setContentDescription(argoment.getText())
                    .setContentUrl(Uri.parse("http://www.calcio-social.example/download"));
        } else if (status instanceof Status_SharedChatComment) {
            GChatMessage comment = ((Status_SharedChatComment) status).getShared();
            linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("#TOALK Toalk il social del Calcio")
                    .setContentDescription(comment.getText())
                    .setContentUrl(Uri.parse("http://www.calcio-social.example/download"));
        } else {
            linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("#TOALK Toalk il social del Calcio")
                    .setContentDescription(status.getTitle())
                    .setContentUrl(Uri.parse("http://www.calcio-social.example/status/" + status.get_id()));
            if (status.getFeed_image() != null && !status.getFeed_image().equals(""))
                linkContent.setImageUrl(Uri.parse(status.getFeed_image()));
        }
        // Every branch assigns linkContent, so a single show call covers all status types.
        shareDialog.show(linkContent.build());

        // Log Answers
        String text = status.getTitle();
        // A null title skips the cut and is passed to the event unchanged.
        if (text != null && text.length() > 90)
            text = text.substring(0, 90);

        // The event always carries the outer status's title and id, even when the shared content
        // came from a wrapped news item, chat item or user status.
        Answers.getInstance().logShare(
                new ShareEvent()
                        .putMethod("Facebook")
                        .putContentName(text)
                        .putContentType("status")
                        .putContentId(status.get_id()));
    }

    /**
     * Builds the tweet text from the status's concrete type, logs the share, and then opens the
     * composer. Shared text longer than 80 characters is cut to 80 and given "...", so a
     * 100-character text becomes 83 characters. Only the shared user branch and the fallback
     * branch attach an image.
     */
    private static void buildStatusTwitterShare (Context context, Status status) {
        // text first holds the shared status text for the tweet. It is later overwritten with the
        // outer title for logging, after the builder has already copied the tweet text.
        String text;
        TweetComposer.Builder builder;
        if (status instanceof Status_SharedUser) {
            GStatus g_status = ((Status_SharedUser) status).getShared();
            text = g_status.getText();
            // Example: a 95-character text becomes its first 80 characters plus "...", 83
            // characters in all; text of 80 characters or fewer is left as is.
            if (text != null && text.length() > 80) {
                text = text.substring(0, 80) + "...";
            }

            // Costruzione del builder di condivisione
            builder = new TweetComposer.Builder(context)
                    .text("#TOALK " + text + " http://www.calcio-social.example/status/" + g_status.getStatus_id());
            // The feed image URL is parsed into a Uri and attached to the tweet only when it is
            // non-null and non-empty.
            if (status.getFeed_image() != null && !status.getFeed_image().equals("")) {
                Uri myImageUri = Uri.parse(status.getFeed_image());
                builder.image(myImageUri);
            }
        } else if (status instanceof Status_SharedNews) {
            // For shared news, the source name is added as a second hashtag before the shortened
            // title, and the link uses the news id.
            GNews news = ((Status_SharedNews) status).getShared();
            String shtext = news.getTitle();
            if (shtext != null && shtext.length() > 80)
                shtext = shtext.substring(0, 80) + "...";

            // Costruzione del builder di condivisione
            builder = new TweetComposer.Builder(context)
                    .text("#TOALK #" + news.getSource_name() + " " + shtext + " http://www.calcio-social.example/feed/" + news.getNews_id());
        } else if (status instanceof Status_SharedChatArgoment) {
            // Shared chat topics and messages link to the download page rather than to a specific
            // item.
            GChatRoom argoment = ((Status_SharedChatArgoment) status).getShared();
            String shtext = argoment.getText();
            if (shtext != null && shtext.length() > 80)
                shtext = shtext.substring(0, 80) + "...";

            // Costruzione del builder di condivisione
            builder = new TweetComposer.Builder(context)
                    .text("#TOALK " + shtext + " http://www.calcio-social.example/download");
        } else if (status instanceof Status_SharedChatComment) {
            GChatMessage comment = ((Status_SharedChatComment) status).getShared();
            String shtext = comment.getText();
            if (shtext != null && shtext.length() > 80)
                shtext = shtext.substring(0, 80) + "...";

            // Costruzione del builder di condivisione
            builder = new TweetComposer.Builder(context)
                    .text("#TOALK " + shtext + " http://www.calcio-social.example/download");
        } else {
            // Any other status type tweets its own title with a link built from its own id.
            String shtext = status.getTitle();
            if (shtext != null && shtext.length() > 80)
                shtext = shtext.substring(0, 80) + "...";

            // Costruzione del builder di condivisione
            builder = new TweetComposer.Builder(context)
                    .text("#TOALK " + shtext + " http://www.calcio-social.example/status/" + status.get_id());
            if (status.getFeed_image() != null && !status.getFeed_image().equals("")) {
                Uri myImageUri = Uri.parse(status.getFeed_image());
                builder.image(myImageUri);
            }
        }

        // Log Answers
        text = status.getTitle();
        // The log cap of 90 is separate from the tweet's 80-character cut: a 100-character title
        // tweets as 83 characters but is logged as 90.
        if (text != null && text.length() > 90)
            text = text.substring(0, 90);

        Answers.getInstance().logShare(
                new ShareEvent()
                        .putMethod("Twitter")
                        .putContentName(text)
                        .putContentType("status")
                        .putContentId(status.get_id()));

        // Esecuzione dell'operazione
        builder.show();
    }
}
