/*
 * Static one-line helpers, all named m, that each create one platform object or make one platform
 * or widget call, then return or apply its result directly; they keep no state, and the argument
 * types at the call site alone pick the overload.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.ExifInterface;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.SNIHostName;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * Any IOException from reading the stream propagates to the caller unchanged.
     */
    public static ExifInterface m(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }

    public static PlaybackParams m() {
        return new PlaybackParams();
    }

    public static WindowInsets m(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    /**
     * Since every one-argument overload is named m, a bare null argument is ambiguous and needs a
     * cast to Map.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static SNIHostName m(String hostname) {
        return new SNIHostName(hostname);
    }

    /**
     * Stores the caller's array reference itself, so later edits to that array show through the
     * EditorInfo.
     */
    public static void m(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    /**
     * Passes all six arguments through in order; the ViewPager2 overload mirrors this.
     */
    public static void m(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }
}
