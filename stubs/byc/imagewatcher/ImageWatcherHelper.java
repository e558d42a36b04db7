// Stand-in for ImageWatcher (not served by any registry): builds the viewer for an activity and
// shows it over the activity's content.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        watcher = new ImageWatcher(activity);
        watcher.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setErrorImageRes(int res) {
        watcher.errorImageRes = res;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        watcher.longPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        watcher.stateListener = listener;
        return this;
    }

    /** Shows the uris, starting at the index under which clicked is kept in imageGroup. */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        int index = imageGroup.indexOfValue(clicked);
        int position = index >= 0 ? imageGroup.keyAt(index) : 0;
        if (watcher.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(urlList, Math.max(0, Math.min(position, urlList.size() - 1)));
    }

    /** Closes the viewer if it is open; true when the back press was used for that. */
    public boolean handleBackPressed() {
        return watcher.dismiss();
    }
}
