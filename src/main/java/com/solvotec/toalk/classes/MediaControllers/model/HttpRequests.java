package com.solvotec.toalk.classes.MediaControllers.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.solvotec.toalk.classes.AppController;

import org.json.JSONException;

import java.util.Map;

/**
 * The app's HTTP helper over the shared Volley queue of AppController. Every reply body reaches
 * callbackCall as a String (callers parse it with org.json); any 2xx counts as success. HTTP and
 * network failures reach callbackError. POST parameters travel form-encoded in the request body.
 */
public class HttpRequests {

    public interface RequestCallback {
        void callbackCall(Object o) throws JSONException;

        void callbackError(VolleyError e);
    }

    public static void Get(String url, RequestCallback cb) {
        send(Request.Method.GET, url, null, cb);
    }

    public static void Post(String url, RequestCallback cb) {
        send(Request.Method.POST, url, null, cb);
    }

    public static void Post(String url, Map<String, String> params, RequestCallback cb) {
        send(Request.Method.POST, url, params, cb);
    }

    public static void Delete(String url, RequestCallback cb) {
        send(Request.Method.DELETE, url, null, cb);
    }

    private static void send(int method, String url, final Map<String, String> params, final RequestCallback cb) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    cb.callbackCall(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    cb.callbackError(new VolleyError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cb.callbackError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
