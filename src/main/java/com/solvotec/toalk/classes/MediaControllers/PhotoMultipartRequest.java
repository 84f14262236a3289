/*
 * A caller builds the request, may chain setResize, then calls execute to put it on the shared
 * queue. Volley then asks for getBodyContentType and getBody, and both use the one boundary fixed
 * when the object is made. getBody builds the bytes once through buildBody, which writes each part
 * with write and takes the picture from readFile or readResized. parseNetworkResponse decodes the
 * reply, but deliverResponse drops the text and only runs onDone.
 */
package com.solvotec.toalk.classes.MediaControllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * POSTs a picture as multipart/form-data: one text part per form field, then the image file in the
 * part "picture" (image/jpeg). An empty or null imgPath sends the fields alone. With setResize(true)
 * the picture is scaled down to at most MAX_SIDE px a side and sent as JPEG. The body is built on
 * Volley's network thread. Only a completed upload (any 2xx reply) is reported, to the callback;
 * a failure is logged.
 */
public class PhotoMultipartRequest extends Request<String> {

    private static final String TAG = PhotoMultipartRequest.class.getSimpleName();
    private static final String FILE_PART = "picture";
    private static final int MAX_SIDE = 1280;
    private static final String LINE_END = "\r\n";

    /**
     * Fixed for the life of the object, so the Content-Type header and every delimiter in the body
     * name the same boundary.
     */
    private final String boundary = "toalk" + System.currentTimeMillis();
    private final String imgPath;
    private final Map<String, String> params;
    private final CallbackFunction onDone;
    private boolean resize = false;
    private byte[] body;

    public PhotoMultipartRequest(Context context, String url, String imgPath, Map<String, String> params, CallbackFunction onDone) {
        // Code inside the super call cannot reach instance fields, so this listener can only log
        // with the static TAG, and callers learn nothing of a failure.
        super(Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "upload failed", error);
            }
        });
        this.imgPath = imgPath;
        this.params = params;
        this.onDone = onDone;
        // One try with a long timeout, so a slow upload is neither cut short nor posted twice.
        setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setShouldCache(false);
    }

    /**
     * Returns this so it can be chained before execute; it must be set before the body is built,
     * since the bytes are kept once made.
     */
    public PhotoMultipartRequest setResize(boolean resize) {
        this.resize = resize;
        return this;
    }

    /**
     * Sends the request through the app's shared Volley queue.
     */
    public void execute() {
        AppController.getInstance().addToRequestQueue(this);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        // Built on the first call and kept, so later calls neither read the file again nor rebuild
        // the bytes.
        if (body == null) {
            try {
                body = buildBody();
            } catch (IOException e) {
                // Volley hands an unchecked exception here on to the error listener.
                throw new IllegalStateException("cannot read " + imgPath, e);
            }
        }
        return body;
    }

    private byte[] buildBody() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            // Parts follow the map's iteration order; a null value is written as the text null by
            // string concatenation.
            for (Map.Entry<String, String> param : params.entrySet()) {
                write(out, "--" + boundary + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END);
                write(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                write(out, param.getValue() + LINE_END);
            }
        }
        if (imgPath != null && !imgPath.equals("")) {
            File file = new File(imgPath);
            write(out, "--" + boundary + LINE_END);
            write(out, "Content-Disposition: form-data; name=\"" + FILE_PART + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
            write(out, "Content-Type: image/jpeg" + LINE_END + LINE_END);
            // The file bytes go in raw, with no transfer encoding; the CRLF written next closes
            // the part.
            out.write(resize ? readResized(file) : readFile(file));
            write(out, LINE_END);
        }
        // The closing delimiter is written even with no parts, so an empty request is this one
        // line.
        write(out, "--" + boundary + "--" + LINE_END);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws UnsupportedEncodingException {
        // UTF-8 keeps non-ASCII names and values; getBytes with a charset name declares
        // UnsupportedEncodingException, hence the throws clause.
        byte[] bytes = text.getBytes("UTF-8");
        out.write(bytes, 0, bytes.length);
    }

    private static byte[] readFile(File file) throws IOException {
        // The whole file is held in memory; the stream is closed in finally even when a read
        // fails.
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static byte[] readResized(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // With inJustDecodeBounds only the size is read, no pixels; a file that is not an image
        // leaves no positive size, and the IOException reaches getBody.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        // Halve while the picture is more than twice the limit, then scale to the limit exactly.
        int sample = 1;
        // Example: 5000x3000 gives 5000/2=2500>=1280, so sample becomes 2, then 5000/4=1250<1280
        // stops the loop; the decode comes out about 2500x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            // Continuing the example, scale=1280/2500=0.512 gives 1280x768; a 2000x1000 picture
            // keeps sample 1 and scales by 0.64 to 1280x640.
            float scale = (float) MAX_SIDE / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Every resized picture is re-encoded as JPEG at quality 85, whatever its source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // Charset named in the reply's Content-Type header; if the platform does not know it,
            // the default charset is used.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Success is reported only through onDone, without the reply text; with no callback a
        // success goes unnoticed.
        if (onDone != null) {
            onDone.callbackCall();
        }
    }
}
