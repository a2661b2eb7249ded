package unnamed;

import java.util.List;

public final class PlaybackStateAdapter implements ResponseAdapter {

  public static final PlaybackStateAdapter INSTANCE = (new PlaybackStateAdapter());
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
          int playPositionMilliseconds_unwrapped = playPositionMilliseconds;
          if (state == null) {
            JsonReaders.missingField(reader, "state");
            throw null;
          }
          PlayerState state_unwrapped = state;
          return new PlaybackState(playPositionMilliseconds_unwrapped, state_unwrapped);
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

          PlayerState state_;
          state_ = (PlayerState) candidate;
          if (state_ == null) {
            state_ = PlayerState.UNKNOWN__;
          }

          state = state_;
        }

      } else {
        playPositionMilliseconds = (Integer) Adapters.INT.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
