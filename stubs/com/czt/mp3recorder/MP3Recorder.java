// Stand-in for the czt MP3Recorder fork: records the microphone into the file through android.media.MediaRecorder
// (AAC in an MPEG-4 container: MediaRecorder has no MP3 encoder); recorder errors go to the handler as messages.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File file;
    private final Handler errorHandler;
    private MediaRecorder recorder;

    public MP3Recorder(File file, Handler errorHandler) {
        this.file = file;
        this.errorHandler = errorHandler;
    }

    public void start() throws IOException {
        if (recorder != null) return;
        MediaRecorder r = new MediaRecorder();
        r.setAudioSource(MediaRecorder.AudioSource.MIC);
        r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        r.setOutputFile(file.getPath());
        r.setOnErrorListener((mr, what, extra) -> {
            if (errorHandler != null) errorHandler.sendEmptyMessage(what);
        });
        try {
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = r;
    }

    public void stop() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was recorded: the file holds nothing usable
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
