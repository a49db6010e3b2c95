/*
 * Unpacks a zip stream into a named folder under the app's files directory. It creates folders as
 * needed, overwrites files that already exist there and closes the input when done.
 */
package app.device;

import com.dordario.girl.wallpapers.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {

    /**
     * Unpacks a zip archive into the folder of that name under the app's files directory and
     * returns the folder. Entries that would land outside it are skipped.
     */
    public static File extract(InputStream input, String dirName) throws IOException {
        File dir = new File(App.getInstance().getFilesDir(), dirName);
        dir.mkdirs();
        // The trailing separator matters. For a folder "/files/pack" the root becomes
        // "/files/pack/", so an entry resolving to "/files/pack2/x" fails the prefix check below.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(input)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // getCanonicalPath resolves "..", so an entry such as "../x" resolves outside root
                // and is skipped.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // File entries can arrive without their own directory entries, so the parent is
                // created here.
                out.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns -1 at the end of the current entry, so this loop copies exactly
                    // one entry.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        return dir;
    }
}
