/*
 * Declares a readable, seekable byte source with a known length, which the caller must close.
 */
package yb.com.ss.android.ttmd5;

import java.io.IOException;

public interface IRandomAccess {
    void seek(long pos, long extra) throws IOException;

    void close() throws IOException;

    long length() throws IOException;

    int read(byte[] buffer, int offset, int num) throws IOException;
}
