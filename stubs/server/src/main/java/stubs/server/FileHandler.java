// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import stubs.server.Http.Raw;
import stubs.server.Http.Req;
import stubs.server.Model.StoredFile;

import static stubs.server.Http.bad;
import static stubs.server.Http.obj;

/**
 * Stand-in for the OSS object storage the app uploads pictures and videos to (through
 * cn.evmerix.libOss). Contract:
 * <pre>
 * POST files/upload        bearer token required, like every logged-in call
 *   body: multipart/form-data with one file part (its filename gives the extension), or the raw
 *         bytes with Content-Type and ?name=&lt;file name&gt;
 *   answer: {"code":0,"msg":"success","data":{"path":"uploads/7/12-ab3k9q.jpg","url":"http://host:port/files/uploads/7/12-ab3k9q.jpg"}}
 * GET files/{path}         the stored bytes, no token needed
 * </pre>
 * The app stores path (avatar, bgImage, video url and preview, ID-card pictures ...); the other
 * answers turn stored paths into full URLs (avatarFull, urlFull ...).
 */
final class FileHandler {
    private static final Map<String, String> TYPES = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png",
            "gif", "image/gif", "webp", "image/webp", "mp4", "video/mp4", "3gp", "video/3gpp");
    private final Store s;

    FileHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.post("files/upload", this::upload);
        r.open("GET", "files/{path*}", q -> {
            StoredFile f = s.files.get(q.param("path"));
            if (f == null) throw Http.notFound("文件不存在");
            return new Raw(200, f.contentType, f.bytes);
        });
    }

    private Object upload(Req q) {
        String name = q.q("name"), type = q.contentType;
        byte[] data = q.body;
        if (type.startsWith("multipart/form-data")) {
            byte[] boundary = ("\r\n--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] padded = new byte[data.length + 2];
            padded[0] = '\r';
            padded[1] = '\n';
            System.arraycopy(data, 0, padded, 2, data.length);
            data = null;
            for (int at = indexOf(padded, boundary, 0); at >= 0 && data == null; ) {
                int headEnd = indexOf(padded, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at + boundary.length);
                int next = headEnd < 0 ? -1 : indexOf(padded, boundary, headEnd + 4);
                if (next < 0) break;
                String head = new String(padded, at + boundary.length, headEnd - at - boundary.length, StandardCharsets.UTF_8);
                if (head.contains("filename=")) {
                    name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    type = head.matches("(?si).*content-type:\\s*([^\\r\\n]+).*") ? head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "";
                    data = Arrays.copyOfRange(padded, headEnd + 4, next);
                }
                at = next;
            }
            if (data == null) throw bad("没有上传文件");
        }
        if (data.length == 0) throw bad("文件为空");
        String ext = name != null && name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : null;
        for (Map.Entry<String, String> e : TYPES.entrySet()) if (ext == null && type.startsWith(e.getValue())) ext = e.getKey();
        StoredFile f = new StoredFile();
        f.path = "uploads/" + q.me().id + "/" + s.next("file") + "-" + s.code(6).toLowerCase(Locale.ROOT) + "." + (ext == null ? "bin" : ext);
        f.contentType = TYPES.getOrDefault(ext, type.isEmpty() ? "application/octet-stream" : type);
        f.bytes = data;
        s.files.put(f.path, f);
        return obj("path", f.path, "url", s.url(f.path));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
