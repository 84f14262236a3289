package com.solvotec.toalk.services;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.solvotec.toalk.api.Users.UserContact;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.utils.ToalkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Uploads the contacts passed in the intent in batches of 20. IntentService runs onHandleIntent on
 * a worker thread.
 */
public class SendContactService extends IntentService {

	public SendContactService(String name) {
		super(name);
	}

	/**
	 * The no-argument constructor lets the system create the service.
	 */
	public SendContactService() {
		super("SendContactService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ArrayList<UserContact> contacts = (ArrayList<UserContact>) Parcels
				.unwrap(intent.getParcelableExtra("contacts"));

		Cache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB

		Network network = new BasicNetwork(new HurlStack());

		RequestQueue mRequestQueue = new RequestQueue(cache, network);

		ArrayList<UserContact> batch = new ArrayList<UserContact>();
		
		int batchCount = 0;
		
		// Contacts are sent in batches of 20, the remainder with the last one
		for (int i = 0; i < contacts.size(); i++) {
			
			// A full batch is sent before the next contact starts a new one.
			if(batchCount >= 20)
			{
				Gson gson = new GsonBuilder().create();

				JsonArray jsonUser = gson.toJsonTree(batch).getAsJsonArray();

				Map<String, String> params = new HashMap<String, String>();

				params.put("contacts", jsonUser.toString());
				
				sendContacts(params);
				
				batch = new ArrayList<UserContact>();
				
				batchCount = 0;
			}
			
			batchCount++;
			
			batch.add(contacts.get(i));
			
			// The last contact flushes whatever is left. For example, 45 contacts give batches of
			// 20, 20 and 5, and 40 give 20 and 20. An empty list sends nothing.
			if (i == contacts.size() - 1) {
				Gson gson = new GsonBuilder().create();

				JsonArray jsonUser = gson.toJsonTree(batch).getAsJsonArray();
				
				Map<String, String> params = new HashMap<String, String>();

				params.put("contacts", jsonUser.toString());
				
				sendContacts(params);
				
				batch = new ArrayList<UserContact>();
			}
		}
	}

	private Request sendContacts(Map<String, String> params) {
		// The access token travels in the query string.
		String url = ToalkUtils.API_URL + "/me/contacts?token="
				+ ToalkUtils.ACCESS_TOKEN;

		// Both listeners are empty, so the results and failures of each batch are ignored.
		JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST, url,
				new JSONObject(params),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});

		// A 9 s timeout with 0 retries means each batch is attempted once.
		strReq.setRetryPolicy(new DefaultRetryPolicy(9000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		AppController.getInstance().addToRequestQueue(strReq);

		return strReq;
	}
}
