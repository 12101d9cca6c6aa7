package com.nortazo.app.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * @Title: 文件工具
 */
public class FileUtil {

    /**
     * Writes the whole stream to dir/name, creating dir when missing; closes the stream.
     */
    public static void saveFileToSDCard(String dir, String name, InputStream in) throws IOException {
        try {
            File folder = new File(dir);
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder.getAbsolutePath());
            }
            OutputStream out = new FileOutputStream(new File(folder, name));
            try {
                byte[] buffer = new byte[8 * 1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Deletes a directory with everything in it (or a single file).
     */
    public static boolean deleteDirRecursive(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirRecursive(child);
            }
        }
        return dir.delete();
    }

    /**
     * Deletes a file, or a whole directory tree.
     */
    public static boolean delete(File file) {
        return deleteDirRecursive(file);
    }

    /**
     * Formats a byte count as e.g. "512B", "1.5KB", "2.3MB" or "1.2GB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

}
