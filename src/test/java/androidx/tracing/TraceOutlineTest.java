/*
 * Passes real platform objects to the static m overloads of
 * Trace$$ExternalSyntheticApiModelOutline0 under Robolectric and checks each result against what
 * was given: an EXIF reader over JPEG bytes, a laid-out DrawerLayout, a map of regions to views, a
 * hostname, and an EditorInfo with MIME types. A second test expects IllegalArgumentException for
 * an empty map and for a hostname ending in a dot.
 */
package androidx.tracing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Region;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TraceOutlineTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outlinesReachThePlatformObjects() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 4 bitmap compressed as JPEG gives real image bytes, so the width read back has a
        // known value of 8.
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ExifInterface exif = Trace$$ExternalSyntheticApiModelOutline0.m(new ByteArrayInputStream(jpeg.toByteArray()));
        assertEquals(8, exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerLayout drawer = new DrawerLayout(activity);
        activity.setContentView(drawer);
        // Runs the main-thread work still queued after setContentView before the drawer is passed
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Trace$$ExternalSyntheticApiModelOutline0.m(drawer));

        Map<Region, View> delegates = new HashMap<>();
        delegates.put(new Region(0, 0, 10, 10), drawer);
        // One 10 by 10 region in the map, so exactly one region is expected back.
        assertEquals(1, Trace$$ExternalSyntheticApiModelOutline0.m(delegates).getRegionCount());
        assertEquals("example.com", Trace$$ExternalSyntheticApiModelOutline0.m("example.com").getAsciiName());

        EditorInfo editorInfo = new EditorInfo();
        // The call's return value is not checked; the next assertion shows the MIME types end up
        // on the EditorInfo.
        Trace$$ExternalSyntheticApiModelOutline0.m(editorInfo, new String[] {"image/png"});
        assertArrayEquals(new String[] {"image/png"}, editorInfo.contentMimeTypes);
    }

    @Test
    public void emptyDelegateMapAndHostnameEndingInDotAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> Trace$$ExternalSyntheticApiModelOutline0.m(new HashMap<Region, View>()));
        assertThrows(IllegalArgumentException.class, () -> Trace$$ExternalSyntheticApiModelOutline0.m("example.com."));
    }
}
