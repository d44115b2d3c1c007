// Stand-in for cloudinary-android's com.cloudinary.android.UploaderStrategy (not served here), the
// upload transport that the served cloudinary-core 1.22.0 loads by this name. Where an upload goes is
// the setting "cloudinary.upload" (Java system property, else environment variable CLOUDINARY_UPLOAD):
//   an http(s) URL   the upload is POSTed (multipart, signed as cloudinary-core signs it) to that URL
//                    in place of https://api.cloudinary.com, e.g. a replacement server on this machine,
//                    and its JSON answer is returned;
//   a directory      the file is kept there as "<public_id>.<extension>" (an existing one is replaced
//                    unless "overwrite" is false) and the answer gives its file: URL as url/secure_url;
//   unset            the upload goes to the configuration's upload prefix (Cloudinary itself).
package com.cloudinary.android;

import com.cloudinary.ProgressCallback;
import com.cloudinary.strategies.AbstractUploaderStrategy;
import com.cloudinary.utils.ObjectUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UploaderStrategy extends AbstractUploaderStrategy {
    private static final String BOUNDARY = "----CloudinaryStandInBoundary";

    @Override
    public Map callApi(String action, Map<String, Object> params, Map options, Object file, ProgressCallback progressCallback) throws IOException {
        if (options == null) {
            options = ObjectUtils.emptyMap();
        }
        String target = System.getProperty("cloudinary.upload");
        if (target == null) {
            target = System.getenv("CLOUDINARY_UPLOAD");
        }
        if (target != null && !target.isEmpty() && !target.startsWith("http://") && !target.startsWith("https://")) {
            // A setting that is not a URL keeps the file in that directory, with no network call
            // and no signing, unlike cloudinary-android, which sends every upload to a server. Any
            // action other than upload then fails.
            return keep(new File(target), action, params, file);
        }
        if (target != null && !target.isEmpty()) {
            Map withPrefix = new HashMap(options);
            withPrefix.put("upload_prefix", target);
            options = withPrefix;
        }
        if (requiresSigning(action, options)) {
            uploader.signRequestParams(params, options);
        }
        return post(buildUploadUrl(action, options), params, file, ObjectUtils.asBoolean(options.get("return_error"), false));
    }

    private Map keep(File directory, String action, Map<String, Object> params, Object file) throws IOException {
        if (!"upload".equals(action)) {
            throw new IOException("Only uploads can be kept in " + directory + ", not " + action);
        }
        File source = file instanceof File ? (File) file : new File(String.valueOf(file));
        String name = source.getName();
        String format = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
        Object publicIdParam = params.get("public_id");
        // Without a public_id, a random one is made here, where Cloudinary's server would choose
        // it.
        String publicId = publicIdParam != null ? publicIdParam.toString() : cloudinary().randomPublicId();
        File kept = new File(directory, format.isEmpty() ? publicId : publicId + "." + format);
        boolean existing = kept.exists();
        if (!existing || ObjectUtils.asBoolean(params.get("overwrite"), true)) {
            kept.getParentFile().mkdirs();
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(kept);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
        String url = kept.toURI().toString();
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("public_id", publicId);
        // Here, version is the kept file's modification time in seconds, and resource_type below
        // is always image whatever the file is, whereas Cloudinary assigns its own version and
        // reports the detected resource type.
        result.put("version", kept.lastModified() / 1000);
        result.put("format", format);
        result.put("resource_type", "image");
        result.put("bytes", kept.length());
        result.put("existing", existing);
        result.put("url", url);
        result.put("secure_url", url);
        return result;
    }

    private Map post(String url, Map<String, Object> params, Object file, boolean returnError) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof Collection) {
                    for (Object value : (Collection) param.getValue()) {
                        writeField(out, param.getKey() + "[]", String.valueOf(value));
                    }
                } else if (param.getValue() != null && !String.valueOf(param.getValue()).isEmpty()) {
                    writeField(out, param.getKey(), String.valueOf(param.getValue()));
                }
            }
            if (file instanceof File) {
                File source = (File) file;
                out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + source.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(source);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.writeBytes("\r\n");
            } else if (file != null) {
                writeField(out, "file", String.valueOf(file));
            }
            out.writeBytes("--" + BOUNDARY + "--\r\n");
        } finally {
            out.close();
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try {
                copy(in, body);
            } finally {
                in.close();
            }
        }
        connection.disconnect();
        return processResponse(returnError, code, body.toString("UTF-8"));
    }

    private static void writeField(DataOutputStream out, String name, String value) throws IOException {
        out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        out.write(value.getBytes("UTF-8"));
        out.writeBytes("\r\n");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
