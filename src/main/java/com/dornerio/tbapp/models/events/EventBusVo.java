package com.dornerio.tbapp.models.events;

/** A keyed value on the event bus (the settings pager posts its page index under "active_view_pager"). */
public class EventBusVo {

    public final String key;
    public final Object value;

    public EventBusVo(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
