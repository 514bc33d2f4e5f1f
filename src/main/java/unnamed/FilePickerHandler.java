package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.system.Os;
import android.system.OsConstants;

import com.watchtranslate.app.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FilePickerHandler implements CallHandler {
    public final Activity activity;
    public ResultSink pendingResult;
    public final ExecutorService threadPool;
    public final ExecutorService singleThreadExecutor;
    public final Handler mainHandler;
    public final HashMap descriptors;
    public int nextKey;

    public FilePickerHandler(MainActivity mainActivity) {
        mainActivity.getClass();
        this.activity = mainActivity;
        this.threadPool = Executors.newCachedThreadPool();
        this.singleThreadExecutor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.descriptors = new HashMap();
        this.nextKey = 1;
    }

    public static String sanitizeFileName(String displayName) {
        if (displayName == null) {
            displayName = "video";
        }
        String replaced = Pattern.compile("[/\\\\\u0000]").matcher(displayName).replaceAll("_");
        String name = StringsKt.trim(replaced).toString();
        if (name.length() == 0) {
            name = "video";
        }
        return (name.equals(".") || name.equals("..")) ? "video" : name;
    }

    public static Uri getUri(MethodCall methodCall) {
        Object uriArgument = methodCall.argument("uri");
        uriArgument.getClass();
        return Uri.parse((String) uriArgument);
    }

    public final ParcelFileDescriptor openDescriptor(Uri uri) throws FileNotFoundException {
        ParcelFileDescriptor openFileDescriptor = this.activity.getContentResolver().openFileDescriptor(uri, "r");
        if (openFileDescriptor == null) {
            throw new FileNotFoundException("no descriptor");
        }
        return openFileDescriptor;
    }

    public final Map resolveFileInfo(Uri uri) {
        boolean persisted;
        String displayName = null;
        long size = -1;
        Context context = this.activity;
        try {
            context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            persisted = true;
        } catch (SecurityException unused) {
            persisted = false;
        }
        try {
            Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        displayName = query.getString(0);
                        if (!query.isNull(1)) {
                            size = query.getLong(1);
                        }
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(query, th);
                    throw th;
                }
                query.close();
            }
        } catch (Exception unused2) {
        }
        // Regular files are used in place; anything else is copied into app storage
        boolean isRegularFile = false;
        try {
            ParcelFileDescriptor openDescriptor = openDescriptor(uri);
            boolean regular = false;
            try {
                if (size < 0) {
                    size = openDescriptor.getStatSize();
                }
                try {
                    regular = OsConstants.S_ISREG(Os.fstat(openDescriptor.getFileDescriptor()).st_mode);
                } catch (Exception unused3) {
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(openDescriptor, th);
                throw th;
            }
            openDescriptor.close();
            isRegularFile = regular;
        } catch (SecurityException e) {
            throw e;
        } catch (Exception unused4) {
        }
        if (isRegularFile) {
            return MapsKt.mapOf(new Pair[]{new Pair("uri", uri.toString()), new Pair("name", displayName), new Pair("size", Long.valueOf(size)), new Pair("persisted", Boolean.valueOf(persisted))});
        }
        if (persisted) {
            try {
                context.getContentResolver().releasePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Throwable unused5) {
            }
        }
        File pickerDir = new File(context.getFilesDir(), "file_picker");
        long currentTimeMillis = System.currentTimeMillis();
        while (true) {
            File candidate = new File(pickerDir, String.valueOf(currentTimeMillis));
            if (!candidate.exists()) {
                break;
            }
            currentTimeMillis++;
        }
        File copyDir = new File(pickerDir, String.valueOf(currentTimeMillis));
        try {
            if (size > 0 && new StatFs(context.getFilesDir().getPath()).getAvailableBytes() < size + 209715200) {
                return Collections.singletonMap("failed", "no_space");
            }
            copyDir.mkdirs();
            File copy = new File(copyDir, sanitizeFileName(displayName));
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                return Collections.singletonMap("failed", "unreadable");
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(copy);
                try {
                    ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 1048576);
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(fileOutputStream, th2);
                    throw th2;
                }
                fileOutputStream.close();
            } catch (Throwable th4) {
                CloseableKt.closeFinally(openInputStream, th4);
                throw th4;
            }
            openInputStream.close();
            return Collections.singletonMap("path", copy.getPath());
        } catch (Exception unused6) {
            FilesKt.deleteRecursively(copyDir);
            return Collections.singletonMap("failed", new StatFs(context.getFilesDir().getPath()).getAvailableBytes() < 209715200 ? "no_space" : "unreadable");
        }
    }

    public final byte[] readBytes(int handle, long start, long end) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor;
        synchronized (this.descriptors) {
            parcelFileDescriptor = (ParcelFileDescriptor) this.descriptors.get(Integer.valueOf(handle));
        }
        if (parcelFileDescriptor == null) {
            throw new IllegalStateException("closed reader");
        }
        FileChannel channel = new FileInputStream(parcelFileDescriptor.getFileDescriptor()).getChannel();
        ByteBuffer buffer = ByteBuffer.allocate((int) (end - start));
        long position = start;
        while (buffer.hasRemaining()) {
            int read = channel.read(buffer, position);
            if (read < 0) {
                break;
            }
            position += read;
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    public final int releaseStaleUriPermissions(List list, long before) {
        Set keptUris = CollectionsKt.toSet(list);
        Context context = this.activity;
        Iterator it = context.getContentResolver().getPersistedUriPermissions().iterator();
        int released = 0;
        while (it.hasNext()) {
            UriPermission uriPermission = (UriPermission) it.next();
            if (!keptUris.contains(uriPermission.getUri().toString()) && uriPermission.getPersistedTime() < before) {
                try {
                    context.getContentResolver().releasePersistableUriPermission(uriPermission.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    released++;
                } catch (SecurityException unused) {
                }
            }
        }
        return released;
    }

    @Override // unnamed.CallHandler
    public final void onMethodCall(MethodCall methodCall, MethodResult result) {
        if (!Intrinsics.areEqual(methodCall.method, "pick")) {
            threadPool.execute(new FileOperationTask(methodCall, this, (ResultSink) result, 2));
            return;
        }
        boolean videoOnly = Intrinsics.areEqual(methodCall.argument("videoOnly"), Boolean.TRUE);
        if (this.pendingResult != null) {
            result.error("already_active", "picker already open", null);
            return;
        }
        Intent intent = (!videoOnly || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) < 2))) ? new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(videoOnly ? "video/*" : "*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) : new Intent("android.provider.action.PICK_IMAGES").setType("video/*");
        this.pendingResult = (ResultSink) result;
        try {
            this.activity.startActivityForResult(intent, 22343);
        } catch (ActivityNotFoundException e) {
            this.pendingResult = null;
            result.error("no_picker", e.getClass().getSimpleName(), null);
        }
    }
}
