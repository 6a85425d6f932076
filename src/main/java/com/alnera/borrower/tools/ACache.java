/*
 * Keeps strings on disk with an expiry time: put writes one file per key under the ACache folder
 * of the app cache, holding the deadline in milliseconds, a newline, then the value. getAsString
 * reads the file back and returns null, deleting the file, once the deadline has passed. Instances
 * hold only the folder, so the result of any ACache.get call sees entries written through another.
 */
package com.alnera.borrower.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文件缓存：每个key一个文件，首行为过期时间（毫秒），其后为内容
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, e.g. key "a" is stored in a file named
        // 97.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 保存字符串，saveTime秒后过期
     */
    public void put(String key, String value, int saveTime) {
        // The 1000L keeps the product in long; e.g. saveTime 60 gives now plus 60000 ms, and
        // saveTime 0 expires as soon as the clock moves past the write time.
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((deadline + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取字符串，不存在或已过期返回null
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // Loops because one read may return fewer bytes than requested; it stops early at end
            // of stream and decodes only the bytes actually read.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            String text = new String(data, 0, read, StandardCharsets.UTF_8);
            int split = text.indexOf('\n');
            // A file with no newline or a passed deadline is deleted and treated as missing; a
            // non-numeric first line throws NumberFormatException, which is caught below and
            // returns null but leaves the file in place.
            if (split < 0 || System.currentTimeMillis() > Long.parseLong(text.substring(0, split))) {
                file.delete();
                return null;
            }
            return text.substring(split + 1);
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }
}
