/*
 * Fluent builder for OpenEvent: each setter stores one value and returns the same builder so calls
 * can be chained. Any field not set stays null, including the boxed Integer and Double ones. build
 * resets nothing, so one builder can produce several events with shared values.
 */
package app.core;

import java.util.UUID;

public class OpenEventBuilder {
    public UUID uuid;

    public Integer priority;

    public Integer maxRetries;

    public AddressNormalizer policy;

    public String label;

    public OpenEventListener listener;

    public Double scale;

    public DeviceConfig2 config;

    public OpenEventBuilder setUuid(UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    public OpenEventBuilder setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public OpenEventBuilder setMaxRetries(Integer maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public OpenEventBuilder setPolicy(AddressNormalizer policy) {
        this.policy = policy;
        return this;
    }

    public OpenEventBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public OpenEventBuilder setListener(OpenEventListener listener) {
        this.listener = listener;
        return this;
    }

    public OpenEventBuilder setScale(Double scale) {
        this.scale = scale;
        return this;
    }

    public OpenEventBuilder setConfig(DeviceConfig2 config) {
        this.config = config;
        return this;
    }

    /**
     * Arguments must stay in the OpenEvent constructor's order: uuid, priority, maxRetries,
     * policy, label, listener, scale, config.
     */
    public OpenEvent build() {
        return new OpenEvent(uuid, priority, maxRetries, policy, label, listener, scale, config);
    }
}
