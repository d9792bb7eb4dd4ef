/*
 * Renders text as a QR code bitmap. ZXing encodes the text into a square bit matrix, then each set
 * cell becomes a black pixel and each clear cell a white one.
 */
package com.zendevel.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class Util {
    /**
     * This is the requested width and height in pixels; the bitmap takes its size from the
     * returned matrix rather than from this constant.
     */
    private static final int QR_SIZE = 300;

    /**
     * A QR code of text, black on white, or null when it can't be encoded.
     */
    public static Bitmap encodeAsBitmap(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: (x, y) sits at y * width + x, so x 5, y 2 in a
                // 300-wide matrix is index 605.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
