// Stand-in for the yzq zxinglibrary scanner screen. The camera is a device, so the frame it would see
// is read from the image file named by the system property "qrcode.camera.frame" and decoded with
// zxing core; the text found is returned as extra "codedContent", otherwise the result is RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    public static final String FRAME_PROPERTY = "qrcode.camera.frame";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        boolean barCodes = config.isDecodeBarCode();
        String text = decode(System.getProperty(FRAME_PROPERTY), barCodes);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static String decode(String path, boolean barCodes) {
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = barCodes
                    ? new MultiFormatReader().decode(image, hints)
                    : new QRCodeReader().decode(image, hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
