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

    public static String sanitizeFileName(String str) {
        if (str == null) {
            str = "video";
        }
        String replaceAll = Pattern.compile("[/\\\\\u0000]").matcher(str).replaceAll("_");
        replaceAll.getClass();
        String obj = StringsKt.trim(replaceAll).toString();
        if (obj.length() == 0) {
            obj = "video";
        }
        return (obj.equals(".") || obj.equals("..")) ? "video" : obj;
    }

    public static Uri getUri(MethodCall methodCall) {
        Object a = methodCall.argument("uri");
        a.getClass();
        Uri parse = Uri.parse((String) a);
        parse.getClass();
        return parse;
    }

    public final ParcelFileDescriptor openDescriptor(Uri uri) throws FileNotFoundException {
        ParcelFileDescriptor openFileDescriptor = this.activity.getContentResolver().openFileDescriptor(uri, "r");
        if (openFileDescriptor == null) {
            throw new FileNotFoundException("no descriptor");
        }
        return openFileDescriptor;
    }

    public final Map resolveFileInfo(Uri uri) {
        boolean z;
        String string = null;
        long j = -1;
        Context context = this.activity;
        try {
            context.getContentResolver().takePersistableUriPermission(uri, 1);
            z = true;
        } catch (SecurityException unused) {
            z = false;
        }
        try {
            Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        string = query.getString(0);
                        if (!query.isNull(1)) {
                            j = query.getLong(1);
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
            boolean z2 = false;
            try {
                if (j < 0) {
                    j = openDescriptor.getStatSize();
                }
                try {
                    z2 = OsConstants.S_ISREG(Os.fstat(openDescriptor.getFileDescriptor()).st_mode);
                } catch (Exception unused3) {
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(openDescriptor, th);
                throw th;
            }
            openDescriptor.close();
            isRegularFile = z2;
        } catch (SecurityException e) {
            throw e;
        } catch (Exception unused4) {
        }
        if (isRegularFile) {
            return MapsKt.mapOf(new Pair[]{new Pair("uri", uri.toString()), new Pair("name", string), new Pair("size", Long.valueOf(j)), new Pair("persisted", Boolean.valueOf(z))});
        }
        if (z) {
            try {
                context.getContentResolver().releasePersistableUriPermission(uri, 1);
            } catch (Throwable unused5) {
            }
        }
        File file = new File(context.getFilesDir(), "file_picker");
        long currentTimeMillis = System.currentTimeMillis();
        while (true) {
            File file2 = new File(file, String.valueOf(currentTimeMillis));
            if (!file2.exists()) {
                break;
            }
            currentTimeMillis++;
        }
        File file3 = new File(file, String.valueOf(currentTimeMillis));
        try {
            if (j > 0 && new StatFs(context.getFilesDir().getPath()).getAvailableBytes() < j + 209715200) {
                return Collections.singletonMap("failed", "no_space");
            }
            file3.mkdirs();
            File file4 = new File(file3, sanitizeFileName(string));
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                return Collections.singletonMap("failed", "unreadable");
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file4);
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
            return Collections.singletonMap("path", file4.getPath());
        } catch (Exception unused6) {
            FilesKt.deleteRecursively(file3);
            return Collections.singletonMap("failed", new StatFs(context.getFilesDir().getPath()).getAvailableBytes() < 209715200 ? "no_space" : "unreadable");
        }
    }

    public final byte[] readBytes(int i, long j, long j2) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor;
        synchronized (this.descriptors) {
            parcelFileDescriptor = (ParcelFileDescriptor) this.descriptors.get(Integer.valueOf(i));
        }
        if (parcelFileDescriptor == null) {
            throw new IllegalStateException("closed reader");
        }
        FileChannel channel = new FileInputStream(parcelFileDescriptor.getFileDescriptor()).getChannel();
        ByteBuffer allocate = ByteBuffer.allocate((int) (j2 - j));
        long j3 = j;
        while (allocate.hasRemaining()) {
            int read = channel.read(allocate, j3);
            if (read < 0) {
                break;
            }
            j3 += read;
        }
        byte[] array = allocate.array();
        array.getClass();
        return Arrays.copyOf(array, allocate.position());
    }

    public final int releaseStaleUriPermissions(List list, long j) {
        Set keptUris = CollectionsKt.toSet(list);
        Context context = this.activity;
        Iterator it = context.getContentResolver().getPersistedUriPermissions().iterator();
        int i = 0;
        while (it.hasNext()) {
            UriPermission uriPermission = (UriPermission) it.next();
            if (!keptUris.contains(uriPermission.getUri().toString()) && uriPermission.getPersistedTime() < j) {
                try {
                    context.getContentResolver().releasePersistableUriPermission(uriPermission.getUri(), 1);
                    i++;
                } catch (SecurityException unused) {
                }
            }
        }
        return i;
    }

    @Override // unnamed.CallHandler
    public final void onMethodCall(MethodCall methodCall, MethodResult result) {
        methodCall.getClass();
        if (!Intrinsics.areEqual(methodCall.method, "pick")) {
            threadPool.execute(new FileOperationTask(methodCall, this, (ResultSink) result, 2));
            return;
        }
        boolean b = Intrinsics.areEqual(methodCall.argument("videoOnly"), Boolean.TRUE);
        if (this.pendingResult != null) {
            ((ResultSink) result).error("already_active", "picker already open", null);
            return;
        }
        Intent addFlags = (!b || (Build.VERSION.SDK_INT < 33 && (Build.VERSION.SDK_INT < 30 || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) < 2))) ? new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(b ? "video/*" : "*/*").addFlags(65) : new Intent("android.provider.action.PICK_IMAGES").setType("video/*");
        addFlags.getClass();
        this.pendingResult = (ResultSink) result;
        try {
            this.activity.startActivityForResult(addFlags, 22343);
        } catch (ActivityNotFoundException e) {
            this.pendingResult = null;
            ((ResultSink) result).error("no_picker", e.getClass().getSimpleName(), null);
        }
    }
}
