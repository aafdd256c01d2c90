// Stand-in for the html-textview library's HtmlHttpImageGetter: each <img> shows a grey
// placeholder while its source is fetched over HTTP on a background thread; when the picture
// arrives it replaces the placeholder (scaled down to the view's width) and the text is laid out
// again. A source that cannot be fetched or decoded keeps the placeholder.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;

    public HtmlHttpImageGetter(TextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        int side = (int) (48 * view.getResources().getDisplayMetrics().density);
        LoadingDrawable drawable = new LoadingDrawable(new ColorDrawable(0xFFE0E0E0), side, side);
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            Bitmap bitmap = fetch(source);
            if (bitmap != null) {
                main.post(() -> show(drawable, bitmap));
            }
        });
        thread.setDaemon(true);
        thread.start();
        return drawable;
    }

    private static Bitmap fetch(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void show(LoadingDrawable drawable, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int room = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (room > 0 && width > room) {
            height = height * room / width;
            width = room;
        }
        drawable.replace(new BitmapDrawable(view.getResources(), bitmap), width, height);
        // Setting the same text again makes the view measure the new image size.
        view.setText(view.getText());
    }

    /** Draws whatever it holds now: the placeholder first, the fetched picture later. */
    private static class LoadingDrawable extends Drawable {
        private Drawable inner;

        LoadingDrawable(Drawable inner, int width, int height) {
            replace(inner, width, height);
        }

        void replace(Drawable drawable, int width, int height) {
            inner = drawable;
            inner.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            inner.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            inner.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
