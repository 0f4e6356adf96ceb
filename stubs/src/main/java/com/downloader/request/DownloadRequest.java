// Stand-in for PRDownloader (not served by any registry): one download. start() fetches the URL
// over HTTP on a download thread into dirPath/fileName (through fileName.temp, renamed when
// complete) and tells the listener on the main thread; a cancelled download tells nothing.
package com.downloader.request;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.core.Core;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private int downloadId;
    private volatile boolean cancelled;
    private volatile Call call;
    private Future<?> future;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * @return the id to cancel the download with
     */
    public int start(OnDownloadListener listener) {
        downloadId = DownloadRequestQueue.getInstance().addRequest(this);
        future = Core.getInstance().executorSupplier.forDownloadTasks().submit(() -> run(listener));
        return downloadId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    /**
     * Cancelling calls no listener here, whereas PRDownloader tells the OnCancelListener set on
     * the request.
     */
    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        if (future != null) {
            future.cancel(true);
        }
    }

    private void run(OnDownloadListener listener) {
        ComponentHolder holder = ComponentHolder.getInstance();
        OkHttpClient client = holder.httpClient.newBuilder()
                .readTimeout(holder.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(holder.connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(url).header("User-Agent", holder.userAgent).build();
        File file = new File(dirPath, fileName);
        File tempFile = new File(dirPath, fileName + ".temp");
        Error error = null;
        try {
            call = client.newCall(request);
            if (cancelled) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    // A failed status gives a bare Error here, whereas PRDownloader's marks it a
                    // server error with the response code and message.
                    error = new Error();
                } else {
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream()) {
                        Files.copy(in, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException | RuntimeException e) {
            error = new Error();
        } finally {
            tempFile.delete();
            DownloadRequestQueue.getInstance().finish(this);
        }
        if (cancelled) {
            return;
        }
        final Error result = error;
        Core.getInstance().executorSupplier.forMainThreadTasks().execute(() -> {
            if (cancelled) {
                return;
            }
            if (result == null) {
                listener.onDownloadComplete();
            } else {
                listener.onError(result);
            }
        });
    }
}
