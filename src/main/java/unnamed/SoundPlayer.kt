/*
 * One shared instance plays a short acknowledgement tone on the music stream.
 */
package unnamed

import android.media.AudioManager
import android.media.ToneGenerator

/** The reward sound: a short tone. */
class SoundPlayer private constructor() {
    /**
     * Created on the first play, at volume 80 of ToneGenerator's 0–100 range; the tone lasts 200
     * ms.
     */
    private val tone by lazy { ToneGenerator(AudioManager.STREAM_MUSIC, 80) }

    fun play() {
        tone.startTone(ToneGenerator.TONE_PROP_ACK, 200)
    }

    companion object {
        private val instance = SoundPlayer()

        @JvmStatic
        fun getInstance(): SoundPlayer = instance
    }
}
