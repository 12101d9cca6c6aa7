package com.nortazo.soshuba.logic.cache;

import android.content.Context;

import com.nortazo.soshuba.logic.utils.DirUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps business data across starts: each key is one Java-serialized file in
 * DirUtil.getBusDataCacheDir. Keys are plain words and serve as the file names.
 */
public class SoshubaCache {

    private static SoshubaCache sInstance = null;

    private final Context mContext;

    private SoshubaCache(Context context) {
        mContext = context;
    }

    /**
     * The one cache of the process.
     */
    public static synchronized SoshubaCache get(Context context) {
        if (sInstance == null) {
            sInstance = new SoshubaCache(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read.
     */
    public synchronized Object getAsObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Stores value under key, replacing what was there; a failed write leaves no entry.
     */
    public synchronized void put(String key, Serializable value) {
        File file = getFile(key);
        ObjectOutputStream out = null;
        boolean written = false;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
            out.close();
            written = true;
        } catch (IOException e) {
            // the partial file is deleted below
        } finally {
            close(out);
            if (!written) {
                file.delete();
            }
        }
    }

    public synchronized void remove(String key) {
        getFile(key).delete();
    }

    private File getFile(String key) {
        return new File(DirUtil.getBusDataCacheDir(mContext), key);
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

}
