/*
 * Writes a multipart/form-data body piece by piece to a DataOutputStream. Each field, file or
 * stream part opens with boundaryPrefix plus boundary and a line end, then its headers, a blank
 * line, the content and a closing line end. writeEndBoundary ends the body. The boundary, prefix
 * and line end fields must be set before writing, and the caller chooses the order of parts. For
 * this type, getUrl returns endpoint instead of the inherited url.
 */
package app.http;

import app.device.FileUtils;
import app.device.IoUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

public final class MultipartRequest<T> extends BaseRequest<T> {
    public String endpoint;
    public Map<String, ? extends File> files;
    public Map<String, StreamPart> streams;
    public String boundaryPrefix;
    public String boundary;
    public String lineEnd;
    public String charset;

    /**
     * Pairs an input stream with the description used as its filename and for the MIME lookup;
     * equality and hashing compare both fields.
     */
    public static final class StreamPart {
        public InputStream inputStream;
        public String description;

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof StreamPart) {
                    StreamPart other = (StreamPart) o;
                    if (Objects.equals(description, other.description) && Objects.equals(inputStream, other.inputStream)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String description = this.description;
            // Null fields count as 0, so with both fields null the hash is 0*31+0 = 0.
            int result = (description != null ? description.hashCode() : 0) * 31;
            InputStream inputStream = this.inputStream;
            return result + (inputStream != null ? inputStream.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder string = new StringBuilder("KTInputStream(description=");
            string.append(description);
            string.append(", inputStream=");
            string.append(inputStream);
            string.append(")");
            return string.toString();
        }
    }

    // 写入结束分隔行
    public final void writeEndBoundary(DataOutputStream output) {
        try {
            // With prefix "--" and boundary "B", this writes "--B--" and then the line end, which
            // is the closing delimiter that must follow the last part.
            output.writeBytes(boundaryPrefix + boundary + boundaryPrefix + lineEnd);
        } catch (IOException e) {
            // The IOException escapes unwrapped here, while the other writers wrap it in a
            // RuntimeException.
            throw sneakyThrow(e);
        }
    }

    public final void writeFilePart(String key, File file, DataOutputStream output) {
        StringBuilder header = new StringBuilder().append(boundaryPrefix + boundary + lineEnd)
                .append("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + file.getName() + "\"" + lineEnd);
        String name = file.getName();
        // The Content-Type is chosen from the file name alone, not from the file's contents.
        StringBuilder part = header.append("Content-Type: " + FileUtils.getMimeType(name) + lineEnd).append(lineEnd);
        try {
            // writeBytes keeps only the low eight bits of each char, so the header text goes out
            // one byte per character.
            output.writeBytes(part.toString());
            try (FileInputStream input = new FileInputStream(file)) {
                IoUtils.copy(input, output);
            }
            output.writeBytes(lineEnd);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final void writeStreamPart(String key, StreamPart stream, DataOutputStream output) {
        StringBuilder part = new StringBuilder().append(boundaryPrefix + boundary + lineEnd)
                .append("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + stream.description + "\"" + lineEnd)
                .append("Content-Type: " + FileUtils.getMimeType(stream.description) + lineEnd).append(lineEnd);
        try {
            output.writeBytes(part.toString());
            IoUtils.copy(stream.inputStream, output);
            // The caller's stream is consumed and closed here, so a StreamPart can supply its data
            // only once.
            stream.inputStream.close();
            output.writeBytes(lineEnd);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final void writeFormField(String key, String value, DataOutputStream output) {
        // A plain field carries no filename or Content-Type header; the value follows the blank
        // line directly.
        StringBuilder part = new StringBuilder().append(boundaryPrefix + boundary + lineEnd)
                .append("Content-Disposition: form-data; name=\"" + key + "\"" + lineEnd).append(lineEnd).append(value + lineEnd);
        try {
            output.writeBytes(part.toString());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getUrl() {
        return endpoint;
    }

    public final String getCharset() {
        return charset;
    }

    @SuppressWarnings("unchecked")
    public final Map<String, File> getFiles() {
        Map<String, File> result;
        result = (Map<String, File>) files;
        return result;
    }

    public final Map<String, StreamPart> getStreams() {
        Map<String, StreamPart> result;
        result = streams;
        return result;
    }

    protected MultipartRequest() {
        // No element class is passed to the base, so cls is null for multipart requests.
        super(null);
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause, while the erased cast rethrows the original exception; the declared return type
        // only lets callers write throw.
        throw (E) thrown;
    }

}
