/*
 * Adapts a read-only local file to IRandomAccess, passing each seek, read, length and close call
 * straight to one RandomAccessFile.
 */
package yb.com.ss.android.ttmd5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileRandomAccess implements IRandomAccess {
    public final RandomAccessFile file;

    public FileRandomAccess(File file) throws FileNotFoundException{
        // Mode "r" requires an existing file; otherwise FileNotFoundException is thrown.
        this.file = new RandomAccessFile(file, "r");
    }

    @Override
    public void seek(long pos, long extra) throws IOException {
        // The second argument is not used for plain files.
        file.seek(pos);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    @Override
    public long length() throws IOException {
        return file.length();
    }

    @Override
    public int read(byte[] buffer, int offset, int num) throws IOException {
        // May return fewer than num bytes, or -1 at end of file.
        return file.read(buffer, offset, num);
    }

}
