/*
 * Sends messages to a group's direct-message thread and fetches its message list over HTTP. Each
 * URL is built from ToalkUtils.API_URL, the group id and ToalkUtils.ACCESS_TOKEN, which goes in
 * the query string. The request goes to HttpRequests, and the caller's callback is called from
 * inside the HttpRequests response callback. sendMessage reads the JSON reply's "result" key to
 * pick success or error; getMessages turns the reply body into a list of Message with Gson.
 */
package com.solvotec.toalk.api.Chat;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.utils.ToalkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatApi
{
    /**
     * Gives the caller the parsed message list, or an error signal that carries no detail.
     */
    public interface MessagesCallback
    {
        void onSuccessResult(ArrayList<Message> messages_list);

        void callbackError();
    }

    /**
     * Reports only whether the request succeeded, with no payload.
     */
    public interface Callback
    {
        void callbackSuccess();

        void callbackError();
    }

    public static void sendMessage(final String group_id, HashMap<String, String> params, final Callback callback)
    {
        String url = ToalkUtils.API_URL + "/dm/" + group_id + "/message?token=" + ToalkUtils.ACCESS_TOKEN;

        HttpRequests.Post(url, params, new HttpRequests.RequestCallback()
        {
            @Override
            public void callbackCall(Object resultObject)
            {
                try
                {
                    JSONObject resultJsonObject = new JSONObject((String) resultObject);

                    // Only the exact value "success" counts as success. Any other value is an
                    // error. A missing "result" key throws JSONException and is reported as an
                    // error in the catch below.
                    if (resultJsonObject.getString("result").equals("success"))
                    {
                        callback.callbackSuccess();
                    }
                    else
                    {
                        callback.callbackError();
                    }
                }
                catch (JSONException e)
                {
                    // A body that is not a JSON object also ends up here.
                    e.printStackTrace();
                    callback.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError error)
            {
                // The Volley error detail is dropped; the caller learns only that the request
                // failed.
                callback.callbackError();
            }
        });
    }

    public static void
    getMessages(final String group_id, HashMap<String, String> params, final MessagesCallback callback)
    {
        String url = ToalkUtils.API_URL + "/dm/" + group_id + "/messages?token=" + ToalkUtils.ACCESS_TOKEN;

        // Each entry is appended as "&key=value" with no encoding, in HashMap iteration order. For
        // example, {"limit":"20"} gives ".../messages?token=T&limit=20".
        Iterator iterator = params.keySet().iterator();

        while (iterator.hasNext())
        {
            String key = (String) iterator.next();
            url += "&" + key + "=" + params.get(key);
        }

        HttpRequests.Get(url, new HttpRequests.RequestCallback()
        {
            @Override
            public void callbackCall(Object response)
            {
                Gson gson = new Gson();

                // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
                // ArrayList of Message rather than raw maps.
                Type messages_list_type = new TypeToken<ArrayList<Message>>() {}.getType();
                // Parse failures are not caught here. They propagate out of this callback instead
                // of reaching callbackError.
                ArrayList<Message> messages_list = gson.fromJson((String) response, messages_list_type);

                callback.onSuccessResult(messages_list);
            }

            @Override
            public void callbackError(VolleyError error)
            {
                callback.callbackError();
            }
        });
    }
}
