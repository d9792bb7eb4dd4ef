package com.zendevel.app.utils;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests whose answer comes back on the main thread.
 */
public class OkHttpDownloadJsonUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public interface onOkHttpDownloadListener {
        void onsendJson(String json);
    }

    /**
     * Requests url off the main thread and hands the listener, on the main thread, the body, "1"
     * when the request fails, or "2" when the server answers an error status.
     */
    public static void downloadJson(Context context, String url, final onOkHttpDownloadListener listener) {
        final Handler handler = new Handler(context.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver("1");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    deliver(response.isSuccessful() ? response.body().string() : "2");
                } finally {
                    response.close();
                }
            }

            private void deliver(final String json) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onsendJson(json);
                    }
                });
            }
        });
    }
}
