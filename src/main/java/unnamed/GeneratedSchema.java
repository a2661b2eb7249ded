/*
 * Handles generated messages by reflection rather than from a field table. mergeFrom and
 * makeImmutable both walk the message class and its superclasses up to MessageBase and visit each
 * declared instance field. mergeFrom copies plain values and extends lists, while makeImmutable
 * freezes lists. Byte input is accepted only when its range is empty, and every message counts as
 * initialised.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Schema of a generated message class, working on its declared fields by reflection: merging
 * takes the other message's set values and appends its lists, making immutable freezes the
 * lists. No field table is read from the message info, so only empty input can be parsed.
 */
public class GeneratedSchema implements Schema {
    public final MessageDescriptorInfo info;
    public final UnknownFieldSupport unknownFields;
    public final ExtensionSupport extensions;

    public GeneratedSchema(MessageDescriptorInfo info, UnknownFieldSupport unknownFields, ExtensionSupport extensions) {
        this.info = info;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
    }

    public static GeneratedSchema create(MessageDescriptorInfo info, UnknownFieldSupport unknownFields, ExtensionSupport extensions) {
        return new GeneratedSchema(info, unknownFields, extensions);
    }

    @Override
    public void mergeFrom(Object message, Object other) {
        // Stopping at MessageBase leaves its own fields out. The null check ends the walk after
        // Object when MessageBase is not an ancestor.
        for (Class type = message.getClass(); type != MessageBase.class && type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(other);
                    if (value instanceof ProtobufList) {
                        ProtobufList list = (ProtobufList) field.get(message);
                        // An empty list in other leaves the field untouched, so the message keeps
                        // its own list object.
                        if (!((ProtobufList) value).isEmpty()) {
                            // A frozen list is never changed in place. It is replaced by a mutable
                            // copy sized for both lists, so 3 + 2 elements gives a capacity of 5.
                            if (!((AbstractProtobufList) list).isMutable) {
                                list = list.mutableCopyWithCapacity(list.size() + ((ProtobufList) value).size());
                            }
                            list.addAll((ProtobufList) value);
                            field.set(message, list);
                        }
                    } else if (value != null && !value.equals(0) && !value.equals(0L) && !value.equals(Boolean.FALSE)
                            && !value.equals(0.0f) && !value.equals(0.0d) && !"".equals(value)) {
                        // Only non-default values are copied. Null, zero int, long, float or
                        // double, false and "" all leave the target as it is, so an unset field in
                        // other never clears one in message.
                        field.set(message, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public void mergeFromBytes(Object message, byte[] bytes, int offset, int limit, DecoderRegisters registers) throws IOException {
        // An empty range, where limit is at or below offset, parses as nothing; a single byte is
        // enough to be rejected.
        if (limit > offset) {
            throw new InvalidMessageException("No field table is known for " + message.getClass().getName() + ".");
        }
    }

    @Override
    public boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public void makeImmutable(Object message) {
        for (Class type = message.getClass(); type != MessageBase.class && type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields whose declared type is a ProtobufList are touched; scalars and
                // nested messages are left alone.
                if (Modifier.isStatic(field.getModifiers()) || !ProtobufList.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object list = field.get(message);
                    // Clearing isMutable freezes the list in place, and mergeFrom then copies it
                    // before appending.
                    if (list instanceof AbstractProtobufList) {
                        ((AbstractProtobufList) list).isMutable = false;
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
