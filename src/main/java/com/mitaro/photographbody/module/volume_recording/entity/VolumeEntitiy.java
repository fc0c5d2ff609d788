/*
 * Holds only the record list of one reply page; getContent returns null when no content was set.
 */
package com.mitaro.photographbody.module.volume_recording.entity;

import java.util.List;

/**
 * One page of members/getMeasureData; content holds the records.
 */
public class VolumeEntitiy {
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }
}
