// Stand-in for OkGo 3: saves a response body to a file in the temp (app cache) folder, reporting progress
// about every 300 ms, then success or error; every callback runs on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

public abstract class FileCallback implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    public void onStart(Request<File, ? extends Request> request) {
    }

    public void downloadProgress(Progress progress) {
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> onError(new Response<>()));
    }

    @Override
    public void onResponse(Call call, okhttp3.Response httpResponse) {
        File file = new File(System.getProperty("java.io.tmpdir"), destFileName);
        try (ResponseBody body = httpResponse.body(); InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(file)) {
            if (!httpResponse.isSuccessful()) throw new IOException("HTTP " + httpResponse.code());
            byte[] buffer = new byte[8192];
            long done = 0, lastDone = 0, lastTime = System.nanoTime() / 1000000;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.nanoTime() / 1000000;
                if (now - lastTime >= 300) {
                    final Progress progress = new Progress();
                    progress.speed = (done - lastDone) * 1000 / (now - lastTime);
                    lastDone = done;
                    lastTime = now;
                    MAIN.post(() -> downloadProgress(progress));
                }
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        // Success hands over an empty Response in this stub, unlike OkGo, whose success Response
        // carries the saved File as its body; here the file sits in java.io.tmpdir under
        // destFileName.
        MAIN.post(() -> onSuccess(new Response<>()));
    }
}
