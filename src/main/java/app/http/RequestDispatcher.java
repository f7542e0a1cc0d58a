/*
 * Executes BaseRequest objects over HttpURLConnection and posts each outcome through KtApi's
 * handler. dispatch arms a timeout message on the main looper and then queues execute. execute
 * builds the URL, sets up TLS, headers and any multipart body, reads the status, headers and body.
 * Every path of execute ends in deliver, which removes the pending timeout and posts a
 * DispatchTask. The static dispatch then marks the request finished and calls its callback unless
 * it was cancelled.
 */
package app.http;

import android.os.Looper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.IoUtils;
import app.jsonlog.JsonConverter;
import app.jsonlog.Logger;
import app.net.HttpsSetup;
import app.support.KtApi;

/**
 * Runs requests on KtApi's executor. The response headers go to the request's validator first;
 * unless it returns false, the body, read as the request's class, goes to its callback on the main
 * thread with the HTTP status code. A failed request reports -1, a timed-out one is cancelled
 * (status 4).
 */
public final class RequestDispatcher {
    public static final RequestDispatcher INSTANCE = new RequestDispatcher();
    public static final RequestDispatcher instance = INSTANCE;
    public static final String logTag = "KTHttp";

    /**
     * Bound to the main looper, so timeout messages run there whatever thread calls dispatch.
     */
    private final TimeoutHandler timeoutHandler = new TimeoutHandler(Looper.getMainLooper());

    public final void dispatch(BaseRequest<?> request) {
        // A timeout of 0 or less arms no timer. The same value later sets the connection timeouts,
        // where 0 means no limit.
        if (request.timeout > 0) {
            // The request itself is the message obj, which lets deliver remove exactly this
            // request's timeout.
            timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(0, request), request.timeout);
        }
        // From here on the work runs on the executor's thread, not the caller's.
        KtApi.Companion.getExecutor().execute(() -> execute(request));
    }

    private <T> void execute(BaseRequest<T> request) {
        request.running = true;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlOf(request)).openConnection();
            // Only https connections get the trust manager and hostname verifier from HttpsSetup.
            if (conn instanceof javax.net.ssl.HttpsURLConnection) {
                HttpsSetup.configure((javax.net.ssl.HttpsURLConnection) conn);
            }
            // A negative timeout makes this throw; the catch below then reports -1.
            conn.setConnectTimeout(request.timeout);
            conn.setReadTimeout(request.timeout);
            conn.setUseCaches(request.cacheable);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The body must be written before getResponseCode, which sends the request. Other
            // requests go out with the connection's default GET method, with their params in the
            // URL.
            if (request instanceof MultipartRequest) {
                writeMultipart((MultipartRequest<T>) request, conn);
            }
            int code = conn.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
                // The status line comes back under a null key and is skipped. For a repeated
                // header only its first value is kept.
                if (field.getKey() != null && !field.getValue().isEmpty()) {
                    headers.put(field.getKey(), field.getValue().get(0));
                }
            }
            // A validator result of false or null delivers the status with a null payload and
            // leaves the body unread.
            if (request.getValidator() != null && !Boolean.TRUE.equals(request.getValidator().invoke(conn, headers))) {
                deliver(request, code, null);
                return;
            }
            // Codes of 400 and above read the error stream, which can be null; an empty array
            // stands in then.
            InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            byte[] bytes = body == null ? new byte[0] : IoUtils.readAllBytes(body);
            IoUtils.closeQuietly(body);
            deliver(request, code, convert(bytes, request.cls));
        } catch (Exception e) {
            Logger.INSTANCE.logErrorWithException(logTag, e);
            // -1 replaces the HTTP status, and the payload is null.
            deliver(request, -1, null);
        }
    }

    /**
     * Multipart requests keep the bare URL because their params go into the body instead.
     */
    private static String urlOf(BaseRequest<?> request) throws Exception {
        String url = request.getUrl();
        if (request.params == null || request.params.isEmpty() || request instanceof MultipartRequest) {
            return url;
        }
        // Example: url a?x=1 with params b=2 gives a?x=1&b=2, and url a gives a?b=2.
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
        }
        // Drops the & that the loop adds after the last pair.
        return query.substring(0, query.length() - 1);
    }

    /**
     * Parts are written in a fixed order: form fields, then files, then streams, then the closing
     * boundary.
     */
    private static void writeMultipart(MultipartRequest<?> request, HttpURLConnection conn) throws Exception {
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        // The part writers are methods of the same request, so the header and the body take the
        // boundary from one object.
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + request.boundary);
        DataOutputStream output = new DataOutputStream(conn.getOutputStream());
        if (request.params != null) {
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                request.writeFormField(param.getKey(), param.getValue(), output);
            }
        }
        if (request.getFiles() != null) {
            for (Map.Entry<String, File> file : request.getFiles().entrySet()) {
                request.writeFilePart(file.getKey(), file.getValue(), output);
            }
        }
        if (request.getStreams() != null) {
            for (Map.Entry<String, MultipartRequest.StreamPart> stream : request.getStreams().entrySet()) {
                request.writeStreamPart(stream.getKey(), stream.getValue(), output);
            }
        }
        request.writeEndBoundary(output);
        // Closing finishes the body before execute calls getResponseCode.
        output.close();
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(byte[] bytes, Class<T> cls) {
        // A null class or byte[] gives the raw bytes, String gives UTF-8 text, and any other class
        // is parsed by JsonConverter.
        if (cls == null || cls == byte[].class) {
            return (T) bytes;
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        return cls == String.class ? (T) text : JsonConverter.INSTANCE.fromJson(text, cls);
    }

    private void deliver(BaseRequest<?> request, int code, Object payload) {
        // Once removed, the timeout can no longer cancel a finished request; one that already
        // fired stays in effect.
        timeoutHandler.removeMessages(0, request);
        KtApi.Companion.getHandler().post(new DispatchTask(request, code, payload));
    }

    /** Hands the result to the request's callback on the main thread, unless it was cancelled. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void dispatch(RequestDispatcher dispatcher, BaseRequest request, int code, Object payload) {
        // running and completed are set even for a cancelled request, so its state ends the same
        // whether or not the callback runs.
        request.running = false;
        request.completed = true;
        if (!request.cancelled && request.getCallback() != null) {
            request.getCallback().invoke(code, payload);
        }
    }
}
