/*
 * Declares an activity with no layout, fields or behavior of its own.
 */
package com.solvotec.toalk.ui.activities.Chat;

import android.support.v7.app.AppCompatActivity;

public class ChatActivity extends AppCompatActivity {

}
