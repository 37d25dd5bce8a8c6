/*
 * Shrinks an image file into a JPEG thumbnail and empties folders. ratioAndGenThumb first reads
 * only the image size, then picks a power-of-two sample size for a cheap decode. It then scales
 * the decoded bitmap exactly to fit the box and writes it out. deleteFile empties a directory tree
 * through deleteChildren, which walks it depth first.
 */
package com.quaravel.banshengyuan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与缓存清理
 */
public class ImageFactory {

    /**
     * Writes a JPEG copy of imgPath to outPath, scaled down (never up) to fit within pixelW x
     * pixelH. Deletes imgPath afterwards when needsDelete is set. Returns whether the copy was
     * written.
     */
    public boolean ratioAndGenThumb(String imgPath, String outPath, float pixelW, float pixelH, boolean needsDelete) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size, allocating no pixels; an unreadable file leaves the sizes
        // non-positive, and the method returns false.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w <= 0 || h <= 0) {
            return false;
        }
        int sampleSize = 1;
        // Doubles the sample size while a further halving would still reach the box on either
        // side; for example 4000x3000 into 800x600 stops at 4 and decodes 1000x750.
        while (w / (sampleSize * 2) >= pixelW || h / (sampleSize * 2) >= pixelH) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (bitmap == null) {
            return false;
        }
        // The smaller ratio is taken so that both sides fit; for the 1000x750 example it is 0.8,
        // which gives exactly 800x600.
        float ratio = Math.min(pixelW / bitmap.getWidth(), pixelH / bitmap.getHeight());
        if (ratio < 1) {
            int newW = Math.max(1, Math.round(bitmap.getWidth() * ratio));
            int newH = Math.max(1, Math.round(bitmap.getHeight() * ratio));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newW, newH, true);
            // createScaledBitmap can return the same bitmap, and recycling it then would destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        FileOutputStream out = null;
        boolean ok;
        try {
            out = new FileOutputStream(outPath);
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            ok = false;
        } finally {
            // The bitmap is recycled whether or not compress succeeded, and a failed close also
            // counts as a failed write.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ok = false;
                }
            }
        }
        // The source is deleted only after a successful write, so a failed thumbnail never loses
        // the original.
        if (ok && needsDelete) {
            new File(imgPath).delete();
        }
        return ok;
    }

    /**
     * 删除某个文件夹下的所有文件夹和文件; the folder itself is kept. A plain file is deleted.
     * Throws when something could not be deleted.
     */
    public static void deleteFile(String filePath) throws IOException {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            deleteChildren(file);
        } else if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + filePath);
        }
    }

    private static void deleteChildren(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Subfolders are emptied first because File.delete fails on a non-empty directory; the
        // first failure stops the walk with an IOException and leaves the remaining entries in
        // place.
        for (File f : files) {
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            if (!f.delete()) {
                throw new IOException("cannot delete " + f.getPath());
            }
        }
    }
}
