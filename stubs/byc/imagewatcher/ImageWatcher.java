// Stand-in for ImageWatcher (com.github.iielse:ImageWatcher, not served by any registry): a
// full-screen pager of images over the activity, each loaded through the Loader; a tap closes it,
// a long press is reported.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);
        void onLoadStarted(Drawable placeholder);
        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher publicApi, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);
        void onStateChanged(ImageWatcher publicApi, int position, Uri uri, int actionTag);
    }

    private final ViewPager pager;
    private final List<Uri> uris = new ArrayList<>();
    Loader loader;
    int errorImageRes;
    OnPictureLongPressListener longPressListener;
    OnStateChangedListener stateListener;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show(List<Uri> list, int position) {
        uris.clear();
        uris.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                final ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                image.setOnLongClickListener(v -> {
                    if (longPressListener != null) longPressListener.onPictureLongPress(image, uris.get(index), index);
                    return true;
                });
                container.addView(image);
                if (loader != null) loader.load(getContext(), uris.get(index), new LoadCallback() {
                    @Override public void onResourceReady(Drawable resource) { image.setImageDrawable(resource); }
                    @Override public void onLoadStarted(Drawable placeholder) { image.setImageDrawable(placeholder); }
                    @Override public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null) image.setImageDrawable(errorDrawable);
                        else if (errorImageRes != 0) image.setImageResource(errorImageRes);
                    }
                });
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        // The enter state is reported at once because this stub shows the pager without animating,
        // and onStateChangeUpdate is never called here, unlike the library, which plays an enter
        // animation and reports its progress through that callback before the viewer is displayed.
        if (stateListener != null && !uris.isEmpty()) stateListener.onStateChanged(this, position, uris.get(position), STATE_ENTER_DISPLAYING);
    }

    private boolean isOpen() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    /** Closes the viewer; false when it was not open. */
    public boolean dismiss() {
        if (!isOpen()) return false;
        int position = pager.getCurrentItem();
        ((ViewGroup) getParent()).removeView(this);
        if (stateListener != null && position < uris.size()) stateListener.onStateChanged(this, position, uris.get(position), STATE_EXIT_HIDING);
        return true;
    }
}
