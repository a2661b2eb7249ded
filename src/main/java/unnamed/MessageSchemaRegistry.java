/*
 * Process-wide cache of message schemas keyed by class. A schema is built on the first request for
 * a class from that class's descriptor info, and only one instance per class is kept, even when
 * first calls run concurrently.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageSchemaRegistry
{
  public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();
  public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
  public final MessageInfoSource schemaFactory = new MessageInfoSource(1);

  public static MessageSchemaRegistry getInstance()
  {
    return INSTANCE;
  }

  public final Schema schemaFor(Class messageClass)
  {
    if (messageClass == null)
      throw new NullPointerException("messageType");
    ConcurrentHashMap cache = this.schemaCache;
    Schema schema = (Schema)cache.get(messageClass);
    if (schema == null)
    {
      MessageInfoSource factory = this.schemaFactory;
      MessageDescriptorInfo info = ((MessageInfoLookup)factory.lookup).describe(messageClass);
      // When flag bit 2 is set, a FlaggedSchema is built from the default instance; otherwise a
      // GeneratedSchema is built.
      if ((info.flags & 2) == 2)
      {
        UnknownFieldSupport fieldSupport = SchemaSupport.unknownFields;
        schema = new FlaggedSchema(fieldSupport, info.defaultInstance);
      }
      else
      {
        UnknownFieldSupport fieldSupport = SchemaSupport.unknownFields;
        // Syntax 2 gives 1, so it gets no extension support. Any other syntax gets
        // ExtensionSchemas.DEFAULT; for example, syntax 1 gives 0.
        ExtensionSupport extensions = info.getSyntax() - 1 != 1 ? ExtensionSchemas.DEFAULT : null;
        schema = GeneratedSchema.create(info, fieldSupport, extensions);
      }
      // Another thread may have registered a schema in the meantime.
      Schema existing = (Schema)cache.putIfAbsent(messageClass, schema);
      // The thread that loses the race discards the schema it built, so all callers share the
      // stored one.
      if (existing != null)
        return existing;
    }
    return schema;
  }
}
