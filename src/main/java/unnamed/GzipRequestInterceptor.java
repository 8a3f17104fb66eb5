/*
 * OkHttp interceptor that gzip-compresses outgoing request bodies before they continue down the
 * chain. A request with no body, or one that already carries the header this interceptor sets,
 * passes through untouched. Otherwise gzipBody wraps the body as a stream of unknown length, and
 * bufferBody writes that stream into memory once so an exact length can be reported.
 */
package unnamed;

import com.sunflower.im.analytic.AnalyticStrings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * HTTP Gzipped request interceptor class
 */
class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Checking for the header first keeps a request from being compressed twice.
        if (originalRequest.body() == null || originalRequest.header(AnalyticStrings.decode("")) != null) {
            return chain.proceed(originalRequest);
        }

        Request compressedRequest = originalRequest.newBuilder()
                .header(AnalyticStrings.decode(""), AnalyticStrings.decode(""))
                .method(originalRequest.method(), bufferBody(gzipBody(originalRequest.body())))
                .build();
        return chain.proceed(compressedRequest);
    }

    /**
     * Wrap and buffer it
     *
     * @throws IOException exceptions
     */
    private RequestBody bufferBody(RequestBody inputBody) throws IOException {
        Buffer buffer = new Buffer();
        // Compression runs here, eagerly, while the request is intercepted.
        inputBody.writeTo(buffer);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return inputBody.contentType();
            }

            @Override
            public long contentLength() {
                if (AppLog.isLoggable()) {
                    AppLog.logVerbose(AnalyticsHub.TAG, AnalyticStrings.decode("")
                            + buffer.size());
                }
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // snapshot() copies the bytes without consuming the buffer, so a retried request
                // writes the same bytes again.
                sink.write(buffer.snapshot());
            }
        };
    }

    /**
     * GZIP request body
     */
    private RequestBody gzipBody(final RequestBody inputBody) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return inputBody.contentType();
            }

            @Override
            public long contentLength() {
                // A value of -1 tells OkHttp the length is unknown, which is why the result is
                // buffered before it is sent.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                inputBody.writeTo(gzipSink);
                // Closing writes the gzip trailer; without it the compressed stream would end
                // incomplete.
                gzipSink.close();
            }
        };
    }
}
