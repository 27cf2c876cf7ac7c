/*
 * Runs each request off the main thread on a pool shared by every command, then hands the outcome
 * back through a main-looper Handler. execute builds the body, sends it with post, parses the
 * reply tree and picks success or failure. deliverSuccess and deliverFailure check the callback's
 * isDestroy only when the posted task actually runs.
 */
package com.cytavel.corebundle.net.command.base;

import android.os.Handler;
import android.os.Looper;

import com.cytavel.corebundle.net.model.api.ApiRequest;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends one request: an HTTP(S) POST of {"action": ..., the request's fields} to its base URL. The
 * server answers {"code": 0, "msg": ..., "data": ...}; code 0 is success and data is read as the
 * request's data class. Other codes and I/O errors (code -1) reach onFailed. The outcome is
 * delivered on the main thread.
 */
public class ApiCommand<R> {
    public static final int CODE_SUCCESS = 0;
    /**
     * Used for every exception in the worker, including non-200 statuses and replies that cannot
     * be parsed.
     */
    public static final int CODE_IO_ERROR = -1;

    /**
     * The cached pool grows threads as needed and reuses idle ones, so commands run at the same
     * time and their outcomes arrive in no fixed order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Unknown properties are ignored, so extra fields in the reply data do not cause a failure.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final ApiRequest<R> request;
    private final ApiCallback<R> callback;
    /**
     * Bound to the main looper, so a command built on any thread still delivers on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiCommand(ApiRequest<R> request, ApiCallback<R> callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * Each call submits a new task, so calling it twice sends the request twice.
     */
    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonNode reply = MAPPER.readTree(post(body()));
                    int code = reply.path("code").getIntValue();
                    if (code == CODE_SUCCESS) {
                        // The data is bound on the worker thread, and a binding error goes to the
                        // catch below as code -1.
                        deliverSuccess(MAPPER.readValue(reply.path("data"), request.getDataClazz()));
                    } else {
                        // getTextValue gives null when msg is missing or is not text.
                        deliverFailure(code, reply.path("msg").getTextValue());
                    }
                } catch (Exception e) {
                    // String.valueOf turns a missing exception message into the text "null".
                    deliverFailure(CODE_IO_ERROR, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private String body() throws Exception {
        // Jackson serializes the request's getters; action, baseUrl, hasForce and the data class
        // are @JsonIgnore, so of ApiRequest's own properties only token is sent. The action key is
        // added afterwards.
        ObjectNode node = MAPPER.valueToTree(request);
        node.put("action", request.getAction());
        return MAPPER.writeValueAsString(node);
    }

    private String post(String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getBaseUrl()).openConnection();
        // A connect time over 10 s or a read wait over 15 s throws, which the caller reports as
        // code -1.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            // Closing the output stream finishes the body before getResponseCode waits for the
            // reply.
            out.close();
            int status = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, throws before the body is
            // read; a 500 becomes the message "HTTP 500".
            if (status != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4 KiB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // The connection is disconnected on success and on error alike.
            connection.disconnect();
        }
    }

    private void deliverSuccess(final R data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the task reaches the main thread, so a caller that was
                // destroyed while the request was in flight gets nothing.
                if (!callback.isDestroy()) {
                    callback.onApiSuccess(data);
                }
            }
        });
    }

    private void deliverFailure(final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!callback.isDestroy()) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }
}
