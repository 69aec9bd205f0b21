package com.sybenor.sybenor.model;

/**
 * Root of the app's model classes (BaseObject adds Serializable).
 */
public class BaseEntity {
}
