/*
 * Gives the installation a lasting random identifier. On first use a UUID string is written to a
 * file named INSTALLATION in the app's private files directory, and the file's contents are then
 * read back as the id. Once a read succeeds, the value is cached in a static field and later calls
 * return it without touching the file.
 */
package com.garradex.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    /**
     * Stays null until a read succeeds, so a failed attempt is retried on the next call; the
     * synchronized getter keeps two threads from creating the file at once.
     */
    private static String installationId = null;

    /**
     * 单例获得当前安装的唯一标识 ID
     *
     * @param context context
     * @return String 唯一标识 ID
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }

                installationId = readInstallationFile(installation);

            } catch (Exception e) {
                // Any IO failure is rethrown unchecked, so a caller gets an exception rather than
                // a null id.
                throw new RuntimeException(e);
            }
        }

        return installationId;
    }

    /**
     * 读取文件转换为字符串
     *
     * @param installation 文件
     * @return String 文件内容
     * @throws IOException IOException
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /**
     * 将产生的 uuid 写入到文件中
     *
     * @param installation 文件
     * @throws IOException IOException
     */
    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
