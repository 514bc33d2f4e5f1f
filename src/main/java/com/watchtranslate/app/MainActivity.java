/*
 * Hosts the screen and routes the picker's answer to the shared FilePickerHandler. A cancel is
 * answered directly. A chosen uri goes to the handler's single-thread executor.
 */
package com.watchtranslate.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.FileOperationTask;
import unnamed.FilePickerHandler;
import unnamed.ResultSink;

/**
 * The app's screen. The Flutter side reaches the file channel through filePickerHandler.
 */
public class MainActivity extends Activity {
    public FilePickerHandler filePickerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.filePickerHandler = new FilePickerHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FilePickerHandler handler = this.filePickerHandler;
        ResultSink result = handler.pendingResult;
        if (requestCode != 22343 || result == null) {
            return;
        }
        // Cleared before answering, so the next pick is not refused as already_active.
        handler.pendingResult = null;
        // A cancel, or a result with no data or no uri, is answered with null at once on this
        // thread.
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            result.success(null);
            return;
        }
        handler.singleThreadExecutor.execute(new FileOperationTask(handler, uri, result, 1));
    }
}
