// Stand-in for OkServer (com.lzy.net:okserver, not served by any registry): callbacks of a download task, on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;
import java.io.File;

/**
 * A listener is known by its tag: registering another one with the same tag on a task replaces it.
 * The unzip callbacks come from the app's DownloadManagerEx after the file is downloaded.
 */
public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);

    public void startUnZip(Progress progress) {
    }

    public void startProgress(Progress progress, int step, int total) {
    }

    public void zipFinish(Progress progress) {
    }

    public void zipFail(Progress progress) {
    }

    public String getCarName() {
        return "";
    }
}
