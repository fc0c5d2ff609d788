/*
 * An empty serializable class that holds no fields and defines no methods.
 */
package com.mitaro.photographbody.module.photograph.entity;

import java.io.Serializable;

public class PhotoGraphEntity implements Serializable {
}
