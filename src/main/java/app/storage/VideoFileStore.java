/*
 * Manages the app's on-disk wallpaper and video files. Folders are resolved lazily under the cache
 * and files directories, cached files are named from URLs, and bytes are copied between network
 * responses, content URIs, zip archives, the playlist folder and the shared Downloads collection.
 * The folders form a chain: appCacheDir sits under cacheRoot, and playlistDir and videoDir sit
 * under wallpaperDir, so reading a child's Lazy value first resolves its parent. getFileForUrl,
 * buildFileName and getPlaylistFile share one naming rule, the URL's last path segment with an
 * "ahaa_" prefix, so one URL maps to the same file name in each folder.
 */
package app.storage;

import kotlin.io.ByteStreamsKt;

import kotlin.io.CloseableKt;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.App;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * Holds no instance state; all shared state is the static Lazy folders and bufferSize, reached
 * through the single instance.
 */
public final class VideoFileStore {
    public static final VideoFileStore instance = new VideoFileStore();
    /**
     * Every buffer in this class is 8192 bytes when Extensions.totalMemoryGb returns more than 2, and 4096 bytes
     * otherwise.
     */
    public static final int bufferSize = Extensions.totalMemoryGb(App.getContext()) > 2 ? 8192 : 4096;
    /**
     * Each directory below is resolved through a DirectoryKind. Kinds that create a folder do so
     * inside invoke().
     */
    public static final Lazy cacheRoot = LazyKt.lazy(DirectoryKind.cache);

    /**
     * Lives under the app's files directory rather than the cache directory, so the system does
     * not clear it when it trims cached data.
     */
    public static final Lazy wallpaperDir = LazyKt.lazy(DirectoryKind.wallpaperFiles);

    public static final Lazy appCacheDir = LazyKt.lazy(DirectoryKind.appCache);

    /**
     * Reading playlistDir or videoDir first resolves wallpaperDir, because both folders are
     * created inside it.
     */
    public static final Lazy playlistDir = LazyKt.lazy(DirectoryKind.playlist);

    public static final Lazy videoDir = LazyKt.lazy(DirectoryKind.video);

    /**
     * One Function0 per folder, told apart by index. Each Lazy field above calls invoke() only on
     * its first getValue and keeps the File it returns.
     */
    public static final class DirectoryKind extends Lambda<File> implements Function0<File> {
        public static final DirectoryKind appCache;
        public static final DirectoryKind cache;
        /**
         * No Lazy field in this class wraps this kind, so each call to its invoke() builds the
         * File again.
         */
        public static final DirectoryKind exoPlayerCache;
        public static final DirectoryKind playlist;
        public static final DirectoryKind video;
        public static final DirectoryKind wallpaperFiles;
        /**
         * Chooses the case in invoke(): 0 to 5, in the order the static block assigns them; any
         * other value reaches the default branch.
         */
        public final int index;

        static {
            DirectoryKind appCacheKind = new DirectoryKind(0);
            appCache = appCacheKind;
            DirectoryKind cacheKind = new DirectoryKind(1);
            cache = cacheKind;
            DirectoryKind exoPlayerCacheKind = new DirectoryKind(2);
            exoPlayerCache = exoPlayerCacheKind;
            DirectoryKind wallpaperFilesKind = new DirectoryKind(3);
            wallpaperFiles = wallpaperFilesKind;
            DirectoryKind playlistKind = new DirectoryKind(4);
            playlist = playlistKind;
            DirectoryKind videoKind = new DirectoryKind(5);
            video = videoKind;
        }

        public DirectoryKind(int kind) {
            // The 0 passed to Lambda is the function's arity, matching invoke() taking no
            // arguments.
            super(0);
            this.index = kind;
        }

        @Override
        public final File invoke() {
            switch (this.index) {
                case 0:
                    // mkdir creates only this one level, which is enough because getCacheDir
                    // returns an existing directory. Its result is not checked, so the File is
                    // returned either way.
                    File appCacheFolder = new File((File) VideoFileStore.cacheRoot.getValue(), "wallpaper_app_cache_dir");
                    if (!appCacheFolder.exists()) {
                        appCacheFolder.mkdir();
                    }
                    return appCacheFolder;
                case 1:
                    return App.getContext().getCacheDir();
                case 2:
                    // Goes through getAppCacheFile, which makes sure wallpaper_app_cache_dir
                    // exists but does not create exoplayer_video_cached itself.
                    return VideoFileStore.instance.getAppCacheFile("exoplayer_video_cached");
                case 3:
                    File wallpaperFolder = new File(App.getContext().getFilesDir(), "Wallpaper");
                    if (!wallpaperFolder.exists()) {
                        wallpaperFolder.mkdir();
                    }
                    return wallpaperFolder;
                case 4:
                    // Reading wallpaperDir here creates the Wallpaper folder first, so the
                    // single-level mkdir below has a parent.
                    File playlistFolder = new File((File) VideoFileStore.wallpaperDir.getValue(), "Playlist");
                    if (!playlistFolder.exists()) {
                        playlistFolder.mkdir();
                    }
                    return playlistFolder;
                case 5:
                    File videoFolder = new File((File) VideoFileStore.wallpaperDir.getValue(), "Video");
                    if (!videoFolder.exists()) {
                        videoFolder.mkdir();
                    }
                    return videoFolder;
                default:
                    throw null;
            }
        }
    }

    /**
     * Puts a copy of file into the shared Downloads area. Below API 29 it returns the new copy in
     * the public Downloads folder. From API 29 it returns the file passed in, because the copy
     * then lives behind a MediaStore Uri.
     */
    public final File saveToDownloads(File file, String url) {
        String displayName;
        if (url != null) {
            StringBuilder builder = new StringBuilder("ahaa_");
            // For "a/b/clip.mp4" the name is "clip.mp4" and displayName is "ahaa_clip.mp4". A url
            // with no slash is kept whole, since lastIndexOf gives -1 and adding 1 makes 0.
            String name = url.substring(url.lastIndexOf("/") + 1);
            displayName = builder.append(name).toString();
            if (displayName == null) {
                displayName = new StringBuilder("ahaa_").append(file.getName()).toString();
            }
        } else {
            displayName = new StringBuilder("ahaa_").append(file.getName()).toString();
        }
        // The type depends only on ".mp4" appearing anywhere in the name. Every other name is
        // labelled image/jpeg and, below API 29, is registered in the Images collection.
        boolean isVideo = displayName.contains(".mp4");
        ContentValues contentValues = new ContentValues();
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", isVideo ? "video/mp4" : "image/jpeg");
        ContentResolver contentResolver = App.getContext().getContentResolver();
        // Before API 29 the bytes are copied straight into the public Downloads folder and
        // registered with their _data path; relative_path and is_pending are only used from API 29
        // on.
        if (!(Build.VERSION.SDK_INT >= 29)) {
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File download = new File(externalStoragePublicDirectory, displayName);
            download.setReadable(true);
            download.setWritable(true);
            // overwrite=true replaces an earlier download of the same name instead of throwing.
            FilesKt.copyTo(file, download, true, bufferSize);
            contentValues.put("_data", download.getPath());
            contentResolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            return download;
        }
        contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
        // is_pending=1 keeps the new entry hidden from other apps while its bytes and EXIF are
        // written. It is set back to 0 at the end even when writing failed.
        contentValues.put("is_pending", (Integer) 1);
        // insert may return null; then nothing is written and the method still returns file.
        Uri insert = contentResolver.insert(MediaStore.Downloads.getContentUri("external_primary"), contentValues);
        if (insert != null) {
            try {
                // Mode "w" opens the new entry for writing. The nested closeFinally calls close
                // the input stream, the output stream and the descriptor in that order, passing
                // along the first Throwable.
                ParcelFileDescriptor openFileDescriptor = App.getContext().getContentResolver().openFileDescriptor(insert, "w");
                if (openFileDescriptor != null) {
                    try {
                        ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(openFileDescriptor);
                        try {
                            byte[] buffer = new byte[bufferSize];
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                while (true) {
                                    int read = fileInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    autoCloseOutputStream.write(buffer, 0, read);
                                }
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(fileInputStream, th);
                                }
                            }
                            CloseableKt.closeFinally(fileInputStream, null);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(autoCloseOutputStream, th);
                            }
                        }
                        CloseableKt.closeFinally(autoCloseOutputStream, null);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(openFileDescriptor, th);
                        }
                    }
                    CloseableKt.closeFinally(openFileDescriptor, null);
                }
                // A second descriptor in "rw" mode lets ExifInterface read and rewrite the saved
                // file, stamping three EXIF date fields with the current time in the
                // colon-separated EXIF pattern. Any Exception here, such as ExifInterface
                // rejecting a video, is swallowed by the outer catch, so the bytes already written
                // stay.
                ParcelFileDescriptor exifDescriptor = App.getContext().getContentResolver().openFileDescriptor(insert, "rw");
                if (exifDescriptor != null) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(exifDescriptor, "p");
                        ExifInterface exifInterface = new ExifInterface(exifDescriptor.getFileDescriptor());
                        String dateTime = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date());
                        exifInterface.setAttribute("DateTimeOriginal", dateTime);
                        exifInterface.setAttribute("DateTime", dateTime);
                        exifInterface.setAttribute("DateTimeDigitized", dateTime);
                        exifInterface.saveAttributes();
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(exifDescriptor, th);
                        }
                    }
                    CloseableKt.closeFinally(exifDescriptor, null);
                }
            } catch (Exception unused) {
            }
        }
        // Clearing the values makes the update change only is_pending, leaving the inserted name,
        // type and path as they are.
        contentValues.clear();
        contentValues.put("is_pending", (Integer) 0);
        if (insert != null) {
            contentResolver.update(insert, contentValues, (String) null, (String[]) null);
        }
        return file;
    }

    /**
     * Copies the content behind uriString into videoDir under a new timestamped name and returns
     * that file. It returns null when any Exception occurs on the way.
     */
    public final File copyFromUri(String uriString) {
        if (uriString == null) {
            Intrinsics.checkNotNullParameter(null, "uriString");
            throw null;
        }
        try {
            Uri uri = Uri.parse(uriString);
            // A plain path (a downloaded video's cache file) is read as a file.
            if (uri.getScheme() == null) uri = Uri.fromFile(new File(uriString));
            String displayName = queryDisplayName(uri);
            if (displayName == null) {
                // Without a provider display name, a name is built from the current time and the
                // URL's extension: a Uri ending in clip.mp4 gives "<millis>.mp4". The extension is
                // empty when MimeTypeMap finds none.
                displayName = System.currentTimeMillis() + "." + MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            }
            // Keeps only the last path segment, so a display name containing slashes cannot place
            // the file in a subfolder of videoDir.
            displayName = new File(displayName).getName();
            // The millisecond prefix sets this copy apart from earlier copies of the same source,
            // as in "1700000000000_clip.mp4".
            File file = new File((File) videoDir.getValue(), System.currentTimeMillis() + "_" + displayName);
            if (file.exists()) {
                file.delete();
            }
            InputStream openInputStream = App.getContext().getContentResolver().openInputStream(uri);
            // The output file is created before the null check, so a null input stream leaves an
            // empty file, which is returned.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            if (openInputStream == null) {
                fileOutputStream.close();
                return file;
            }
            // The output stream is closed before the input stream. An Exception from the copy
            // reaches the outer catch, and the method returns null.
            try {
                try {
                    Intrinsics.checkNotNullExpressionValue(openInputStream, "input");
                    ByteStreamsKt.copyTo(openInputStream, fileOutputStream, bufferSize);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(fileOutputStream, th);
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(openInputStream, th);
                }
            }
            CloseableKt.closeFinally(openInputStream, null);
            return file;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns the segment after the last slash, cut at the first "?" found after it:
     * "a/b/c.jpg?x=1" gives "c.jpg", and "a/b/c.jpg" gives "c.jpg".
     */
    public final String getFileNameFromUrl(String url) {
        int start = url.lastIndexOf("/") + 1;
        int length = url.contains("?") ? url.indexOf("?", start) : url.length();
        String substring = url.substring(start, length);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        return substring;
    }

    /**
     * Returns a File under appCacheDir without creating the file. The exists check recreates the
     * folder if it was removed after the Lazy first ran, because the Lazy never runs again.
     */
    public final File getAppCacheFile(String fileName) {
        if (fileName == null) {
            Intrinsics.checkNotNullParameter(null, "fileName");
            throw null;
        } else if (!getAppCacheDir().exists()) {
            getAppCacheDir().mkdir();
            File file = new File(getAppCacheDir(), fileName);
            return file;
        } else {
            File file = new File(getAppCacheDir(), fileName);
            return file;
        }
    }

    /**
     * Uses the same name rule as buildFileName inside appCacheDir, so "a/b/clip.mp4" maps to
     * appCacheDir/ahaa_clip.mp4.
     */
    public final File getFileForUrl(String url) {
        if (url != null) {
            StringBuilder builder = new StringBuilder("ahaa_");
            String name = url.substring(url.lastIndexOf("/") + 1);
            return getAppCacheFile(builder.append(name).toString());
        }
        Intrinsics.checkNotNullParameter(null, "url");
        throw null;
    }

    public final String buildFileName(String url) {
        if (url != null) {
            StringBuilder builder = new StringBuilder("ahaa_");
            String name = url.substring(url.lastIndexOf("/") + 1);
            return builder.append(name).toString();
        }
        Intrinsics.checkNotNullParameter(null, "url");
        throw null;
    }

    /**
     * Maps a URL to its path in playlistDir; copyToPlaylist writes to that path.
     */
    public final File getPlaylistFile(String url) {
        if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        }
        return new File((File) playlistDir.getValue(), buildFileName(url));
    }

    /**
     * Extracts the zip stream into wallpaperDir/folderName. An existing folder is returned without
     * reading the stream. Once the folder exists, it is never extracted again here. A failed
     * extraction leaves no folder, so the File returned then does not exist.
     */
    public final File unzip(InputStream inputStream, String folderName) {
        File file = new File((File) wallpaperDir.getValue(), folderName);
        ZipInputStream zipInputStream = null;
        try {
            if (file.exists()) {
                return file;
            }
            file.mkdir();
            zipInputStream = new ZipInputStream(inputStream);
            byte[] buffer = new byte[bufferSize];
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                File entryFile = new File(file, nextEntry.getName());
                // Entries that would land outside the target folder are skipped
                if (!entryFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    zipInputStream.closeEntry();
                    continue;
                }
                // A folder entry becomes a folder, and a file entry gets its parent folders first.
                if (nextEntry.isDirectory()) {
                    entryFile.mkdirs();
                    zipInputStream.closeEntry();
                    continue;
                }
                // getParentFile is never null here, because the canonical-path check keeps every
                // entry inside the target folder.
                entryFile.getParentFile().mkdirs();
                if (!entryFile.exists()) {
                    entryFile.createNewFile();
                }
                // FileOutputStream truncates a file already at this path, so a duplicate entry
                // name overwrites the earlier entry's bytes.
                FileOutputStream outputStream = new FileOutputStream(entryFile);
                try {
                    while (true) {
                        int read = zipInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                } finally {
                    outputStream.flush();
                    outputStream.close();
                    zipInputStream.closeEntry();
                }
            }
        } catch (OutOfMemoryError | Exception failed) {
            // A half-extracted folder is removed, so a later call extracts the archive again.
            FilesKt.deleteRecursively(file);
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return file;
    }

    /**
     * Streams body into appCacheDir/fileName, replacing an earlier file of that name, and returns
     * that File. After a read or write Exception the partial file is deleted, so the returned File
     * then does not exist.
     */
    public final File saveResponseBody(ResponseBody body, String fileName) {
        if (fileName == null) {
            Intrinsics.checkNotNullParameter(null, "fileName");
            throw null;
        }
        File file = getAppCacheFile(fileName);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            try {
                if (file.exists()) {
                    file.delete();
                }
                byte[] buffer = new byte[bufferSize];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } catch (Exception e) {
                file.delete();
            } finally {
                // Streams are closed here on both success and failure. An Exception thrown by
                // close reaches the outer catch, which discards it.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            e.getMessage();
        }
        return file;
    }

    /**
     * Copies file to the playlist path for url and returns that target; overwrite=true replaces an
     * earlier copy. Errors from FilesKt.copyTo, such as a missing source, propagate to the caller.
     */
    public final File copyToPlaylist(File file, String url) {
        File target = getPlaylistFile(url);
        target.setReadable(true);
        target.setWritable(true);
        FilesKt.copyTo(file, target, true, bufferSize);
        return target;
    }

    public final File getAppCacheDir() {
        // Reading the Lazy creates wallpaper_app_cache_dir on first use.
        return (File) appCacheDir.getValue();
    }

    /**
     * Reads the _display_name of the first row the resolver returns for uri. Returns null for a
     * null uri, a failed or null query, or any Exception while reading, such as an empty cursor or
     * a missing column. The cursor is closed on every path.
     */
    public final String queryDisplayName(Uri uri) {
        Cursor query;
        try {
            query = uri == null ? null : App.getContext().getContentResolver().query(uri, null, null, null, null);
        } catch (Exception unused) {
            return null;
        }
        if (query == null) {
            return null;
        }
        String displayName;
        try {
            int columnIndex = query.getColumnIndex("_display_name");
            query.moveToFirst();
            displayName = query.getString(columnIndex);
        } catch (Exception unused) {
            query.close();
            return null;
        } catch (Throwable th) {
            query.close();
            throw th;
        }
        query.close();
        return displayName;
    }
}
