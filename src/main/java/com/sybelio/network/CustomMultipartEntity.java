/*
 * Counts progress by wrapping the sink that OkHttp hands to writeTo. The wrapped body writes into
 * a buffer over a CountingSink, which forwards each chunk and then reports the running total. The
 * count lives in the CountingSink, so it starts from zero on every writeTo call, and a body
 * written twice reports from zero again.
 */
package com.sybelio.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body (a multipart upload) and reports the bytes written so far to a listener,
 * so the upload tasks can publish progress. Length and content type are those of the wrapped body.
 */
public class CustomMultipartEntity extends RequestBody {

    private final RequestBody mDelegate;

    private final ProgressListener mListener;

    public interface ProgressListener {

        /**
         * @param num bytes written so far, counted across the whole body
         */
        void transferred(long num);
    }

    public CustomMultipartEntity(RequestBody delegate, ProgressListener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        mDelegate.writeTo(bufferedSink);
        // Without this flush, bytes still held in the Okio buffer would never reach the real sink
        // or be counted.
        bufferedSink.flush();
    }

    private final class CountingSink extends ForwardingSink {

        private long mTransferred = 0;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // The total is raised only after the delegate write returns, so if a write throws, the
            // listener never sees those bytes.
            super.write(source, byteCount);
            mTransferred += byteCount;
            if (mListener != null) {
                // Called on whichever thread writes the request body, with the running total
                // rather than the size of this chunk.
                mListener.transferred(mTransferred);
            }
        }
    }
}
