package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class FileOperationTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public FileOperationTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Map result;
        Map fileInfo;
        String displayName = null;
        Object value = null;
        switch (this.kind) {
            case 0: {
                FontRequest request = (FontRequest) this.first;
                EmojiCompatLoader loader = (EmojiCompatLoader) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    FontResult font = EmojiCompatLoader.queryFont(request.context);
                    if (font != null) {
                        FontRequestWorker worker = font.worker;
                        synchronized (worker.lock) {
                            worker.executor = executor;
                        }
                        font.worker.load(new LoadRunnable(loader, executor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable error) {
                    loader.fail(error);
                    executor.shutdown();
                    return;
                }
            }
            case 1: {
                FilePickerHandler filePickerHandler = (FilePickerHandler) this.first;
                Uri uri = (Uri) this.second;
                MethodResult reply = (MethodResult) this.third;
                try {
                    fileInfo = filePickerHandler.resolveFileInfo(uri);
                } catch (SecurityException e) {
                    fileInfo = Collections.singletonMap("failed", "denied");
                } catch (Exception e) {
                    fileInfo = Collections.singletonMap("failed", "unreadable");
                }
                filePickerHandler.mainHandler.post(new ResultMessage(16, reply, fileInfo));
                return;
            }
            case 2: {
                MethodCall methodCall = (MethodCall) this.first;
                FilePickerHandler filePickerHandler = (FilePickerHandler) this.second;
                ResultSink reply = (ResultSink) this.third;
                try {
                    String method = methodCall.method;
                    if (method == null) {
                        filePickerHandler.mainHandler.post(new ReplyRunnable(12, reply));
                        return;
                    }
                    switch (method) {
                        case "releaseExcept": {
                            List list = (List) methodCall.argument("keep");
                            if (list == null) {
                                list = EmptyList.INSTANCE;
                            }
                            Object before = methodCall.argument("before");
                            value = filePickerHandler.releaseStaleUriPermissions(list, ((Number) before).longValue());
                            break;
                        }
                        case "openFd":
                            value = filePickerHandler.openDescriptor(FilePickerHandler.getUri(methodCall)).detachFd();
                            break;
                        case "openRead": {
                            ParcelFileDescriptor descriptor = filePickerHandler.openDescriptor(FilePickerHandler.getUri(methodCall));
                            int handle;
                            synchronized (filePickerHandler.descriptors) {
                                handle = filePickerHandler.nextKey;
                                filePickerHandler.nextKey = handle + 1;
                                filePickerHandler.descriptors.put(handle, descriptor);
                            }
                            value = MapsKt.mapOf(new Pair("handle", handle), new Pair("size", descriptor.getStatSize()));
                            break;
                        }
                        case "closeRead": {
                            ParcelFileDescriptor descriptor;
                            synchronized (filePickerHandler.descriptors) {
                                descriptor = (ParcelFileDescriptor) filePickerHandler.descriptors.remove(methodCall.argument("handle"));
                            }
                            if (descriptor != null) {
                                descriptor.close();
                            }
                            break;
                        }
                        case "read": {
                            int handle = ((Number) methodCall.argument("handle")).intValue();
                            long start = ((Number) methodCall.argument("start")).longValue();
                            value = filePickerHandler.readBytes(handle, start, ((Number) methodCall.argument("end")).longValue());
                            break;
                        }
                        case "size": {
                            ParcelFileDescriptor descriptor = filePickerHandler.openDescriptor(FilePickerHandler.getUri(methodCall));
                            try {
                                value = descriptor.getStatSize();
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(descriptor, e);
                                throw e;
                            }
                            descriptor.close();
                            break;
                        }
                        case "check":
                            filePickerHandler.openDescriptor(FilePickerHandler.getUri(methodCall)).close();
                            break;
                        case "closeFd": {
                            ParcelFileDescriptor.adoptFd(((Number) methodCall.argument("fd")).intValue()).close();
                            break;
                        }
                        default:
                            filePickerHandler.mainHandler.post(new ReplyRunnable(12, reply));
                            return;
                    }
                    filePickerHandler.mainHandler.post(new ResultMessage(17, reply, value));
                    return;
                } catch (SecurityException e) {
                    filePickerHandler.mainHandler.post(new ResultMessage(18, reply, e));
                    return;
                } catch (Exception e) {
                    filePickerHandler.mainHandler.post(new ResultMessage(19, reply, e));
                    return;
                }
            }
            default: {
                ActivityRequest request = (ActivityRequest) this.first;
                Uri uri = (Uri) this.second;
                String mimeType = (String) this.third;
                Activity activity = request.activity;
                long size = -1L;
                try {
                    Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                displayName = cursor.getString(0);
                                if (!cursor.isNull(1)) {
                                    size = cursor.getLong(1);
                                }
                            }
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(cursor, e);
                            throw e;
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                }
                String name = displayName;
                if (name == null) {
                    name = uri.getLastPathSegment();
                }
                if (name == null) {
                    name = "";
                }
                String lastSegment = StringsKt.substringAfterLast(name, '/', name);
                // Replace characters that are not allowed in file names.
                Pattern unsafeCharacters = Pattern.compile("[\\\\:*?\"<>|\\u0000-\\u001f]");
                String replaced = unsafeCharacters.matcher(lastSegment).replaceAll("_");
                String cleaned = StringsKt.trim(replaced).toString();
                char[] chars = {'.'};
                // Drop leading dots so the file is not hidden.
                CharSequence trimmed = "";
                int length = cleaned.length();
                for (int i = 0; i < length; i++) {
                    char charAt = cleaned.charAt(i);
                    int match = 0;
                    while (true) {
                        if (match >= chars.length) {
                            match = -1;
                            break;
                        }
                        if (charAt == chars[match]) {
                            break;
                        }
                        match++;
                    }
                    if (match < 0) {
                        trimmed = cleaned.subSequence(i, cleaned.length());
                        break;
                    }
                }
                String fileName = trimmed.toString();
                if (fileName.length() == 0) {
                    fileName = "video";
                }
                // Keep at most the last 120 characters of the name.
                if (fileName.length() > 120) {
                    int nameLength = fileName.length();
                    fileName = fileName.substring(nameLength - (120 > nameLength ? nameLength : 120));
                }
                boolean hasExtension = fileName.indexOf('.', 0) >= 0;
                if (!hasExtension) {
                    String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    if (extensionFromMimeType == null) {
                        extensionFromMimeType = StringsKt.removePrefix(StringsKt.substringAfter(mimeType, '/', mimeType), "x-");
                    }
                    fileName = fileName + "." + extensionFromMimeType;
                }
                File copyDir = new File(activity.getFilesDir(), "system_open/" + UUID.randomUUID());
                try {
                    // Require 64 MiB of free space beyond the file size.
                    if (size > 0 && new StatFs(activity.getFilesDir().getPath()).getAvailableBytes() < size + 67108864L) {
                        result = Collections.singletonMap("failed", "no_space");
                    } else {
                        copyDir.mkdirs();
                        File copy = new File(copyDir, fileName);
                        InputStream input = activity.getContentResolver().openInputStream(uri);
                        if (input == null) {
                            result = Collections.singletonMap("failed", "unreadable");
                        } else {
                            try {
                                FileOutputStream output = new FileOutputStream(copy);
                                try {
                                    ByteStreamsKt.copyTo(input, output, 1048576);
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(output, e);
                                    throw e;
                                }
                                output.close();
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(input, e);
                                throw e;
                            }
                            input.close();
                            result = Collections.singletonMap("path", copy.getPath());
                        }
                    }
                } catch (SecurityException e) {
                    FilesKt.deleteRecursively(copyDir);
                    result = Collections.singletonMap("failed", "unreadable");
                } catch (Exception e) {
                    FilesKt.deleteRecursively(copyDir);
                    result = Collections.singletonMap("failed", "copy");
                }
                request.handler.post(new ResultMessage(23, request, result));
                return;
            }
        }
    }
}
