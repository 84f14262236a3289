/*
 * Lets the signed-in user write and post a status, optionally with a picked or camera-taken image,
 * or add text while sharing a status, a news item, or a chat topic or comment passed in the
 * launching intent. onCreate reads the share extras, wires the mentions editor and builds the
 * interface. The editor asks onQueryReceived for matches, and these come back through
 * onReceiveSuggestionsResult into a RecyclerView of UserMentionAdapter rows. Images pass from the
 * picker or the camera into the Aviary editor through chained onActivityResult calls, leaving the
 * upload path in imgPath. The floating button runs publishStatus, which shows a loading popup,
 * calls the matching API and, on success, finishes with a refresh result.
 */
package com.solvotec.toalk.ui.activities.Create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aviary.android.feather.sdk.AviaryIntent;
import com.aviary.android.feather.sdk.FeatherActivity;
import com.aviary.android.feather.sdk.internal.headless.utils.MegaPixels;
import com.aviary.android.feather.sdk.internal.utils.ApiHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clan.Argoment;
import com.solvotec.toalk.api.Clan.ClanApi;
import com.solvotec.toalk.api.Clan.Comment;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.News.GenericNews;
import com.solvotec.toalk.api.News.NewsApi;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedNews;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedUser;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.solvotec.toalk.classes.MediaControllers.FileUtils;
import com.solvotec.toalk.utils.ToalkUtils;
import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

public class CreateStatusActivity extends AppCompatActivity
        implements QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager, View.OnClickListener {

    @Bind(R.id.avatar)
    ImageView avatar;

    @Bind(R.id.actionBar)
    Toolbar toolbar;

    @Bind(R.id.editor)
    MentionsEditText editor;

    @Bind(R.id.mentions_grid)
    RecyclerView recyclerView;

    @Bind(R.id.imgToUpload)
    ImageView imgToUpload;

    @Bind(R.id.fab)
    ImageView fab;

    @Bind(R.id.snackbarPosition)
    CoordinatorLayout snackbarPosition;

    @Bind(R.id.bottomBar)
    View bottomBar;

    @Bind(R.id.camera)
    ImageView camera;

    @Bind(R.id.camera_text)
    TextView camera_text;

    @Bind(R.id.camera_button)
    LinearLayout camera_button;

    @Bind(R.id.media)
    ImageView media;

    @Bind(R.id.media_text)
    TextView media_text;

    @Bind(R.id.media_button)
    LinearLayout media_button;

    @Bind(R.id.sharePreview)
    CardView sharePreview;

    @Bind(R.id.imgPreviewShare)
    ImageView imgPreviewShare;

    @Bind(R.id.textPreviewShare)
    MentionsTextView textPreviewShare;

    /**
     * At most one share source is set. onCreate fills status_share, news_share, or chat_arg_share
     * (optionally with chat_com_share), and isSharing, buildShareInterface and publishStatus test
     * them in that same order.
     */
    private GenericNews news_share;
    private Status status_share;

    private Argoment chat_arg_share;
    private Comment chat_com_share;

    private UsersApi usersApi;

    /**
     * Local path of the image to upload; the empty string means no image, which publishStatus
     * checks before posting a plain status.
     */
    private String imgPath = "";

    /**
     * Full-screen loading overlay shown while a publish or share request runs; both callbacks in
     * publishStatus dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Replaced by a new instance for each suggestions result rather than updated in place.
     */
    private UserMentionAdapter adapter;

    /**
     * Bucket name for user mention suggestions.
     */
    private static final String BUCKET = "users-tag";

    /**
     * These request codes tell apart the three results handled in onActivityResult: picked image,
     * camera capture and editor output. They must differ from each other and from the permission
     * request codes 2 and 3 used in onClick.
     */
    private static final int GET_PIC_CODE = 1;
    private static final int TAKE_PIC_CODE = 20;
    /**
     * Uri of the current image: the picked content, the camera's output file, or the edited
     * result.
     */
    private Uri imgUri;

    private Me mMe;

    private static final int AVIARY_RESULT_CODE = 30;

    private Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window and the views created
        // afterwards use it.
        setTheme(R.style.AppThemeNoActionBarControlWhite);
        super.onCreate(savedInstanceState);

        // Obtain the shared Tracker instance.
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);

        mTracker.setScreenName("Creazione Stato");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // setContentView must come before ButterKnife.bind, since the binder looks up every
        // annotated view in the inflated layout and fails on any missing id.
        setContentView(R.layout.createstatusactivity_layout);
        ButterKnife.bind(this);

        // Title, logo and home button are all turned off, so the close icon added in
        // onCreateOptionsMenu is the visible exit control.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);

        Intent intent = this.getIntent();

        // Only the first matching extra is used, in this order: status, news, chat topic with
        // comment, then chat topic alone. A comment extra without a topic is ignored.
        if (intent.hasExtra("StatusToShare"))
            status_share = Parcels.unwrap((Parcelable) intent.getExtras().get("StatusToShare"));
        else if (intent.hasExtra("NewsToShare"))
            news_share = Parcels.unwrap((Parcelable) intent.getExtras().get("NewsToShare"));
        else if (intent.hasExtra("ChatArgomentToShare") && intent.hasExtra("ChatCommentToShare")) {
            chat_arg_share = Parcels.unwrap((Parcelable) intent.getExtras().get("ChatArgomentToShare"));
            chat_com_share = Parcels.unwrap((Parcelable) intent.getExtras().get("ChatCommentToShare"));
        } else if (intent.hasExtra("ChatArgomentToShare"))
            chat_arg_share = Parcels.unwrap((Parcelable) intent.getExtras().get("ChatArgomentToShare"));

        // The list starts empty and hidden; rows appear only after a search result arrives.
        adapter = new UserMentionAdapter(new ArrayList<User>(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.GONE);


        // The loading layout is inflated without a parent because it lives in its own PopupWindow
        // covering the whole screen. It is built once and reused by every publish attempt.
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.popup_loading, null);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        // The editor calls back into this activity both for queries and for showing or hiding
        // suggestions. WordTokenizer decides which typed word becomes a query token.
        this.editor.setQueryTokenReceiver(this);
        this.editor.setSuggestionsVisibilityManager(this);

        this.editor.setTokenizer(new WordTokenizer());

        editor.setHint(this.getString(R.string.write_text_et));

        usersApi = new UsersApi(this);
        mMe = new Me(this);

        buildInterface();
    }

    /**
     * Loads both fonts from assets, shows the user's avatar when a picture URL is stored, and
     * switches between share mode (preview card, no image bar) and compose mode (camera and media
     * buttons active). In share mode the two buttons get no click listener, so imgPath stays empty
     * and no image goes with a share.
     */
    private void buildInterface() {
        Typeface md = Typeface.createFromAsset(getAssets(),
                "fonts/HelveticaNeueLTStd-Md.otf");

        Typeface rm = Typeface.createFromAsset(getAssets(),
                "fonts/HelveticaNeueLTStd-Roman.otf");

        // An empty picture string skips Picasso and leaves the avatar as the layout sets it.
        if (!mMe.getMePicture().equals(""))
            Picasso.with(this)
                    .load(mMe.getMePicture())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(avatar);


        editor.setTypeface(rm);
        camera_text.setTypeface(rm);
        media_text.setTypeface(rm);
        textPreviewShare.setTypeface(md);

        if (isSharing()) {
            sharePreview.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            buildShareInterface();
        } else {
            sharePreview.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            this.camera_button.setOnClickListener(this);
            this.media_button.setOnClickListener(this);
        }

        // The floating button is wired in both modes; publishStatus decides which request to send.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishStatus();
            }
        });
    }


    /**
     * The close control is the icon inside the custom action view of the menu item with id club.
     * Its own click listener goes back with the slide-out animation.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_icon, menu);

        // Setup Custom Icon
        MenuItem item = menu.findItem(R.id.club);
        RelativeLayout rl = (RelativeLayout) MenuItemCompat.getActionView(item);
        ImageView icon = (ImageView) rl.findViewById(R.id.icon);

        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home and close cases both go back with the same animation; any other item falls through
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Respond to Up navigation
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                result = true;
                break;

            case R.id.close:
                onBackPressed();
                overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * The leave and slide-out animations replace the default transition whenever the activity is
     * left by going back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
    }

    /**
     * Runs a two-step image pipeline. A picked image (GET_PIC_CODE) or a camera capture
     * (TAKE_PIC_CODE) is sent to the Aviary editor, and the editor's result (AVIARY_RESULT_CODE)
     * is shown in imgToUpload. The editor writes a 2-megapixel JPEG at quality 70 to imgPath. A
     * cancelled pick matches no branch and changes nothing, while a cancelled capture or edit
     * clears imgPath and the preview, so no image is posted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GET_PIC_CODE && resultCode == Activity.RESULT_OK) {

            imgUri = data.getData();

            // The editor's output path is the picked file's path with a suffix appended; for
            // example, /x/a.jpg gives /x/a.jpg_toalk.jpg, so the picked file itself is not
            // overwritten.
            imgPath = FileUtils.getPath(this, data.getData()) + "_toalk.jpg";
            // Attempt Aviary
            if (ApiHelper.AT_LEAST_16) {
                // On API 16 and later the builder creates the editor intent; on older versions the
                // same settings go as plain extras to FeatherActivity.
                Intent newIntent = new AviaryIntent.Builder(this)
                        .setData(imgUri)
                        .withOutput(Uri.parse(imgPath))
                        .withOutputFormat(Bitmap.CompressFormat.JPEG)
                        .withOutputSize(MegaPixels.Mp2)
                        .withOutputQuality(70)
                        .build();
                startActivityForResult(newIntent, AVIARY_RESULT_CODE);
            } else {
                Intent anotherIntent = new Intent(this, FeatherActivity.class);
                anotherIntent.setData(imgUri);
                anotherIntent.putExtra("output", imgPath);
                anotherIntent.putExtra("output-format", Bitmap.CompressFormat.JPEG);
                anotherIntent.putExtra("output-hires-megapixels", MegaPixels.Mp2);
                anotherIntent.putExtra("output-quality", 70);
                startActivityForResult(anotherIntent, AVIARY_RESULT_CODE);
            }
        } else if (requestCode == TAKE_PIC_CODE && resultCode == Activity.RESULT_OK) {
            // Attempt Aviary
            if (ApiHelper.AT_LEAST_16) {
                // The camera wrote its photo to the file named by imgPath, which was set before
                // the capture started. That file is therefore both the editor's input and its
                // output, and the camera result's intent data is not read.
                Intent newIntent = new AviaryIntent.Builder(this)
                        .setData(Uri.parse(imgPath))
                        .withOutput(Uri.parse(imgPath))
                        .withOutputFormat(Bitmap.CompressFormat.JPEG)
                        .withOutputSize(MegaPixels.Mp2)
                        .withOutputQuality(70)
                        .build();
                startActivityForResult(newIntent, AVIARY_RESULT_CODE);
            } else {
                Intent anotherIntent = new Intent(this, FeatherActivity.class);
                anotherIntent.setData(Uri.parse(imgPath));
                anotherIntent.putExtra("output", imgPath);
                anotherIntent.putExtra("output-format", Bitmap.CompressFormat.JPEG);
                anotherIntent.putExtra("output-hires-megapixels", MegaPixels.Mp2);
                anotherIntent.putExtra("output-quality", 70);
                startActivityForResult(anotherIntent, AVIARY_RESULT_CODE);
            }
        } else if (requestCode == AVIARY_RESULT_CODE && resultCode == Activity.RESULT_OK) { // if the result is ok
            // Returned objects:
            imgUri = data.getData();

            // imgUri now points at the edited image, which the preview shows; imgPath keeps the
            // output path that publishStatus uploads.
            imgToUpload.setImageURI(imgUri);
        } else if ((requestCode == TAKE_PIC_CODE || requestCode == AVIARY_RESULT_CODE) && resultCode != Activity.RESULT_OK) {
            // Capture or editing was cancelled: no image is attached.
            imgPath = "";
            imgToUpload.setImageDrawable(null);
        }
    }

    /**
     * Only explicit tokens start a search of followed users; implicit ones return the bucket
     * without a request. The search is asynchronous: the bucket list is returned at once, and the
     * matches arrive later through onReceiveSuggestionsResult. A failed search is ignored, leaving
     * the previous suggestions in place.
     */
    @Override
    public List<String> onQueryReceived(@NonNull final QueryToken queryToken) {

        // Condition for display the suggestion dialog
        if (queryToken.isExplicit()) {

            usersApi.getFollowingFromName(queryToken.getKeywords(), new UsersApi.UsersCallback() {
                @Override
                public void onSuccess(ArrayList<User> users) {
                    SuggestionsResult r = new SuggestionsResult(queryToken, users);

                    onReceiveSuggestionsResult(r, BUCKET);

                }

                @Override
                public void onError() {}
            });
        }


        return Arrays.asList(BUCKET);
    }

    /**
     * Fills the preview card from whichever share source onCreate set, checked in the same order.
     * A shared status takes its text and image from the status it wraps (Status_SharedUser), from
     * the news title and picture (Status_SharedNews), or from its own title and feed image. A news
     * item uses its text and media URL. Chat shares show only text: the comment's when present,
     * otherwise the topic's. An empty image string hides the image view; a non-empty one is loaded
     * and fitted with Picasso.
     */
    private void buildShareInterface() {
        if (status_share != null) {
            if (status_share instanceof Status_SharedUser) {
                textPreviewShare.gatherLinksForText(((Status_SharedUser) status_share).getShared().getText());

                if (status_share.getFeed_image() != null && status_share.getFeed_image().equals(""))
                    imgPreviewShare.setVisibility(View.GONE);
                else {
                    imgPreviewShare.setVisibility(View.VISIBLE);
                    Picasso.with(this)
                            .load(status_share.getFeed_image())
                            .fit()
                            .into(imgPreviewShare);
                }
            } else if (status_share instanceof Status_SharedNews) {
                textPreviewShare.gatherLinksForText(((Status_SharedNews) status_share).getShared().getTitle());

                if (((Status_SharedNews) status_share).getShared().getPicture() != null && ((Status_SharedNews) status_share).getShared().getPicture().equals(""))
                    imgPreviewShare.setVisibility(View.GONE);
                else {
                    imgPreviewShare.setVisibility(View.VISIBLE);
                    Picasso.with(this)
                            .load(((Status_SharedNews) status_share).getShared().getPicture())
                            .fit()
                            .into(imgPreviewShare);
                }
            } else {
                textPreviewShare.gatherLinksForText(status_share.getTitle());

                if (status_share.getFeed_image() != null && status_share.getFeed_image().equals(""))
                    imgPreviewShare.setVisibility(View.GONE);
                else {
                    imgPreviewShare.setVisibility(View.VISIBLE);
                    Picasso.with(this)
                            .load(status_share.getFeed_image())
                            .fit()
                            .into(imgPreviewShare);
                }
            }
        } else if (news_share != null) {
            textPreviewShare.gatherLinksForText(news_share.text);

            if (news_share.getMedia_url() != null && news_share.getMedia_url().equals(""))
                imgPreviewShare.setVisibility(View.GONE);
            else {
                imgPreviewShare.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(news_share.getMedia_url())
                        .fit()
                        .into(imgPreviewShare);
            }
        } else if (chat_arg_share != null && chat_com_share != null) {
            imgPreviewShare.setVisibility(View.GONE);
            textPreviewShare.gatherLinksForText(chat_com_share.getText());

        } else if (chat_arg_share != null) {
            imgPreviewShare.setVisibility(View.GONE);
            textPreviewShare.gatherLinksForText(chat_arg_share.getText());
        }
    }

    /**
     * Turns the editor text and its mention spans into a request, then sends it to the API that
     * matches the share source, or posts a new status. Mentioned user ids are joined with commas:
     * spans for users a1 and b2 give users = "a1,b2", and no spans give "". Each mention's display
     * text is passed, in span order, together with that user's id to ToalkUtils.replaceTagText.
     */
    private void publishStatus() {
        String status = editor.getText().toString();
        List<MentionSpan> spans = editor.getMentionsText().getMentionSpans();
        String users = "";
        for (int i = 0; i < spans.size(); i++) {
            // The cast holds because the only mentions this activity inserts are User objects from
            // the suggestion rows.
            User u = (User) spans.get(i).getMention();

            if (i > 0)
                users = users + "," + u._id;
            else
                users = users + u._id;

            status = ToalkUtils.replaceTagText(status, spans.get(i).getDisplayString(), u._id);

        }

        // Both outcomes dismiss the loading popup. Only success closes the activity with a refresh
        // result, so after an error the user can edit and try again.
        CallBackWithErrorFunction callback = new CallBackWithErrorFunction() {
            @Override
            public void callbackCall() {
                popupWindow.dismiss();
                finishActivity();
            }

            @Override
            public void onErrorCall() {
                popupWindow.dismiss();
            }
        };

        // Share requests are sent even with empty text; only a new status is checked for content.
        if (status_share != null) {
            removeKeyboardFocus();
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            StatusApi.shareStatus(status, users, status_share.get_id(), callback);
        } else if (news_share != null) {
            removeKeyboardFocus();
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            NewsApi.shareNews(status, users, news_share.getInternalId(), callback);
        } else if (chat_arg_share != null && chat_com_share != null) {
            removeKeyboardFocus();
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            ClanApi.shareChatComment(status, users, chat_arg_share.get_id(), chat_com_share.get_id(), callback);
        } else if (chat_arg_share != null) {
            removeKeyboardFocus();
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            ClanApi.shareChatArgoment(status, users, chat_arg_share.get_id(), callback);
        } else {
            // A new status needs non-blank text or an image. For example, text of "  " with
            // imgPath "" shows an error instead of sending a request, while "  " with an image is
            // posted.
            if (status.trim().length() <= 0 && this.imgPath.equals("")) {
                Snackbar.make(snackbarPosition, R.string.create_status_error, Snackbar.LENGTH_LONG).show();
            } else {
                removeKeyboardFocus();
                // The keyboard is hidden before the full-screen popup is shown over the window
                // that recyclerView belongs to.
                popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                StatusApi.publishStatus(this, status, users, imgPath, callback);
            }
        }
    }

    /**
     * Hides the soft keyboard from the currently focused view.
     */
    private void removeKeyboardFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the matches for the latest query by swapping in a new adapter; passing true to
     * swapAdapter recycles the old rows. An empty suggestion list hides the list.
     */
    @Override
    public void onReceiveSuggestionsResult(@NonNull SuggestionsResult result, @NonNull String bucket) {
        List<? extends Suggestible> suggestions = result.getSuggestions();

        adapter = new UserMentionAdapter(result.getSuggestions(), this);

        recyclerView.swapAdapter(adapter, true);

        boolean display = suggestions != null && suggestions.size() > 0;
        displaySuggestions(display);
    }

    /**
     * The RecyclerView's visibility is the only record of whether suggestions are shown;
     * isDisplayingSuggestions reads it back.
     */
    @Override
    public void displaySuggestions(boolean display) {
        if (display) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns RESULT_OK with the extra refresh set to "true" to whatever started this activity for
     * a result, then closes it.
     */
    private void finishActivity() {
        Bundle conData = new Bundle();
        conData.putString("refresh", "true");

        Intent intent = new Intent();

        intent.putExtras(conData);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * chat_com_share is not checked because onCreate only sets it together with chat_arg_share.
     */
    public Boolean isSharing() {
        return (status_share != null || news_share != null || chat_arg_share != null);
    }

    /**
     * Handles the media and camera buttons, which only get this listener in compose mode. On
     * Android M (API 23) and later, any missing runtime permissions are requested first and the
     * click stops there. onRequestPermissionsResult then repeats the action under code 2 (media)
     * or 3 (camera).
     */
    @Override
    public void onClick(View v) {
        // check for resolution and start content intent if device is ok in taking it
        if (v.equals(media_button)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheck = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);

                List<String> listPermissionsNeeded = new ArrayList<>();

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (!listPermissionsNeeded.isEmpty()) {
                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2);
                    return;
                }
            }

            // The system picker returns the chosen image's Uri to onActivityResult under
            // GET_PIC_CODE.
            Intent getPicIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getPicIntent.setType("image/*");
            startActivityForResult(getPicIntent, GET_PIC_CODE);

        } else if (v.equals(camera_button)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheckStorage = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                int permissionCheckCamera = checkSelfPermission(android.Manifest.permission.CAMERA);

                List<String> listPermissionsNeeded = new ArrayList<>();

                if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
                }

                if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (!listPermissionsNeeded.isEmpty()) {
                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
                    return;
                }
            }

            // The camera app is told, through EXTRA_OUTPUT, to write into a new file whose path is
            // saved in imgPath before launch; the TAKE_PIC_CODE result then reads that file. If no
            // app handles the capture intent, the click does nothing.
            Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File mPhotoFile = null;
                try {
                    mPhotoFile = ToalkUtils.createImageFile();
                    imgUri = Uri.fromFile(mPhotoFile);
                    imgPath = Uri.fromFile(mPhotoFile).getPath();
                } catch (IOException ex) {

                    // When the file cannot be created, its message is shown and the camera is not
                    // started; imgUri and imgPath keep their earlier values.
                    Snackbar.make(snackbarPosition, ex.getMessage(), Snackbar.LENGTH_LONG).show();
                }
                // Continue only if the File was successfully created
                if (mPhotoFile != null) {

                    takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mPhotoFile));
                    startActivityForResult(takePictureIntent, TAKE_PIC_CODE);
                }
            }
        }
    }

    /**
     * Code 2 opens the picker if any requested permission was granted; the inner break only leaves
     * the loop. Code 3 starts the camera only when every requested permission was granted,
     * repeating the file setup from onClick. After a denial the screen stays as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Intent getPicIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        getPicIntent.setType("image/*");
                        startActivityForResult(getPicIntent, GET_PIC_CODE);
                        break;
                    }
                }
            }
            break;
            case 3: {
                Boolean garanted = true;

                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        garanted = false;
                        break;
                    }
                }

                if (garanted) {
                    Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File mPhotoFile = null;
                        try {
                            mPhotoFile = ToalkUtils.createImageFile();
                            imgUri = Uri.fromFile(mPhotoFile);
                            imgPath = Uri.fromFile(mPhotoFile).getPath();
                        } catch (IOException ex) {
                            Snackbar.make(snackbarPosition, ex.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                        // Continue only if the File was successfully created
                        if (mPhotoFile != null) {
                            takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(mPhotoFile));
                            startActivityForResult(takePictureIntent, TAKE_PIC_CODE);
                        }
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows one row per suggested user. Tapping a row inserts that user as a mention in the
     * editor, replaces this adapter with an empty one, hides the list and returns focus to the
     * editor so typing can continue.
     */
    private class UserMentionAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<? extends Suggestible> suggestions = new ArrayList<>();
        private final Context mContext;

        public UserMentionAdapter(List<? extends Suggestible> people, Context activity) {
            this.suggestions = people;
            this.mContext = activity;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_user_small_layout, viewGroup, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            final Suggestible suggestion = suggestions.get(i);

            // Only User suggestions are filled and made clickable; a row for any other Suggestible
            // type is left as it was. The default avatar is set before loading, so a recycled row
            // does not keep the previous user's picture while Picasso loads or when this user has
            // none.
            if (suggestion instanceof User) {
                viewHolder.nickname.setTextSize(10);

                // Default
                viewHolder.picture.setImageResource(R.drawable.default_user_avatar);

                final User person = (User) suggestion;
                viewHolder.name.setText(person.screen_name);
                // The follower line is the count, a space, then the localized label; for example,
                // a count of 12 gives "12 " followed by the label.
                viewHolder.nickname.setText(person.followers.count + " " + this.mContext.getResources().getString(R.string.user_follower));

                viewHolder.follow_icon.setVisibility(View.GONE);

                if (person.picture != null && person.picture.url != null) {
                    if (!person.picture.url.equals(""))
                        Picasso.with(this.mContext)
                                .load(person.picture.url)
                                .placeholder(R.drawable.default_user_avatar)
                                .into(viewHolder.picture);
                    else
                        viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                } else
                    viewHolder.picture.setImageResource(R.drawable.default_user_avatar);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.insertMention(person);

                        recyclerView.swapAdapter(new UserMentionAdapter(new ArrayList<User>(), CreateStatusActivity.this), true);
                        displaySuggestions(false);

                        editor.requestFocus();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }

    /**
     * Holds the four views of one suggestion row, bound by ButterKnife in the constructor from the
     * inflated item layout. The fields are public so that the adapter can fill them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_name)
        public TextView name;

        @Bind(R.id.avatar)
        public ImageView picture;

        @Bind(R.id.followers)
        public TextView nickname;

        @Bind(R.id.follow_icon)
        public ImageView follow_icon;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
