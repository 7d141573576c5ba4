/*
 * Uploads a test record or a recording by sending the file's bytes in one asynchronous HTTP PUT
 * through NetWorkManager's shared client, under a key built from the record ID. Every outcome is
 * posted to the main looper before the OssListener sees it, including a missing file, a network
 * error or a non-2xx status. Listener methods therefore run on the UI thread, and a null listener
 * is skipped. On success the listener hears progress once at full size, then the file's URL.
 */
package com.jalviza.pth.common.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.mbaas.oss.model.OSSException;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.OssListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传测试记录和录音到文件存储: HTTP PUT <server>oss/<objectKey> with the file's bytes. The keys are
 * the paths the app downloads them from later: sc/<rid>_data.txt and sc/<rid>_<type>.mp3.
 * Results come back on the main thread.
 */
public class OssTools {

    private static OssTools instance;
    /**
     * OkHttp runs its callbacks on worker threads, so results are handed to the UI thread through
     * this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OssTools getInstance(Context context) {
        if (instance == null) {
            instance = new OssTools();
        }
        return instance;
    }

    /**
     * 上传测试数据 localPath (<rid>_data.txt)
     */
    public void doUploadTestRecord(String localPath, String rid, OssListener listener) {
        upload("sc/" + rid + "_data.txt", localPath, "text/plain; charset=utf-8", listener);
    }

    /**
     * 上传录音 localPath; type is character, term or essay
     */
    public void doUploadTestMp3(String type, String rid, String localPath, OssListener listener) {
        // For example, type "essay" with rid "12" gives the key sc/12_essay.mp3.
        upload("sc/" + rid + "_" + type + ".mp3", localPath, "audio/mpeg", listener);
    }

    private void upload(final String objectKey, String localPath, String contentType, final OssListener listener) {
        final File file = new File(localPath);
        // A path that is missing or is a directory fails before any request is made, still through
        // the main-thread listener.
        if (!file.isFile()) {
            fail(objectKey, new IOException("file not found: " + localPath), listener);
            return;
        }
        String serverUrl = NetWorkManager.getServerUrl();
        // The URL passed to onSuccess is server + key, without the "oss/" segment that the PUT
        // itself goes to.
        final String url = serverUrl + objectKey;
        Request request = new Request.Builder()
                .url(serverUrl + "oss/" + objectKey)
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .build();
        NetWorkManager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(objectKey, e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                // The body is not needed, so the response is closed at once and only its status is
                // kept. Any 2xx, such as 200 or 204, counts as success, while 404 or 500 fail.
                response.close();
                if (code < 200 || code >= 300) {
                    fail(objectKey, new IOException("upload failed: HTTP " + code), listener);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            int size = (int) file.length();
                            listener.onProgress(objectKey, size, size);
                            listener.onSuccess(objectKey, url);
                        }
                    }
                });
            }
        });
    }

    private void fail(final String objectKey, final Exception e, final OssListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Each cause (missing file, network error or HTTP status) is wrapped in an
                    // OSSException carrying the object key, so listeners handle a single exception
                    // type.
                    listener.onFailure(objectKey, new OSSException(objectKey, e));
                }
            }
        });
    }
}
