package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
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
        Map result2;
        int kind = this.kind;
        String str = null;
        Object result3 = null;
        switch (kind) {
            case 0: {
                FontRequest request = (FontRequest) this.first;
                EmojiCompatLoader loader = (EmojiCompatLoader) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    FontResult result4 = EmojiCompatLoader.queryFont(request.query);
                    if (result4 != null) {
                        FontRequestWorker worker = (FontRequestWorker) result4.worker;
                        synchronized (worker.lock) {
                            worker.executor = executor;
                        }
                        FontResult font = result4;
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
                    result2 = filePickerHandler.resolveFileInfo(uri);
                } catch (SecurityException e) {
                    result2 = Collections.singletonMap("failed", "denied");
                } catch (Exception e) {
                    result2 = Collections.singletonMap("failed", "unreadable");
                }
                filePickerHandler.mainHandler.post(new ResultMessage(16, reply, result2));
                return;
            }
            case 2: {
                MethodCall methodCall = (MethodCall) this.first;
                FilePickerHandler filePickerHandler2 = (FilePickerHandler) this.second;
                ResultSink it = (ResultSink) this.third;
                try {
                    String method = methodCall.method;
                    if (method == null) {
                        filePickerHandler2.mainHandler.post(new ReplyRunnable(12, it));
                        return;
                    }
                    switch (method) {
                        case "releaseExcept": {
                            List list = (List) methodCall.argument("keep");
                            if (list == null) {
                                list = EmptyList.INSTANCE;
                            }
                            Object before = methodCall.argument("before");
                            result3 = filePickerHandler2.releaseStaleUriPermissions(list, ((Number) before).longValue());
                            break;
                        }
                        case "openFd":
                            result3 = filePickerHandler2.openDescriptor(FilePickerHandler.getUri(methodCall)).detachFd();
                            break;
                        case "openRead": {
                            ParcelFileDescriptor open = filePickerHandler2.openDescriptor(FilePickerHandler.getUri(methodCall));
                            int handle;
                            synchronized (filePickerHandler2.descriptors) {
                                handle = filePickerHandler2.nextKey;
                                filePickerHandler2.nextKey = handle + 1;
                                filePickerHandler2.descriptors.put(handle, open);
                            }
                            result3 = MapsKt.mapOf(new Pair("handle", handle), new Pair("size", open.getStatSize()));
                            break;
                        }
                        case "closeRead": {
                            ParcelFileDescriptor remove;
                            synchronized (filePickerHandler2.descriptors) {
                                HashMap hashMap = filePickerHandler2.descriptors;
                                Object handleArgument = methodCall.argument("handle");
                                remove = (ParcelFileDescriptor) hashMap.remove(handleArgument);
                            }
                            if (remove != null) {
                                remove.close();
                            }
                            break;
                        }
                        case "read": {
                            Object handleArgument = methodCall.argument("handle");
                            int intValue = ((Number) handleArgument).intValue();
                            Object startArgument = methodCall.argument("start");
                            long longValue = ((Number) startArgument).longValue();
                            Object endArgument = methodCall.argument("end");
                            result3 = filePickerHandler2.readBytes(intValue, longValue, ((Number) endArgument).longValue());
                            break;
                        }
                        case "size": {
                            ParcelFileDescriptor parcelFileDescriptor = filePickerHandler2.openDescriptor(FilePickerHandler.getUri(methodCall));
                            try {
                                result3 = parcelFileDescriptor.getStatSize();
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(parcelFileDescriptor, e);
                                throw e;
                            }
                            parcelFileDescriptor.close();
                            break;
                        }
                        case "check":
                            filePickerHandler2.openDescriptor(FilePickerHandler.getUri(methodCall)).close();
                            break;
                        case "closeFd": {
                            Object fdArgument = methodCall.argument("fd");
                            ParcelFileDescriptor.adoptFd(((Number) fdArgument).intValue()).close();
                            break;
                        }
                        default:
                            filePickerHandler2.mainHandler.post(new ReplyRunnable(12, it));
                            return;
                    }
                    filePickerHandler2.mainHandler.post(new ResultMessage(17, it, (Serializable) result3));
                    return;
                } catch (SecurityException e) {
                    filePickerHandler2.mainHandler.post(new ResultMessage(18, it, e));
                    return;
                } catch (Exception e) {
                    filePickerHandler2.mainHandler.post(new ResultMessage(19, it, e));
                    return;
                }
            }
            default: {
                ActivityRequest request2 = (ActivityRequest) this.first;
                Uri uri2 = (Uri) this.second;
                String mimeType = (String) this.third;
                Activity activity = (Activity) request2.activity;
                long longValue2 = -1L;
                try {
                    Cursor cursor = activity.getContentResolver().query(uri2, new String[]{"_display_name", "_size"}, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                str = cursor.getString(0);
                                if (!cursor.isNull(1)) {
                                    longValue2 = cursor.getLong(1);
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
                String str2 = str;
                if (str2 == null) {
                    str2 = uri2.getLastPathSegment();
                }
                if (str2 == null) {
                    str2 = "";
                }
                String lastSegment = StringsKt.substringAfterLast(str2, '/', str2);
                // Replace characters that are not allowed in file names.
                Pattern compile = Pattern.compile("[\\\\:*?\"<>|\\u0000-\\u001f]");
                String replaceAll = compile.matcher(lastSegment).replaceAll("_");
                String trim = StringsKt.trim(replaceAll).toString();
                char[] chars = {'.'};
                // Drop leading dots so the file is not hidden.
                CharSequence trimmed = "";
                int length = trim.length();
                for (int i = 0; i < length; i++) {
                    char charAt = trim.charAt(i);
                    int i2 = 0;
                    while (true) {
                        if (i2 >= chars.length) {
                            i2 = -1;
                            break;
                        }
                        if (charAt == chars[i2]) {
                            break;
                        }
                        i2++;
                    }
                    if (i2 < 0) {
                        trimmed = trim.subSequence(i, trim.length());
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
                File file = new File(activity.getFilesDir(), "system_open/" + UUID.randomUUID());
                try {
                    // Require 64 MiB of free space beyond the file size.
                    if (longValue2 > 0 && new StatFs(activity.getFilesDir().getPath()).getAvailableBytes() < longValue2 + 67108864L) {
                        result = Collections.singletonMap("failed", "no_space");
                    } else {
                        file.mkdirs();
                        File file2 = new File(file, fileName);
                        InputStream input = activity.getContentResolver().openInputStream(uri2);
                        if (input == null) {
                            result = Collections.singletonMap("failed", "unreadable");
                        } else {
                            try {
                                FileOutputStream output = new FileOutputStream(file2);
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
                            result = Collections.singletonMap("path", file2.getPath());
                        }
                    }
                } catch (SecurityException e) {
                    FilesKt.deleteRecursively(file);
                    result = Collections.singletonMap("failed", "unreadable");
                } catch (Exception e) {
                    FilesKt.deleteRecursively(file);
                    result = Collections.singletonMap("failed", "copy");
                }
                ((Handler) request2.handler).post(new ResultMessage(23, request2, result));
                return;
            }
        }
    }
}
