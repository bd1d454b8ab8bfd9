package com.quarania.streamview.utils;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a URL with GET and returns the reply parsed as a JSON object. Like PostHelper, the call
 * blocks (callers use it in doInBackground) and goes through the app's shared OkHttp client.
 */
public class GetHelper {
    private static final String LOG_TAG = "GetHelper";

    private final OkHttpClient client;

    public GetHelper(Context context) {
        client = OkHttpFactory.newInstance(context).getOkHttpClient();
    }

    /**
     * A transport failure throws IOException; a body that is not a JSON object throws
     * JSONException.
     */
    public JSONObject run(String url) throws IOException, JSONException {
        L.i(LOG_TAG + " GET " + url);
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            L.i(LOG_TAG + " status: " + response.code());
            return new JSONObject(text);
        }
    }
}
