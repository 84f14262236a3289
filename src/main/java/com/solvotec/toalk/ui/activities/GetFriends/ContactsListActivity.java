/*
 * Shows a list of contacts handed over in the intent, lets the user filter them by name, and sends
 * invitations by SMS or email. onCreate unwraps the "contacts" extra into the contacts field and
 * attaches a ContactsAdapter over it. Each search query swaps in a new adapter over a filtered
 * copy, while the full list stays in contacts. A single MultiSelector, made selectable only when
 * the intent carries "multiple_selection", tracks checked rows for all holders. The floating
 * button emails every selected row at once, and tapping a row outside selection mode invites just
 * that contact.
 */
package com.solvotec.toalk.ui.activities.GetFriends;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Users.UserContact;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ContactsListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    @Bind(R.id.contacts_list)
    RecyclerView contacts_list;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.titleToolbar)
    TextView titleToolbar;
    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.left_button_bg)
    View left_button_bg;
    /**
     * Supplies the current user's name, which opens the invitation email text.
     */
    private Me mMe;
    /**
     * Shared by every row holder and by the floating button. Selection is keyed by adapter
     * position, not by contact.
     */
    private MultiSelector mMultiSelector = new MultiSelector();
    /**
     * Set once in onCreate. Holders read it when they are created to decide whether to show their
     * checkbox.
     */
    private Boolean multiple_selection = false;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private SearchView searchView;
    /**
     * Full, unfiltered list. Search results are built from it, and an empty query restores it.
     */
    private ArrayList<UserContact> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate. The toolbar from the layout is then
        // installed as the action bar in its place.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactslistactivity_layout);
        // Binding must come after setContentView, because the bound ids live in that layout.
        ButterKnife.bind(this);
        mMe = new Me(this);
        toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        // Only the presence of the extra matters; its value is never read.
        if (intent.hasExtra("multiple_selection")) {
            multiple_selection = true;
            mMultiSelector.setSelectable(true);
        } else {
            mMultiSelector.setSelectable(false);
        }
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        left_button_bg.setVisibility(View.GONE);
        titleToolbar.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back);


        // Without a contacts extra there is nothing to show, so the else branch closes the
        // activity at once.
        if (intent.hasExtra("contacts")) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selected positions are used as indexes into the list shown by the current adapter.
                    List<Integer> lista = mMultiSelector.getSelectedPositions();
                    // With nothing selected the tap does nothing, so no message is started without
                    // recipients.
                    if (lista.size() > 0) {
                        ArrayList<String> emails = new ArrayList<String>();
                        for (Integer i : lista) {
                            emails.add(((ContactsAdapter) contacts_list.getAdapter()).mContacts.get(i).getEmail());
                        }
                        Intent intent = new Intent();
                        // ACTION_SEND with type message/rfc822 targets email apps. All addresses
                        // go into EXTRA_EMAIL as one array, so a single message reaches every
                        // selected contact.
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(
                                Intent.EXTRA_EMAIL,
                                emails.toArray(new String[emails.size()]));
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.invite_with_email_subject));
                        intent.putExtra(Intent.EXTRA_TEXT, mMe.getMeName() + " "+getResources().getString(R.string.invite_with_email));
                        startActivity(intent);
                    }
                }
            });
            // Restores the list the caller wrapped with Parcels, replacing the empty initial list.
            contacts = Parcels.unwrap(intent.getParcelableExtra("contacts"));
            contacts_list.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            contacts_list.setLayoutManager(llm);
            contacts_list.setAdapter(new ContactsAdapter(this, contacts));
        } else {
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item comes from the home menu, and its action view is the SearchView that
        // feeds the query callbacks below.
        getMenuInflater().inflate(R.menu.home, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        // Expanding the field and then clearing focus shows it open at once without leaving it
        // focused.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setQueryHint(getResources().getString(R.string.search_contacts));
        // The inner text field is looked up by its support-library id so the custom font can be
        // applied to it.
        TextView searchText = (TextView) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        Typeface helvetica = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        searchText.setTypeface(helvetica);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the back arrow) closes the screen with a slide-out animation. Any other item goes
        // to the superclass, and its result is returned.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // Called right after onBackPressed so that the animation applies to this
                // activity's closing transition.
                overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Filters by case-insensitive substring of the name: the query "an" keeps "Anna" and "Diana".
     * Returning false lets the SearchView also run its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        ArrayList<UserContact> secondList = new ArrayList<>();
        for (UserContact contact : contacts) {
            if (contact.getName().toLowerCase().contains(query.toLowerCase())) {
                secondList.add(contact);
            }
        }
        contacts_list.setAdapter(new ContactsAdapter(this, secondList));
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query reattaches the full list itself rather than a filtered copy. Any other
        // text filters on each keystroke with the same rule as onQueryTextSubmit.
        if (newText.equals("")) {
            contacts_list.setAdapter(new ContactsAdapter(this, contacts));
        } else {
            ArrayList<UserContact> secondList = new ArrayList<>();
            for (UserContact contact : contacts) {
                if (contact.getName().toLowerCase().contains(newText.toLowerCase())) {
                    secondList.add(contact);
                }
            }
            contacts_list.setAdapter(new ContactsAdapter(this, secondList));
        }
        return false;
    }

    /**
     * Shows one row per UserContact in the list it is given. A new instance is made for every
     * filter change, so row positions refer to the list of whichever adapter is currently
     * attached.
     */
    public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.SimpleViewHolder> {
        ArrayList<UserContact> mContacts = new ArrayList<>();
        Context mContext;
        private final Typeface helvetica_md;
        private final Typeface helvetica_bold;
        private final Typeface helvetica_roman;

        public ContactsAdapter(Context context, ArrayList<UserContact> contacts) {
            // The list is stored as given, not copied, so the full-list adapter shares the
            // contacts list with the activity.
            this.mContacts = contacts;
            this.mContext = context;
            // Typefaces are loaded from assets in the constructor, so they are reloaded each time
            // a search builds a new adapter.
            helvetica_md = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
            helvetica_bold = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
            helvetica_roman = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        }

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact_layout, parent, false);
            return new SimpleViewHolder(view);
        }

        /**
         * Row holder linked to the shared MultiSelector through SwappingHolder. It handles its own
         * row clicks, either toggling selection or sending an invitation to that contact.
         */
        public class SimpleViewHolder extends SwappingHolder implements View.OnClickListener {
            @Bind(R.id.checkBox)
            CheckBox checkBox;
            @Bind(R.id.user_name)
            TextView user_name;
            @Bind(R.id.contact)
            TextView contact;
            /**
             * Refreshed with the adapter position in every onBindViewHolder call.
             */
            int position;


            public SimpleViewHolder(View view) {
                // Passes the shared selector to SwappingHolder so that selection applies to this
                // row.
                super(view, mMultiSelector);
                ButterKnife.bind(this, view);
                // The selection mode is fixed for the activity's life, so checkbox visibility is
                // decided once per holder rather than on every bind.
                if (!multiple_selection) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(final View v) {
                // tapSelection returns true when the selector is selectable and has toggled this
                // row, and the checkbox then follows. Otherwise the tap sends an invitation.
                if (mMultiSelector.tapSelection(this)) {
                    checkBox.toggle();
                } else {
                    // The contact comes from the row's tag, which is set on every bind, so it
                    // matches the row even after recycling.
                    UserContact contact = (UserContact) v.getTag();
                    // A non-empty phone wins over email. A contact with both gets an SMS, and a
                    // contact with neither gets nothing.
                    if (contact.getPhone() != null && !contact.getPhone().equals("")) {
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        // The sms: URI carries the number, and sms_body pre-fills the invitation
                        // text in the messaging app.
                        sendIntent.setData(Uri.parse("sms:" + contact.getPhone()));
                        sendIntent.putExtra("sms_body", getResources().getString(R.string.invite_with_sms));
                        startActivity(sendIntent);
                    }else{
                        if(contact.getEmail() != null && !contact.getEmail().equals("")){
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("message/rfc822");
                            intent.putExtra(
                                    Intent.EXTRA_EMAIL,
                                    new String[]{contact.getEmail()});
                            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.invite_with_email_subject));
                            intent.putExtra(Intent.EXTRA_TEXT, mMe.getMeName() + " "+getResources().getString(R.string.invite_with_email));
                            startActivity(intent);
                        }
                    }
                }

                // Runs after either branch, so the button shows only while at least one row is
                // selected.
                if (mMultiSelector.getSelectedPositions().size() > 0) {
                    fab.show();
                } else {
                    fab.hide();
                }

            }
        }

        @Override
        public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
            // onClick reads this tag back to find the contact for the row.
            holder.itemView.setTag(mContacts.get(position));
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.transparent));

            UserContact contact = mContacts.get(position);
            holder.user_name.setTypeface(helvetica_bold);
            holder.contact.setTypeface(helvetica_roman);
            holder.position = position;

            holder.user_name.setText(contact.getName());
            // Keeps the checkbox in sync with the selector state
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Looks up the position captured at bind time, with id 0. A direct tap on the
                    // box is therefore reverted unless the selector already agrees with it.
                    if (mMultiSelector.isSelected(position, 0)) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                }
            });

            // The initial state is set after the listener is attached. The listener then reapplies
            // the same value, so the result does not change.
            if (mMultiSelector.isSelected(position, 0)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // The second line shows the phone if non-empty, else the email, else blank. The blank
            // case matters because a recycled row still holds the previous contact's text.
            if (contact.getPhone() != null && !contact.getPhone().equals("")) {
                holder.contact.setText(contact.getPhone());
            }else{
                if(contact.getEmail() != null && !contact.getEmail().equals("")){
                    holder.contact.setText(contact.getEmail());
                } else {
                    holder.contact.setText("");
                }
            }
        }

        @Override
        public int getItemCount() {
            return mContacts.size();
        }

    }
}
