/*
 * Protobuf-lite message with version_ defaulting to 1 and a repeated field list that starts empty.
 * One shared default instance is registered when the class loads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
   private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
   private int bitField0_;
   private int version_ = 1;
   private FieldList field_ = ArrayFieldList.EMPTY;

   static {
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatch(int method) {
      // Shifted by one so that method 1 returns byte 1, 3 returns the message info, 4 returns a
      // new instance, 5 returns a provider wrapping the default, 6 returns the default itself, and
      // 2 or any other value returns null.
      int ordinal = method - 1;
      if (ordinal != 0) {
         if (ordinal != 2) {
            if (ordinal != 3) {
               if (ordinal != 4) {
                  if (ordinal != 5) {
                     return null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new DefaultInstanceProvider(DEFAULT_INSTANCE);
               }
            } else {
               return new ProtoMessage();
            }
         } else {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldType.ENUM, "", Field.class});
         }
      } else {
         return (byte)1;
      }
   }
}
