package unnamed;

import java.io.IOException;

public abstract class MessageBuilder implements Cloneable {
  public final LiteMessage defaultInstance;

  public LiteMessage instance;

  public boolean isBuilt;

  /**
   * Creates a new builder whose working instance is a new mutable instance obtained from
   * {@code messageForDefaultInstance}.
   */
  public MessageBuilder(LiteMessage messageForDefaultInstance) {
    this.defaultInstance = messageForDefaultInstance;
    // 4 yields a new mutable instance
    instance = (LiteMessage) messageForDefaultInstance.dynamicMethod(4);
    isBuilt = false;
  }

  @Override
  public final MessageBuilder clone() {
    // 5 yields a new builder
    MessageBuilder builder =
        (MessageBuilder)
            defaultInstance.dynamicMethod(5);
    // buildPartial freezes this builder's instance, so this builder copies before its next change
    // and the clone never shares mutable state.
    builder.mergeFrom(buildPartial());
    return builder;
  }



  /**
   * Merges {@code other} into the working instance, copying it first if it was already built.
   */
    public final void mergeFrom(LiteMessage other) {
        // An already built instance may be shared, so it is copied before being changed.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        LiteMessage current = this.instance;
        MessageSchemaRegistry.INSTANCE.schemaFor(current.getClass()).mergeFrom(current, other);
    }

    public final void mergeFrom(byte[] bytes, int length, ExtensionRegistry extensionRegistry) {
        try {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            try {
                Schema schema = MessageSchemaRegistry.INSTANCE.schemaFor(this.instance.getClass());
                LiteMessage message = this.instance;
                DecoderRegisters registers = new DecoderRegisters();
                extensionRegistry.getClass();
                // Parsing reads length bytes from offset 0 into the working instance.
                schema.mergeFromBytes(message, bytes, 0, length, registers);
                return;
            } catch (InvalidMessageException e) {
                throw e;
            } catch (IndexOutOfBoundsException unused) {
                // Running past the end of the array is reported as a truncated message.
                throw InvalidMessageException.truncatedMessage();
            } catch (IOException e) {
                throw new RuntimeException("Reading from byte array should not throw IOException.", e);
            }
        } catch (Throwable thrown) {
            // Any throwable leaves unchanged, checked or not, without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the message and fails if its required fields are not initialized.
     */
    public final LiteMessage build() {
        LiteMessage message = buildPartial();
        // 1 yields the memoized initialization state
        byte initialized = ((Byte) message.dynamicMethod(1)).byteValue();
        // 1 skips the check and 0 fails without rechecking. Any other value runs the full schema
        // check.
        if (initialized != 1) {
            if (initialized != 0) {
                initialized = MessageSchemaRegistry.INSTANCE.schemaFor(message.getClass()).isInitialized(message) ? (byte) 1 : 0;
                message.dynamicMethod(2);
            }
            if (initialized == 0) {
                throw new UnexpectedStateException("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
            }
        }
        return message;
    }

    /**
     * Makes the working instance immutable and marks this builder as built.
     */
    public final LiteMessage buildPartial() {
        // Repeated calls return the same immutable instance without rebuilding it.
        if (isBuilt) {
            return instance;
        }

        LiteMessage current = this.instance;
        MessageSchemaRegistry.INSTANCE.schemaFor(current.getClass()).makeImmutable(current);
        isBuilt = true;
        return this.instance;
    }

  /**
   * Copies the working instance into a new mutable one so a message already returned by
   * buildPartial stays unchanged.
   */
  public final void copyOnWrite() {
    LiteMessage newInstance =
        (LiteMessage) instance.dynamicMethod(4);
    LiteMessage current = this.instance;
    MessageSchemaRegistry.INSTANCE.schemaFor(newInstance.getClass()).mergeFrom(newInstance, current);
    instance = newInstance;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
