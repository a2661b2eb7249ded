/*
 * A single callback: full volume arrives as 65535 and silence as 0.
 */
package unnamed;

/** Told of a local change of the music volume, scaled to the engine's 0..65535. */
public interface VolumeChangeListener {
    void onVolumeChanged(int volume);
}
