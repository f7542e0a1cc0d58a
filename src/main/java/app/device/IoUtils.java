/*
 * Stream helpers. copy moves bytes between streams, readAllBytes buffers a whole stream in memory
 * through copy, and closeQuietly closes while only logging failures. Neither copy nor readAllBytes
 * closes its streams, so callers own them.
 */
package app.device;

import app.jsonlog.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    public static final String TAG = "KTIO";
    public static final long copy(@NotNull InputStream input, @NotNull OutputStream output) {
        try {
            // Bytes pass through a 4096-byte buffer. The count sums the bytes written, and a read
            // returning -1 at end of stream ends the loop.
            byte[] buffer = new byte[4096];
            long count = 0L;
            while (true) {
                int bytesRead = input.read(buffer);
                if (bytesRead < 0) {
                    return count;
                }
                output.write(buffer, 0, bytesRead);
                count = count + (long) bytesRead;
            }
        } catch (Throwable t) {
            // I/O errors surface as undeclared checked exceptions rather than being wrapped.
            throw sneakyThrow(t);
        }
    }
    @NotNull
    public static final byte[] readAllBytes(@NotNull InputStream is) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        IoUtils.copy(is, bos);
        byte[] data = bos.toByteArray();
        return data;
    }

    public static final void closeQuietly(@Nullable Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Close errors are logged under the KTIO tag and never propagate.
                Logger.instance.logErrorWithException(IoUtils.TAG, e);
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
