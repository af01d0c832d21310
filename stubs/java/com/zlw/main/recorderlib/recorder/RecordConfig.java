/*
 * Stand-in for ZlwAudioRecorder (com.github.zhaolewei:ZlwAudioRecorder, not fetchable here):
 * the recorder's settings; callers only pick an output format.
 */
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    public enum RecordFormat {
        MP3(".mp3"),
        WAV(".wav"),
        PCM(".pcm");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
