/*
 * Packs files into one zip archive by streaming each one through a shared 8 KB buffer into its own
 * entry.
 */
package cn.com.pelribex.kvstv.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Writes the files into the zip target, each under its own name.
     */
    public static void zipFiles(Collection<File> files, File target) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target))) {
            for (File file : files) {
                // Entries use only the bare file name, so two files with the same name from
                // different folders make a duplicate entry, which ZipOutputStream rejects with a
                // ZipException.
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
