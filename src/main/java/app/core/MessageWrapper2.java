package app.core;

import java.io.IOException;

/**
 * A message field held as bytes until first read: parsed on demand with the given registry, and its serialized
 * form kept to avoid re-encoding.
 */
public class MessageWrapper2 {
    public ByteString delayedBytes;
    public ExtensionRegistry5 extensionRegistry;
    public volatile EncodableMessage value;
    public volatile ByteString memoizedBytes;

    public MessageWrapper2() {
    }

    public MessageWrapper2(ExtensionRegistry5 extensionRegistry, ByteString bytes) {
        if (extensionRegistry == null || bytes == null) {
            throw new NullPointerException();
        }
        this.extensionRegistry = extensionRegistry;
        this.delayedBytes = bytes;
    }

    public boolean hasWrapped() {
        return memoizedBytes == ByteString.EMPTY || (value == null && (delayedBytes == null || delayedBytes == ByteString.EMPTY));
    }

    public EncodableMessage getValue(EncodableMessage defaultInstance) {
        ensureInitialized(defaultInstance);
        return value;
    }

    public EncodableMessage setValue(EncodableMessage value) {
        EncodableMessage originalValue = this.value;
        this.delayedBytes = null;
        this.memoizedBytes = null;
        this.value = value;
        return originalValue;
    }

    public void merge(MessageWrapper2 other) {
        if (other.hasWrapped()) {
            return;
        }
        if (hasWrapped()) {
            set(other);
            return;
        }
        if (extensionRegistry == null) {
            extensionRegistry = other.extensionRegistry;
        }
        if (delayedBytes != null && other.delayedBytes != null) {
            delayedBytes = delayedBytes.concat(other.delayedBytes);
            return;
        }
        if (value == null && other.value != null) {
            try {
                setValue(other.value.getHeaders().mergeFrom(toByteString()).buildMessage());
            } catch (ServiceException e) {
                // bytes that do not parse are dropped: the value stays as it was
                setValue(other.value);
            }
            return;
        }
        if (value != null && other.value == null) {
            try {
                setValue(value.getHeaders().mergeFrom(other.toByteString()).buildMessage());
            } catch (ServiceException e) {
                // bytes that do not parse are dropped: the value stays as it was
            }
            return;
        }
        setValue(value.getHeaders().mergeFrom(other.value).buildMessage());
    }

    private void set(MessageWrapper2 other) {
        this.delayedBytes = other.delayedBytes;
        this.value = other.value;
        this.memoizedBytes = other.memoizedBytes;
        if (other.extensionRegistry != null) {
            this.extensionRegistry = other.extensionRegistry;
        }
    }

    public int getSerializedSize() {
        if (memoizedBytes != null) {
            return memoizedBytes.size();
        } else if (delayedBytes != null) {
            return delayedBytes.size();
        } else if (value != null) {
            return value.getVersion();
        }
        return 0;
    }

    public ByteString toByteString() {
        if (memoizedBytes != null) {
            return memoizedBytes;
        }
        if (delayedBytes != null) {
            return delayedBytes;
        }
        synchronized (this) {
            if (memoizedBytes != null) {
                return memoizedBytes;
            }
            memoizedBytes = value == null ? ByteString.EMPTY : value.getDescriptor();
            return memoizedBytes;
        }
    }

    public void ensureInitialized(EncodableMessage defaultInstance) {
        if (value != null) {
            return;
        }
        synchronized (this) {
            if (value != null) {
                return;
            }
            try {
                if (delayedBytes != null) {
                    EncodableMessage parsedValue = defaultInstance.getCodec().parseFrom(delayedBytes, extensionRegistry);
                    this.value = parsedValue;
                    this.memoizedBytes = delayedBytes;
                } else {
                    this.value = defaultInstance;
                    this.memoizedBytes = ByteString.EMPTY;
                }
            } catch (IOException e) {
                this.value = defaultInstance;
                this.memoizedBytes = ByteString.EMPTY;
            }
        }
    }
}
