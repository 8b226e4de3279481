/*
 * Static helpers that keep no state and query the system afresh on every call. They convert
 * between dp and px through the display density and read the device state shown in the status bar:
 * battery percent, Wi-Fi connection and signal level, Bluetooth, and external storage. They also
 * turn drawables into bitmaps, find a bitmap's most common colour, and decode resource images
 * downsampled to a requested size.
 */
package com.app.ugooslauncher;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * Unit conversions, the device state shown in the status bar, and bitmap helpers.
 */
public class Utils {

    /**
     * Number of Wi-Fi levels; getWiFiLevel returns 0 to WIFI_LEVELS - 1, one drawable "wifi<level>"
     * each.
     */
    public static final int WIFI_LEVELS = 4;

    /**
     * Rounds to the nearest pixel: at density 1.5, 3 dp is 4.5 px and becomes 5; at the mdpi
     * density of 1 the value passes through unchanged.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Divides by the same density and rounds: at density 1.5, 5 px is 3.33 dp and becomes 3.
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Percent charged, from the sticky battery broadcast that the system always keeps.
     */
    public static float getBatteryLevel(Context context) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // intent, so there is nothing to unregister afterwards.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level over scale as a percent: level 87 at scale 100 gives 87.0, and level 1 at scale 2
        // gives 50.0.
        return level * 100f / scale;
    }

    /**
     * True while a Wi-Fi network is connected.
     */
    @SuppressWarnings("deprecation")
    public static boolean getWiFiStatus(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo gives null where the device has no Wi-Fi, and that counts as not
        // connected.
        NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    public static int getWiFiLevel(Context context) {
        // The Wi-Fi service comes from the application context. calculateSignalLevel spreads the
        // current RSSI over WIFI_LEVELS buckets, so the result is 0 to 3 and names one of the wifi
        // drawables.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), WIFI_LEVELS);
    }

    public static boolean isBluetoothAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth; that case and a disabled
        // adapter both give false.
        return adapter != null && adapter.isEnabled();
    }

    public static boolean getSdCardStatus() {
        // Only the fully mounted state counts: read-only, removed or shared storage all give
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Any drawable drawn at its own size, or 1×1 where it has none (a colour, for example).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that holds a bitmap hands that bitmap back, and nothing is drawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes are -1 for drawables without one, such as a plain colour. The max turns
        // that into 1, so createBitmap always gets a valid size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawables draw into their bounds, so a drawable with empty bounds would leave the bitmap
        // blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The colour that covers the most pixels.
     */
    public static int getDominantColor(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
        int dominant = 0;
        int most = 0;
        // Counts each ARGB value in the map and tracks the leader during the same pass. A colour
        // needs a strictly larger count to take over, so on a tie the colour that reached that
        // count first wins. For pixels A, B, B, A, B leads at 2, and A's later 2 does not replace
        // it. With no pixels the result is 0.
        for (int pixel : pixels) {
            int count = counts.containsKey(pixel) ? counts.get(pixel) + 1 : 1;
            counts.put(pixel, count);
            if (count > most) {
                most = count;
                dominant = pixel;
            }
        }
        return dominant;
    }

    /**
     * Decodes at the largest power-of-two sample size that keeps both sides at least the requested
     * size. Example: 3840×2160 asked for 1920×1080 decodes at 2, giving 1920×1080.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeResource(res, resId, options);

        int sampleSize = 1;
        // Doubles the sample size while both sides, halved once more, would still reach the
        // request. For example, 1000×800 asked for 300×300 stops at 2 (500×400), since 4 would
        // give only 250 across. An image already smaller than the request keeps a sample size of
        // 1.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // With the flag cleared, the second call decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
