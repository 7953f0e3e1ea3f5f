/*
 * Lazily builds one shared Socket.IO client socket for the chat server endpoint, configured with a
 * single OkHttpClient. Every later init call returns that same socket.
 */
package com.app.klikfilm.util;

import android.util.Log;

import com.app.klikfilm.config.Endpoint;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

public class SocketIo {

    private static final String TAG = SocketIo.class.getSimpleName();

    public static final String EVENT_CHAT_MESSAGE = "chat message";
    private static Socket instance;

    private SocketIo() {

    }

    /**
     * Not synchronized, so concurrent first calls could each create a socket.
     */
    public static Socket init() {
        if (instance == null) {
            try {
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .build();

                // These calls set library-wide defaults, so sockets created through IO afterwards
                // also use this client.
                IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
                IO.setDefaultOkHttpCallFactory(okHttpClient);

                IO.Options options = new IO.Options();
                options.callFactory = okHttpClient;

                instance = IO.socket(Endpoint.server("https://socket.example:3000"), options);
            } catch (URISyntaxException e) {
                // When the URI is rejected, instance stays null. init then returns null, and the
                // next call tries again.
                Log.e(TAG, "init: GAGAL INISIASI Socket.io" );
            }
        }

        return instance;
    }

}
