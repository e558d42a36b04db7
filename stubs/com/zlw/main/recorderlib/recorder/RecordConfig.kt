// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry): the file
// formats a recording can be saved in.
package com.zlw.main.recorderlib.recorder

object RecordConfig {
    enum class RecordFormat { MP3, WAV, PCM }
}
