package net.cyritro.libuniversiacore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a file as a public object to the Amazon S3 bucket of an environment ("PRO" or "PRE"),
 * signing the request (AWS Signature Version 4) with the user's key and secret. The buckets and
 * the region are settings (string resources univcore_s3_*; the campus.s3Url system property names
 * another endpoint); with no bucket set for the
 * environment the upload is refused with an AmazonUtilsException. Progress and the result arrive
 * on the main thread.
 */
public class AmazonUtils {

    public static class AmazonUtilsException extends Exception {
        public AmazonUtilsException(String message) {
            super(message);
        }
    }

    /**
     * Upload callbacks; override the ones needed.
     */
    public abstract static class FileUploadStatus {
        /**
         * The object is stored; publicURL is where it can be read.
         */
        public void onCompleted(String publicURL) {
        }

        public void onProgressChanged(long bytesCurrent, long bytesTotal) {
        }

        /**
         * The upload could not be sent or was cancelled.
         */
        public void onError(Exception e) {
        }

        /**
         * S3 answered, but refused the object (e.g. wrong credentials).
         */
        public void onFailed() {
        }
    }

    private static final String ALGORITHM = "AWS4-HMAC-SHA256";
    private static final String UNSIGNED_PAYLOAD = "UNSIGNED-PAYLOAD";

    private final Context context;
    private final String accessKey;
    private final String secretKey;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call currentCall;

    public AmazonUtils(Context context, String accessKey, String secretKey) {
        this.context = context.getApplicationContext();
        this.accessKey = accessKey != null ? accessKey : "";
        this.secretKey = secretKey != null ? secretKey : "";
    }

    /**
     * Starts the upload of folder/fileName under the object key fileName.
     *
     * @throws AmazonUtilsException for an unknown environment, an environment with no bucket set,
     *                              or a file that does not exist
     */
    public void uploadFile(String environment, String folder, String fileName, FileUploadStatus status)
            throws AmazonUtilsException {
        final String bucket;
        if ("PRO".equalsIgnoreCase(environment)) {
            bucket = context.getString(R.string.univcore_s3_bucket_pro);
        } else if ("PRE".equalsIgnoreCase(environment)) {
            bucket = context.getString(R.string.univcore_s3_bucket_pre);
        } else {
            throw new AmazonUtilsException("Unknown environment: " + environment);
        }
        if (StringUtils.isEmptyOrNull(bucket)) {
            throw new AmazonUtilsException("No S3 bucket set for " + environment);
        }
        final File file = new File(folder, fileName);
        if (!file.isFile()) {
            throw new AmazonUtilsException("File not found: " + file.getPath());
        }

        String region = context.getString(R.string.univcore_s3_region);
        // The system property campus.s3Url names another S3 endpoint (the stand-in of stubs/ on this
        // machine), where objects are addressed by path: <campus.s3Url>/<bucket>/<key>.
        String s3Url = System.getProperty("campus.s3Url");
        URI endpoint = URI.create(s3Url != null ? s3Url + "/" + bucket
                : "https://" + bucket + ".s3." + region + ".amazonaws.com");
        String host = endpoint.getRawAuthority();
        String path = endpoint.getRawPath() + "/" + uriEncode(fileName);
        final String publicUrl = endpoint.getScheme() + "://" + host + path;

        Date now = new Date();
        String amzDate = format("yyyyMMdd'T'HHmmss'Z'", now);
        String date = format("yyyyMMdd", now);
        String scope = date + "/" + region + "/s3/aws4_request";
        String signedHeaders = "host;x-amz-acl;x-amz-content-sha256;x-amz-date";
        String canonicalRequest = "PUT\n" + path + "\n\n"
                + "host:" + host + "\n"
                + "x-amz-acl:public-read\n"
                + "x-amz-content-sha256:" + UNSIGNED_PAYLOAD + "\n"
                + "x-amz-date:" + amzDate + "\n\n"
                + signedHeaders + "\n" + UNSIGNED_PAYLOAD;
        String stringToSign = ALGORITHM + "\n" + amzDate + "\n" + scope + "\n" + hex(sha256(canonicalRequest));
        byte[] signingKey = hmac(hmac(hmac(hmac(("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8), date),
                region), "s3"), "aws4_request");
        String signature = hex(hmac(signingKey, stringToSign));

        Request request = new Request.Builder()
                .url(publicUrl)
                .header("x-amz-acl", "public-read")
                .header("x-amz-content-sha256", UNSIGNED_PAYLOAD)
                .header("x-amz-date", amzDate)
                .header("Authorization", ALGORITHM + " Credential=" + accessKey + "/" + scope
                        + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature)
                .put(new ProgressBody(file, status))
                .build();

        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> status.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean stored = response.isSuccessful();
                response.close();
                mainHandler.post(() -> {
                    if (stored) {
                        status.onCompleted(publicUrl);
                    } else {
                        status.onFailed();
                    }
                });
            }
        });
    }

    /**
     * Stops the running upload, if any; its listener then gets onError.
     */
    public void cancelUpload() {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * Sends the file in chunks and reports how much has gone out.
     */
    private class ProgressBody extends RequestBody {
        private final File file;
        private final FileUploadStatus status;

        ProgressBody(File file, FileUploadStatus status) {
            this.file = file;
            this.status = status;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    sent += read;
                    final long current = sent;
                    mainHandler.post(() -> status.onProgressChanged(current, total));
                }
            }
        }
    }

    private static String format(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * RFC 3986 encoding as S3 expects it: unreserved characters and '/' stay as they are.
     */
    private static String uriEncode(String text) {
        StringBuilder builder = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~' || c == '/') {
                builder.append(c);
            } else {
                builder.append(String.format("%%%02X", b & 0xff));
            }
        }
        return builder.toString();
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
