// Stand-in for the OkHttpPlus library (com.socks.okhttp.plus), written for this project.
// Wraps a request body and tells the listener, while the body is written, how much of it has
// been sent, as a percentage (0-100), each time that number grows.
package com.socks.okhttp.plus.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProxyRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final UploadListener listener;

    public interface UploadListener {
        void onUpload(int currentLength);
    }

    public ProxyRequestBody(RequestBody delegate, UploadListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;
            private int percent = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                int now = total > 0 ? (int) (written * 100 / total) : 0;
                if (now > percent) {
                    percent = now;
                    listener.onUpload(now);
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
