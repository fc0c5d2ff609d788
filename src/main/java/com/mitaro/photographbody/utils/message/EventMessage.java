/*
 * Carries an action and payload pair. Both final fields are set once in the constructor and may be
 * null.
 */
package com.mitaro.photographbody.utils.message;

/**
 * EventBus event: an action string (see EBConstant) and its data.
 */
public class EventMessage<T> {
    private final String action;
    private final T data;

    public EventMessage(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
