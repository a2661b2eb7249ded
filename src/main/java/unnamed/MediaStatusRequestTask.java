/*
 * Answers a media status request with a result that carries an error only when the processor
 * reports the request in a state other than 2.
 */
package unnamed;

import com.google.android.gms.cast.MediaError;

import org.json.JSONObject;

public final class MediaStatusRequestTask extends DefaultCommandHandlerStub
{
  public final JSONObject requestJson;
  public final MediaCommandProcessor requestParser;

  public MediaStatusRequestTask(MediaCommandProcessor processor, JSONObject json, String senderId)
  {
    this.requestJson = json;
    this.requestParser = processor;
  }

  @Override
  public final CommandResult execute()
  {
    JSONObject json = this.requestJson;
    // optInt returns 0 when requestId is missing or is not a number.
    int requestId = json.optInt("requestId");
    MediaError error = null;
    if (this.requestParser.getRequestState(json) != 2)
      error = new MediaError("ERROR", requestId, Integer.valueOf(999), null, null);
    return new CommandResult(error);
  }
}
