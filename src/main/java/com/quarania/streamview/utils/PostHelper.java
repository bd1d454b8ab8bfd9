package com.quarania.streamview.utils;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts a JSON body and returns the reply parsed as a JSON object. The call blocks, so callers
 * run it off the main thread (an AsyncTask's doInBackground) and use the result in
 * onPostExecute on the main thread. It goes through the app's shared OkHttp client, so the
 * backend setting of OkHttpFactory applies.
 */
public class PostHelper {
    private static final String LOG_TAG = "PostHelper";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;

    public PostHelper(Context context) {
        client = OkHttpFactory.newInstance(context).getOkHttpClient();
    }

    /**
     * The reply body is parsed whatever the HTTP status, since errors come as JSON with
     * success false. A transport failure throws IOException; a body that is not a JSON object
     * throws JSONException.
     */
    public JSONObject Post(String url, String json) throws IOException, JSONException {
        L.i(LOG_TAG + " POST " + url);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json == null ? "" : json))
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            L.i(LOG_TAG + " status: " + response.code());
            return new JSONObject(text);
        }
    }
}
