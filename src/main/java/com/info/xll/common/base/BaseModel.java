package com.info.xll.common.base;

/**
 * Marker for the Model side of a Contract.
 */
public interface BaseModel {
}
