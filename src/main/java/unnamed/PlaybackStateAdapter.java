/*
 * Parses a JSON object into a PlaybackState by looping over selectName against the two response
 * names. Index 0 reads an int position and index 1 reads a state string; any other result ends the
 * loop and builds the value. If either field never arrived, missingField is called for it and the
 * method does not return normally.
 */
package unnamed;

import java.util.List;

public final class PlaybackStateAdapter implements ResponseAdapter {

  public static final PlaybackStateAdapter INSTANCE = (new PlaybackStateAdapter());
  /**
   * The list order fixes the indexes: selectName returning 0 means position, 1 means state.
   */
  public static final List RESPONSE_NAMES = Lists.of("playPositionMilliseconds", "state");

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

    Preconditions.checkNotNullParameter(reader, "reader");
    Preconditions.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

    Integer playPositionMilliseconds = null;
    PlayerState state = null;
    while (true) {
      int selectNameResult = reader.selectName(RESPONSE_NAMES);
      if (selectNameResult != 0) {
        if (selectNameResult != 1) {
          if (playPositionMilliseconds == null) {
            JsonReaders.missingField(reader, "playPositionMilliseconds");
            throw null;
          }
          if (state == null) {
            JsonReaders.missingField(reader, "state");
            throw null;
          }
          return new PlaybackState(playPositionMilliseconds, state);
        } else {
          String stateRawValue = reader.nextString();
          Preconditions.checkNotNull(stateRawValue);

          // First entry whose raw value matches, otherwise UNKNOWN__
          EntryIterator entries = new EntryIterator(0, PlayerState.ENTRIES);
          Object candidate;
          do {
            if (!entries.hasNext()) {
              candidate = null;
              break;
            }
            candidate = entries.next();
          } while (!Preconditions.areEqual(((PlayerState) candidate).rawValue, stateRawValue));

          state = (PlayerState) candidate;
          if (state == null) {
            state = PlayerState.UNKNOWN__;
          }
        }

      } else {
        playPositionMilliseconds = (Integer) Adapters.INT.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
