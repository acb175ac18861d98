package com.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the image picker's result for an upload: the picked files as Bitmaps, and every picked
 * file's Base64 and file suffix, each comma-separated in the picked order, kept for getBase64()
 * and getSuffix(); one upload carries them all.
 */
public class GetImgUrlBase64 {
    private static String mBase64 = "";
    private static String mSuffix = "";

    /**
     * null when nothing was picked.
     */
    public static List<Bitmap> getImageWay(Intent data) {
        List<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.size() == 0) {
            return null;
        }
        List<Bitmap> list = new ArrayList<>();
        List<String> base64 = new ArrayList<>();
        List<String> suffixes = new ArrayList<>();
        for (String path : paths) {
            // Each file is read once; its Bitmap is decoded from the same bytes that are encoded.
            byte[] bytes = new byte[0];
            try (InputStream in = new FileInputStream(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
                base64.add(Base64.encodeToString(bytes, Base64.NO_WRAP));
                suffixes.add(path.substring(path.lastIndexOf('.') + 1));
            } catch (IOException e) {
                e.printStackTrace();
            }
            list.add(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        mBase64 = TextUtils.join(",", base64);
        mSuffix = TextUtils.join(",", suffixes);
        return list;
    }

    public static String getBase64() {
        return mBase64;
    }

    public static String getSuffix() {
        return mSuffix;
    }
}
